/*
 * Base of pay plugins; the constructor ignores its activity, and each subclass must implement pay.
 */
package com.landeza.integrate.adapter;

import android.app.Activity;

import com.landeza.integrate.bean.PayParams;

/**
 * 支付插件
 */
public abstract class PayAdapter {

    public PayAdapter(Activity activity) {
    }

    public abstract void pay(Activity activity, PayParams payParams);
}
