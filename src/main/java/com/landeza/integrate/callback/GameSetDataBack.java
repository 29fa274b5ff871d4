/*
 * Two outcomes of setting game data: success or failure.
 */
package com.landeza.integrate.callback;

/**
 * 游戏设置数据回调
 */
public interface GameSetDataBack {
    void setDataSuccess();

    void setDataFail();
}
