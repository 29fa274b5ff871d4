/*
 * Three outcomes of a parise request: success, failure, or cancel.
 */
package com.landeza.integrate.callback;

/**
 * 游戏点赞回调
 */
public interface GamePariseCallBack {
    void pariseSuccess();

    void pariseFail();

    void pariseCancel();
}
