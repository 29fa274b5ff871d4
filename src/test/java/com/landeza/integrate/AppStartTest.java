/*
 * Robolectric tests for app start-up. The splash activity must play each image's animation, log
 * its completion, release its wake lock, then start the game by intent action and finish itself;
 * with no images it must start the game at once. ZApplication must forward attach, create and
 * configuration events, in that order, to the listener class named in the manifest meta-data.
 * Splash timing is driven by advancing the animations by hand, because Robolectric draws nothing.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.landeza.integrate.api.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The application proxy and the splash screen handing over to the game. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Plays the splash images' animations to their end where the host has not, as a renderer would. */
    static void playAnimations(SplashActivity splash) {
        // Runs at most two rounds, one for each completion log checked below, and stops early once
        // an activity has been started.
        for (int i = 0; i < 2 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Animation animation = splash.imageView.getAnimation();
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The first call sets the animation's start time to now; the second, 2500 ms later,
            // carries any animation no longer than 2.5 s to its end, so its end listener fires.
            animation.getTransformation(now, new Transformation());
            animation.getTransformation(now + 2500, new Transformation());
        }
    }

    static void assertStartedTheGame(Activity splash) {
        // The game is launched through this intent action, not by class name.
        assertEquals("com.landeza.start.game", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsEachImageThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        playAnimations(splash);
        assertStartedTheGame(splash);
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SplashActivity.TAG)) {
            shown.add(item.msg);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("完成动画0", "完成动画1")));
        // Once the game has started, the wake lock field must be cleared.
        assertNull(splash.wakeLock);
    }

    @Test
    public void leavingTheSplashBeforeItEndsReleasesTheWakeLock() {
        // Uses create only, so the splash never reaches its animations; destroy alone must release
        // the lock taken in onCreate.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        PowerManager.WakeLock lock = controller.get().wakeLock;
        assertTrue(lock.isHeld());
        controller.destroy();
        assertFalse(lock.isHeld());
    }

    /** A build without splash images. */
    public static class BareSplash extends SplashActivity {
        @Override
        public AssetManager getAssets() {
            // An empty AssetManager exposes no assets, so the splash finds no images.
            return new AssetManager();
        }
    }

    @Test
    public void splashWithoutImagesStartsTheGameAtOnce() {
        assertStartedTheGame(Robolectric.buildActivity(BareSplash.class).setup().get());
    }

    public static class ProxyApplication implements IApplicationListener {
        static final List<String> calls = new ArrayList<>();

        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }

        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }

        public void onProxyCreate() {
            calls.add("create");
        }
    }

    @Test
    public void applicationForwardsToTheProxyNamedInTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(ZApplication.PROXY_NAME, ProxyApplication.class.getName());
        // Writes the meta-data straight into Robolectric's package info, where the application
        // reads the proxy class name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        ZApplication application = new ZApplication();
        application.attachBaseContext(context);
        application.onCreate();
        application.onConfigurationChanged(new Configuration());
        // calls is static, so it accumulates across runs in one JVM; only this test adds to it.
        assertEquals(List.of("attach", "create", "configuration"), ProxyApplication.calls);
    }
}
