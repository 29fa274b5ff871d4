/*
 * The start (not a test; run by `mvn -Pstart test`): runs the app under Robolectric, the Android
 * host here, with the SDK server replacement from stubs/server on the settings' port. It launches
 * the manifest's launcher activity (the splash) as a launcher would, plays its animations as a
 * renderer would, follows its com.landeza.start.game intent to the example game, and lets the game
 * init the SDK, printing the app's log lines as it goes.
 */
package com.landeza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.landeza.integrate.SplashScreenActivity;
import com.landeza.server.SdkServer;

import java.io.FileInputStream;
import java.net.URI;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static void say(String line) {
        System.out.println("[start] " + line);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Properties settings = new Properties();
        settings.load(new FileInputStream("src/main/assets/config_intergrate.properties"));
        SdkServer server = new SdkServer(settings);
        server.start(URI.create(settings.getProperty("logUrl")).getPort());
        try {
            Context app = RuntimeEnvironment.getApplication();
            ComponentName game = new ComponentName(app, GameActivity.class);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
            IntentFilter filter = new IntentFilter("com.landeza.start.game");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            say("launching " + launch.getComponent().getClassName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next;
            while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
                Animation animation = ((SplashScreenActivity) splash).imageView.getAnimation();
                long now = AnimationUtils.currentAnimationTimeMillis();
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + 2500, new Transformation());
            }
            String target = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            say("splash handed over to " + target + " (finishing: " + splash.isFinishing() + ")");
            // the simulated channel's dialog task waits here while the dialog is on screen
            PausedExecutorService tasks = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(tasks);
            Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), next).setup();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            say("SDK dialog shown: " + shadowOf(dialog).getMessage() + " (showing: " + dialog.isShowing() + ")");
            long deadline = System.currentTimeMillis() + 10000;
            while (ShadowLog.getLogsForTag(GameActivity.TAG).stream().noneMatch(l -> l.msg.startsWith("init"))
                    && System.currentTimeMillis() < deadline) {
                tasks.runAll();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Thread.sleep(300);
            say("done");
        } finally {
            server.stop();
        }
    }
}
