/*
 * Stand-in for the bridge to the UC channel's SDK (a sign-in and billing service that can't be had
 * here). It has only the members UCAUser calls and answers through the project's own simulated
 * channel (SimulateSDK), so the game's callbacks are reached the same way a channel would reach them.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.util.Log;

import com.landeza.achive.SimulateSDK;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;

public class UCSDK {

    public static UCSDK instance;

    public static UCSDK getInstance() {
        if (instance == null) {
            instance = new UCSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, SDKConfigData config) {
        SimulateSDK.getInstance().initSDK(activity, config);
        SimulateSDK.getInstance().showDialog(activity, "UC 初始化", "", 0, null, null);
    }

    public void login(Activity activity) {
        SimulateSDK.getInstance().login(activity);
    }

    public void logOut(Activity activity) {
        SimulateSDK.getInstance().switchAccount(activity);
    }

    public void ucSdkExit(Activity activity) {
        SimulateSDK.getInstance().exit(activity);
    }

    // The channel takes the role data and has no answer for the game.
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        Log.d("UCSDK", "role data: " + params.getRoleId() + " @ " + params.getServerId());
    }

    public void setData(Activity activity, SubmitExtraDataParams params) {
        SimulateSDK.getInstance().setData(activity, params);
    }
}
