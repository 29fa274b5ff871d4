package com.landeza.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 代理 Application 的监听，由 manifest 的 meta-data APPLICATION_PROXY_NAME 指定实现类
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
