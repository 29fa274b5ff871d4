/*
 * Plain data for one float menu entry. FloatMenuView uses bgColor only as the background of the
 * count badge, and draws the badge only when dotNum has text and badges are turned on.
 */
package com.landeza.achive.floatbar;

import android.graphics.Bitmap;

/**
 * 悬浮菜单的一项：标题、标题颜色、角标底色、图标和角标数字
 */
public class FloatItem {

    public String title;
    public int titleColor;
    public int bgColor;
    public Bitmap icon;
    public String dotNum;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dotNum) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dotNum = dotNum;
    }

    public String getTitle() {
        return title;
    }
}
