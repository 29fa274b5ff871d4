/*
 * Outcomes of opening the mall: success, or a failure or error, each with a message.
 */
package com.landeza.integrate.callback;

/**
 * 游戏商城打开回调
 */
public interface GameMallOpenCallBack {
    void onSuccess();

    void onFail(String msg);

    void onError(String msg);
}
