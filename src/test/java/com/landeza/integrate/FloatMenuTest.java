/*
 * Tests the simulated channel's float logo menu and the SDK's activity lifecycle forwarding. The
 * menu must attach to the activity's decor view on resume and open a two-item menu when its logo
 * is clicked. Its second item must report doSwitch, and the menu must detach and clear itself on
 * destroy and be rebuilt on the next resume. Lifecycle calls must reach a registered
 * IActivityListener in the order made. Back press with an empty listener must show an exit prompt:
 * its cancel button keeps the activity, and its confirm button finishes it.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.achive.SimulateSDK;
import com.landeza.achive.floatbar.FloatLogoMenu;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.callback.IActivityListener;
import com.landeza.integrate.util.ResourceUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The simulated channel's float menu, lifecycle forwarding and the default exit prompt. */
public class FloatMenuTest extends SdkTest {

    @Test
    public void floatMenuShowsOnResumeSwitchesAccountAndGoesOnDestroy() {
        initSdk();
        // Registers the game before the menu is used, so the second menu item can reach it as
        // doSwitch.
        sdk.changeAccListener(activity, game);
        sdk.onResume();
        FloatLogoMenu menu = SimulateSDK.instance.mFloatMenu;
        assertSame(activity.getWindow().getDecorView(), menu.floatView.getParent());
        menu.logoView.performClick();
        assertEquals(View.VISIBLE, menu.menuView.getVisibility());
        assertEquals(2, menu.menuView.getChildCount());
        menu.menuView.getChildAt(1).performClick();
        assertEquals(List.of("initSuccess", "doSwitch"), game.calls);
        assertEquals(View.GONE, menu.menuView.getVisibility());

        sdk.setFloatVisible(false);
        // Idling the main looper runs the queued work, so ShadowToast can see the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("setFloatVisible == > false", ShadowToast.getTextOfLatestToast());

        sdk.onDestroy();
        assertNull(menu.floatView.getParent());
        // onDestroy must clear the menu reference, and the later onResume must build a new one.
        assertNull(SimulateSDK.instance.mFloatMenu);
        sdk.onResume();
        assertNotNull(SimulateSDK.instance.mFloatMenu);
    }

    @Test
    public void everyLifecycleCallReachesTheRegisteredListener() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each IActivityListener method name in call order and returns
        // null, so every listener method is counted without a hand-written implementation.
        sdk.activityCallback = (IActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        sdk.onCreate(new Bundle());
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onNewIntent(new Intent());
        sdk.onSaveInstanceState(new Bundle());
        sdk.onConfigurationChanged(new Configuration());
        sdk.onActivityResult(1, 2, null);
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        sdk.onBackPressed();
        sdk.onDestroy();
        // Thirteen calls in, thirteen names out: each sdk lifecycle method must reach the listener
        // method of the same name.
        assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onSaveInstanceState", "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult",
                "onBackPressed", "onDestroy"), calls);
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a down event, then an up event, at (1,1) with the same time: a tap with no
        // movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    View promptView(String name) {
        // Takes the newest dialog, asserts that it is showing, and looks the view up in the first
        // row of its login_way_list ListView.
        a.a.a.b.c prompt = (a.a.a.b.c) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ListView list = prompt.findViewById(ResourceUtil.getId(activity, "login_way_list"));
        // populateItems makes the ListView create its rows, which Robolectric does not lay out by
        // itself, so that getChildAt(0) exists.
        shadowOf(list).populateItems();
        return list.getChildAt(0).findViewById(ResourceUtil.getId(activity, name));
    }

    String text(String view) {
        return ((TextView) promptView(view)).getText().toString();
    }

    @Test
    public void backShowsTheExitPromptWhoseButtonsCancelOrFinish() {
        sdk.setContext(activity);
        // An empty adapter subclass, so the SDK shows its default exit prompt on back press.
        sdk.setActivityCallback(new ActivityListenerAdapter() {
        });
        sdk.onBackPressed();
        // The title, content and both button labels must come from the back_* string resources.
        assertEquals(activity.getString(ResourceUtil.getStringId(activity, "back_title")), text("logout_title"));
        assertEquals(activity.getString(ResourceUtil.getStringId(activity, "back_content")), text("logout_txt"));
        assertEquals(activity.getString(ResourceUtil.getStringId(activity, "back_config")), text("logout_tips_config"));
        assertEquals(activity.getString(ResourceUtil.getStringId(activity, "back_cancel")), text("logout_tips_cancel"));
        // Cancel must close the prompt and keep the activity; the second back press is then
        // confirmed, which closes the prompt and finishes the activity.
        touch(promptView("logout_back_cancel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        sdk.onBackPressed();
        touch(promptView("logout_back_config"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }
}
