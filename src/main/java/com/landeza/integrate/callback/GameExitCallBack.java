/*
 * Two outcomes of an exit request that the game implements: exit completed, or exit cancelled.
 */
package com.landeza.integrate.callback;

/**
 * 游戏退出回调
 */
public interface GameExitCallBack {
    void didExit();

    void cancelExit();
}
