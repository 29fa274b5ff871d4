/*
 * User plugin for the simulated channel. Each call goes straight to the shared SimulateSDK, taking
 * the SDK settings and context from SDKZY where the channel needs them.
 */
package com.landeza.achive;

import android.app.Activity;

import com.landeza.integrate.adapter.UserAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SubmitExtraDataParams;

/**
 * 模拟渠道的用户插件
 */
public class SimulateUser extends UserAdapter {

    public SimulateUser(Activity activity) {
        super(activity);
    }

    @Override
    public void init(Activity activity) {
        // The channel is initialized with the settings SDKZY holds before the progress dialog is
        // shown, so the dialog appears only after init has been started.
        SimulateSDK.getInstance().initSDK(activity, SDKZY.getInstance().getSDKParams());
        SimulateSDK.getInstance().showDialog(activity, "正在初始化", "", 0, null, null);
    }

    @Override
    public void login(Activity activity, String extension) {
        SimulateSDK.getInstance().login(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        SimulateSDK.getInstance().switchAccount(activity);
    }

    @Override
    public void exit(Activity activity) {
        SimulateSDK.getInstance().exit(activity);
    }

    @Override
    public void setData(Activity activity, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().setData(activity, params);
    }

    @Override
    public void setFloatVisible(boolean visible) {
        // This call has no activity argument, so the SDK's stored context is passed instead.
        SimulateSDK.getInstance().setFloatVisible(SDKZY.getInstance().getContext(), visible);
    }
}
