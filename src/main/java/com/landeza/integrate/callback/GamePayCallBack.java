/*
 * Three outcomes of a payment: success, failure, or cancel.
 */
package com.landeza.integrate.callback;

/**
 * 游戏支付回调
 */
public interface GamePayCallBack {
    void paySuccess();

    void payFail();

    void payCancel();
}
