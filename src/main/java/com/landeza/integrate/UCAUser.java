/*
 * Account adapter that forwards each call to the UCSDK singleton: login goes to login,
 * switchAccount to logOut, exit to ucSdkExit, and init passes the parameters that SDKZY holds.
 */
package com.landeza.integrate;

import android.app.Activity;

import com.landeza.integrate.adapter.UserAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.sdk.UCSDK;

public class UCAUser extends UserAdapter {

    public UCAUser(Activity activity) {
        super(activity);
    }

    @Override
    public void login(Activity activity, String message) {
        UCSDK.getInstance().login(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        UCSDK.getInstance().logOut(activity);
    }


    @Override
    public void exit(Activity activity) {
        UCSDK.getInstance().ucSdkExit(activity);
    }

    @Override
    public void init(Activity activity) {
        UCSDK.getInstance().initSDK(activity, SDKZY.getInstance().getSDKParams());
    }

    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
        // The base adapter's handling runs first, then UCSDK receives the same parameters; setData
        // below follows the same order.
        super.submitExtraData(activity, submitExtraDataParams);
        UCSDK.getInstance().submitExtraData(activity, submitExtraDataParams);
    }

    @Override
    public void setData(Activity activity, final SubmitExtraDataParams submitExtraDataParams) {
        super.setData(activity, submitExtraDataParams);
        UCSDK.getInstance().setData(activity, submitExtraDataParams);
    }
}
