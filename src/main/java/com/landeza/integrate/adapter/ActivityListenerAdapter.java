/*
 * Provides empty versions of every IActivityListener callback, so a subclass overrides only the
 * ones it needs, and gives onBackPressed a default exit prompt. onBackPressed takes the current
 * Activity from SDKZY and builds the prompt in the chooseView field. It fills the prompt from
 * resources looked up by name through ResourceUtil and shows it. onDestroy later dismisses
 * whatever chooseView holds, so chooseView is null until back has been pressed at least once.
 */
package com.landeza.integrate.adapter;

import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.callback.IActivityListener;
import com.landeza.integrate.util.ResourceUtil;

/**
 * 默认的Activity不完全监听类
 * @see IActivityListener
 */
public abstract class ActivityListenerAdapter implements IActivityListener {

    /**
     * 退出选择框
     */
    public c chooseView;
    /**
     * This callback and every callback down to onSaveInstanceState do nothing. A subclass that
     * overrides onBackPressed or onDestroy without calling super loses the exit prompt or its
     * dismissal.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
    /**
     * Each press builds a new prompt and overwrites chooseView, so onDestroy only reaches the most
     * recent one.
     */
    @Override
    public void onBackPressed() {
        // The same Activity is used to build the prompt and, when the user confirms, is the one
        // finished.
        Activity activity = SDKZY.getInstance().getContext();
        chooseView = new c(activity, ResourceUtil
                .getStyleId(activity, "Transparent"));
        // The no-title request comes before setContentView further down, because Android accepts
        // window features only before content is set.
        chooseView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = chooseView.getWindow();
        // 重置window的位置属性
        window.getAttributes().gravity = Gravity.CENTER;
        // The adapter is linked both ways: chooseView.b points to it, and its own b field gets the
        // row callback further down.
        a_2 loginWayAdapter = new a_2(activity, chooseView);
        chooseView.b = loginWayAdapter;
        // The callback describes a list with one row: its count, the name of its layout, and how
        // to wire the row's views.
        b itemCallback = new b() {
            @Override
            public int onItemCount() {
                return 1;
            }

            @Override
            public String onCreateItem(Context context) {
                // Returns the layout's resource name, not an id.
                return "pack_view";
            }

            @Override
            public void onModifyItem(Context context, View view, final int position) {
                // All six views are found by id name in the row. If the layout lacks one,
                // findViewById returns null and the setup calls below throw NullPointerException.
                LinearLayout logout_back_config = view.findViewById(ResourceUtil.getId(context, "logout_back_config"));
                LinearLayout logout_back_cancel = view.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
                TextView logout_tips_config = view.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
                TextView logout_tips_cancel = view.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
                TextView logout_txt = view.findViewById(ResourceUtil.getId(context, "logout_txt"));
                TextView logout_title = view.findViewById(ResourceUtil.getId(context, "logout_title"));

                // Backgrounds and texts come from drawable and string resources named here, so
                // renaming a resource needs the same change in this code.
                logout_back_config.setBackgroundResource(ResourceUtil.getDrawableId(context,"weixin_btn"));
                logout_tips_config.setText(ResourceUtil.getStringId(context,"back_config"));
                logout_back_cancel.setBackgroundResource(ResourceUtil.getDrawableId(context,"qq_btn"));
                logout_tips_cancel.setText(ResourceUtil.getStringId(context,"back_cancel"));
                logout_txt.setText(ResourceUtil.getStringId(context,"back_content"));
                logout_title.setText(ResourceUtil.getStringId(context,"back_title"));

                // A touch listener is used instead of a click listener. DOWN dims the button to
                // half alpha, UP restores it and acts, and CANCEL only restores it. Returning true
                // consumes every event. UP acts without checking whether the finger is still
                // inside the button.
                logout_back_config.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1f);
                            // The prompt is dismissed first, then the Activity is finished, then
                            // the process is killed. Anything after killProcess does not run.
                            chooseView.dismiss();
                            SDKZY.getInstance().getContext().finish();
                            Process.killProcess(Process.myPid());
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1f);
                        }
                        return true;
                    }
                });
                // Cancel only dims, restores and dismisses the prompt, so the Activity keeps
                // running.
                logout_back_cancel.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1f);
                            chooseView.dismiss();
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1f);
                        }
                        return true;
                    }
                });
            }
            // Row clicks do nothing; both actions live in the touch listeners above.
            @Override
            public void onItemClick(Context context, int position) {

            }
        };
        // The callback is attached before the content view is set and the adapter is bound to the
        // ListView.
        loginWayAdapter.b = itemCallback;
        // The layout and the list are looked up with chooseView.a as the Context, not with
        // activity.
        chooseView.setContentView(ResourceUtil.getLayoutId(chooseView.a,
                "dialog_choose_login_way"));
        ListView wayList = chooseView.findViewById(ResourceUtil.getId(chooseView.a,
                "login_way_list"));
        wayList.setAdapter(loginWayAdapter);
        // chooseView.b is loginWayAdapter assigned above, so this clears that adapter's d flag
        // just before showing.
        chooseView.b.d = false;
        chooseView.show();
    }
    @Override
    public void onDestroy() {
        // The null check covers the case where back was never pressed, so no prompt was ever
        // built.
        if(chooseView!=null){
            chooseView.dismiss();
        }
    }
}
