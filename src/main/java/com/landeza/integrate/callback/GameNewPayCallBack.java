/*
 * Pay callback that also receives the SDK order id; implementers must supply the three
 * GamePayCallBack methods as well.
 */
package com.landeza.integrate.callback;

/**
 * 游戏支付回调，下单成功时先收到SDK订单号
 */
public interface GameNewPayCallBack extends GamePayCallBack {
    void payTransactionId(String transactionId);
}
