/*
 * One call that reports a mall result as three flags: invite state, like state, and success.
 */
package com.landeza.integrate.callback;

/**
 * 游戏商城结果回调
 */
public interface GameMallCallBack {
    void setResult(boolean inviteState, boolean likeState, boolean success);
}
