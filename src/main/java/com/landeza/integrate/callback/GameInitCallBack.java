/*
 * Two outcomes of SDK init; GameActivity implements both by logging them.
 */
package com.landeza.integrate.callback;

/**
 * 游戏初始化回调
 */
public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
