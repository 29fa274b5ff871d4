/*
 * Builds a floating logo button with a row of menu entries beside it, and attaches both to the
 * activity's decor view when Builder.showWithListener is called. Clicking the logo toggles the
 * menu based on its visibility. Closing always goes through FloatMenuView.close, so the listener's
 * dismiss fires only when an open menu is shut. hide leaves the bar attached but gone, while
 * destoryFloat detaches it, and no method here attaches it again.
 */
package com.landeza.achive.floatbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏界面上的悬浮按钮：点一下展开菜单项，再点一下收起。显示在 Activity 的 DecorView 之上，
 * 停靠在左边（defaultLocation 0）或右边（1）。
 */
public class FloatLogoMenu {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public Activity activity;
    public LinearLayout floatView;
    public ImageView logoView;
    public FloatMenuView menuView;

    /**
     * Package-private, so instances come only from Builder.showWithListener. The builder must hold
     * an activity, because both the new views and the decor view come from it.
     */
    FloatLogoMenu(Builder builder, FloatMenuView.OnMenuClickListener listener) {
        activity = builder.activity;
        logoView = new ImageView(activity);
        logoView.setImageBitmap(builder.logo);
        // The oval behind the logo is drawn only when drawCicleMenuBg is set, filled with
        // backMenuColor.
        if (builder.drawCicleMenuBg) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(builder.backMenuColor);
            logoView.setBackground(circle);
        }
        menuView = new FloatMenuView(activity, builder.drawRedPointNum, listener);
        menuView.setBackground(builder.bgDrawable);
        menuView.setItems(builder.floatItems);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuView.getVisibility() == View.VISIBLE) {
                    menuView.close();
                } else {
                    menuView.open();
                }
            }
        });

        floatView = new LinearLayout(activity);
        floatView.setGravity(Gravity.CENTER_VERTICAL);
        // 48dp converted to pixels and rounded: at density 2.0 this is 48 × 2.0 + 0.5 = 96.5,
        // which truncates to 96.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density + 0.5f);
        // Any defaultLocation other than RIGHT (1) is treated as left. When docked right, the menu
        // is added before the logo so it opens toward the middle of the screen; when docked left,
        // it is added after.
        boolean right = builder.defaultLocation == RIGHT;
        if (right) {
            floatView.addView(menuView);
        }
        floatView.addView(logoView, new LinearLayout.LayoutParams(size, size));
        if (!right) {
            floatView.addView(menuView);
        }
        // The whole bar hugs the docked edge and is centred vertically. Adding it to the decor
        // view lays it over the activity's content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, params);
    }

    /**
     * The menu is closed first, so the listener hears dismiss if it was open. The bar then stays
     * attached but takes no space.
     */
    public void hide() {
        menuView.close();
        floatView.setVisibility(View.GONE);
    }

    /**
     * The parent check makes a second call harmless: once the bar is detached, getParent returns
     * null and nothing is removed.
     */
    public void destoryFloat() {
        menuView.close();
        ViewGroup parent = (ViewGroup) floatView.getParent();
        if (parent != null) {
            parent.removeView(floatView);
        }
    }

    public void setFloatItemList(List<FloatItem> items) {
        menuView.setItems(items);
    }

    /**
     * Collects the settings. Any left unset keep Java defaults, except floatItems, which starts as
     * an empty list, and defaultLocation, which starts at LEFT.
     */
    public static class Builder {
        public Activity activity;
        public Bitmap logo;
        public boolean drawCicleMenuBg;
        public int backMenuColor;
        public Drawable bgDrawable;
        public List<FloatItem> floatItems = new ArrayList<FloatItem>();
        public int defaultLocation = LEFT;
        public boolean drawRedPointNum;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder drawCicleMenuBg(boolean drawCicleMenuBg) {
            this.drawCicleMenuBg = drawCicleMenuBg;
            return this;
        }

        public Builder backMenuColor(int backMenuColor) {
            this.backMenuColor = backMenuColor;
            return this;
        }

        public Builder setBgDrawable(Drawable bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        /**
         * The list is stored as passed, not copied, and the menu iterates it when built, so it
         * must not be null.
         */
        public Builder setFloatItems(List<FloatItem> floatItems) {
            this.floatItems = floatItems;
            return this;
        }

        public Builder defaultLocation(int defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        public Builder drawRedPointNum(boolean drawRedPointNum) {
            this.drawRedPointNum = drawRedPointNum;
            return this;
        }

        public FloatLogoMenu showWithListener(FloatMenuView.OnMenuClickListener listener) {
            return new FloatLogoMenu(this, listener);
        }
    }
}
