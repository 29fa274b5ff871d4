/*
 * A Dialog with only the context constructor, so it uses the default dialog theme.
 */
package com.landeza.achive.floatbar.customDailog;

import android.app.Dialog;
import android.content.Context;

/**
 * 悬浮菜单打开的对话框
 */
public class BaseFloatDailog extends Dialog {

    public BaseFloatDailog(Context context) {
        super(context);
    }
}
