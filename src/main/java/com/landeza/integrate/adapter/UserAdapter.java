/*
 * Base of user plugins: init, login, switchAccount and exit must be supplied, while the other
 * methods have defaults that a channel may override.
 */
package com.landeza.integrate.adapter;

import android.app.Activity;

import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;

/**
 * 用户插件：渠道的初始化、登录、切换账号和退出；渠道没有的功能走这里的默认实现
 */
public abstract class UserAdapter {

    public UserAdapter(Activity activity) {
    }

    public abstract void init(Activity activity);

    public abstract void login(Activity activity, String extension);

    public abstract void switchAccount(Activity activity);

    public abstract void exit(Activity activity);

    // 渠道没有额外数据接口时不处理，覆盖者先调用这里再交给渠道
    public void setData(Activity activity, SubmitExtraDataParams params) {
    }

    /**
     * Does nothing by default, like setData.
     */
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
    }

    // 渠道没有防沉迷时交给游戏自己处理
    public void antiAddiction(Activity activity) {
        SDKHelper.doAntiAddiction();
    }

    // 渠道没有商城
    public void openMall(Activity activity, SubmitExtraDataParams params) {
        SDKHelper.openMallFail("渠道不支持商城");
    }

    /**
     * Does nothing unless a channel overrides it, as SimulateUser does.
     */
    public void setFloatVisible(boolean visible) {
    }
}
