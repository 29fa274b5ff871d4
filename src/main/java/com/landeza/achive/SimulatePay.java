/*
 * Pay plugin for the simulated channel: the constructor only hands the activity to PayAdapter, and
 * pay forwards each payment to the shared SimulateSDK instance.
 */
package com.landeza.achive;

import android.app.Activity;

import com.landeza.integrate.adapter.PayAdapter;
import com.landeza.integrate.bean.PayParams;

/**
 * 模拟渠道的支付插件
 */
public class SimulatePay extends PayAdapter {

    public SimulatePay(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        SimulateSDK.getInstance().pay(activity, payParams);
    }
}
