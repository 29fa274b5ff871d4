/*
 * Login outcomes. Only success carries data: a LoginResult that UserManager fills with the user id
 * and token.
 */
package com.landeza.integrate.callback;

import com.landeza.integrate.bean.LoginResult;

/**
 * 游戏登录回调
 */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);

    void loginFail();

    void loginCancel();
}
