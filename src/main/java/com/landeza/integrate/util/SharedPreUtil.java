/*
 * Keeps the last login's user name and password in the private preferences file "sdk_user" through
 * one shared instance. initSharedPreference has to run first: getInstance returns null until then,
 * and getUser and putUser need preferences to be set.
 */
package com.landeza.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记住上次登录的账号
 */
public class SharedPreUtil {

    public static SharedPreUtil instance;
    public SharedPreferences preferences;

    public static void initSharedPreference(Context context) {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        // Calling this again keeps the same instance but binds it again to the given context's
        // preferences.
        instance.preferences = context.getSharedPreferences("sdk_user", Context.MODE_PRIVATE);
    }

    public static SharedPreUtil getInstance() {
        return instance;
    }

    public UserEntity getUser() {
        UserEntity user = new UserEntity();
        // When nothing has been saved, the result is a UserEntity whose two fields are null, not a
        // null user.
        user.setUserName(preferences.getString("userName", null));
        user.setPassword(preferences.getString("password", null));
        return user;
    }

    public void putUser(UserEntity user) {
        // apply writes to disk asynchronously, but getUser sees the new values at once through the
        // same preferences object.
        preferences.edit().putString("userName", user.getUserName())
                .putString("password", user.getPassword()).apply();
    }
}
