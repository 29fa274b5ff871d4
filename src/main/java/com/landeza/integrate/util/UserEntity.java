/*
 * Holds a user name and a password as plain mutable fields, read and written by SharedPreUtil;
 * either can be null when nothing was saved.
 */
package com.landeza.integrate.util;

/**
 * 记住的账号和密码
 */
public class UserEntity {

    public String userName;
    public String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
