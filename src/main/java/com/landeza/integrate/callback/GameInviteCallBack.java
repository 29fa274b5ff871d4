/*
 * Three outcomes of an invite request: success, failure, or cancel.
 */
package com.landeza.integrate.callback;

/**
 * 游戏邀请好友回调
 */
public interface GameInviteCallBack {
    void inviteSuccess();

    void inviteFail();

    void inviteCancel();
}
