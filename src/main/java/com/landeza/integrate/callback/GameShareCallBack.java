/*
 * Three outcomes of a share: success, failure, or cancel.
 */
package com.landeza.integrate.callback;

/**
 * 游戏分享回调
 */
public interface GameShareCallBack {
    void shareSuccess();

    void shareFail();

    void shareCancel();
}
