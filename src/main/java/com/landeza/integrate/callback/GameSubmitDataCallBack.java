/*
 * Three outcomes of a data submit: success, failure, or cancel.
 */
package com.landeza.integrate.callback;

/**
 * 游戏提交数据回调
 */
public interface GameSubmitDataCallBack {
    void submitDataSuccess();

    void submitDataFail();

    void submitDataCancel();
}
