/*
 * A single call, doSwitch, that the game implements for account switching.
 */
package com.landeza.integrate.callback;

/**
 * 切换账号回调
 */
public interface SDKChangeAccCallBack {
    void doSwitch();
}
