/*
 * Base class for the integration tests. setUpSdk starts one in-process SdkServer on the port that
 * logUrl names in the app's settings. It then clears the SDK's static singletons and builds a
 * plain activity, so each test begins with a fresh SDK. The server, with its accounts and orders,
 * outlives single tests; only its wap switch, version and reports are reset. initSdk, login,
 * loginScreen and press drive the flow, withServerDown and withReply change what the network
 * answers, and await is where queued tasks and the main looper actually run.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.landeza.achive.SimulateSDK;
import com.landeza.achive.simulateactivity.SimulateLoginActivity;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.callback.*;
import com.landeza.integrate.helper.UserManager;
import com.landeza.integrate.sdk.UCSDK;
import com.landeza.integrate.util.SharedPreUtil;
import com.landeza.server.SdkServer;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared set-up: the server replacement on the settings' port, fresh SDK singletons, a game activity and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    /**
     * Static so that the server and its port stay bound across every test in the run.
     */
    static SdkServer server;
    static int port;
    /** The simulated channel's tasks wait here until await runs them, as if the player had not pressed yet. */
    static PausedExecutorService tasks;
    Activity activity;
    final Game game = new Game();
    SDKZY sdk;

    @Before
    public void setUpSdk() throws Exception {
        // Runs on the first setUp only: the server reads the settings file the app ships in its
        // assets and binds the port from its logUrl.
        if (server == null) {
            Properties settings = new Properties();
            settings.load(new FileInputStream("src/main/assets/config_intergrate.properties"));
            server = new SdkServer(settings);
            port = URI.create(settings.getProperty("logUrl")).getPort();
            server.start(port);
        }
        server.wapPay = false;
        server.latestVersion = "1.0";
        server.reports.clear();
        // Clearing these statics makes the getInstance calls build new objects, so no login or
        // channel state carries over from the previous test.
        SDKZY.instance = null;
        a.a.a.a_2.c = null;
        a.a.a.c.d.b = null;
        a.a.a.c.a_2.b = null;
        a.a.a.c.c.b = null;
        SimulateSDK.instance = null;
        UserManager.instance = null;
        SharedPreUtil.instance = null;
        UCSDK.instance = null;
        tasks = new PausedExecutorService();
        // From here on, AsyncTasks queue on tasks and only run when await calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        sdk = SDKZY.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    static void await(String what, BooleanSupplier condition) {
        // Gives ten seconds in all. Each round runs the queued tasks first and then idles the main
        // looper, so work that a task posts to the main thread is handled in the same round, and
        // the round sleeps about 20 ms before the next one.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    void await(String event) {
        // This checks containment, not a new arrival: an event recorded earlier in the test
        // satisfies it at once.
        await(event, () -> game.calls.contains(event));
    }

    SdkServer.Report awaitReport(String path) {
        // Returns the first report received on that path, not a later one.
        await(path, () -> report(path) != null);
        return report(path);
    }

    static SdkServer.Report report(String path) {
        // Handler threads add to this synchronizedList, and iterating such a list needs its lock
        // held by hand.
        synchronized (server.reports) {
            for (SdkServer.Report r : server.reports) {
                if (r.path.equals(path)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Runs the action with the server down, as a network fault. */
    static void withServerDown(Runnable action) throws Exception {
        server.stop();
        try {
            action.run();
        } finally {
            server.start(port);
        }
    }

    /** Runs the action with the server down and every request answered with this body instead. */
    static void withReply(String body, Runnable action) throws Exception {
        withServerDown(() -> {
            HttpServer fixed;
            try {
                // Bound on the port just freed, so the SDK's requests reach this server instead;
                // every path gets HTTP 200 with the same body.
                fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            fixed.createContext("/", ex -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            fixed.start();
            try {
                action.run();
            } finally {
                // Runs before withServerDown's finally, which needs the port free to restart the
                // real server.
                fixed.stop(0);
            }
        });
    }

    void initSdk() {
        sdk.initSDK(activity, "1.0", game);
        await("initSuccess");
    }

    /** Presses the simulated channel's fail (positive) or cancel (negative) button before its task ends. */
    static void press(int which) {
        // The cast fails if the latest dialog is not the channel's ProgressDialog.
        AlertDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int FAIL = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;

    /** Opens the login screen the SDK started from the activity, fills it in and presses login. */
    SimulateLoginActivity loginScreen(Activity from, String account, String password) {
        // The SDK's start of the screen is only seen after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        SimulateLoginActivity screen = Robolectric.buildActivity(SimulateLoginActivity.class, intent).setup().get();
        // With a null account the screen is only opened, either for a back press or to read its
        // fields.
        if (account != null) {
            screen.textAccount.setText(account);
            screen.textPassWord.setText(password);
            screen.findViewById(screen.getResources().getIdentifier("login_test", "id", screen.getPackageName())).performClick();
        }
        return screen;
    }

    void login(String account, String password) {
        initSdk();
        sdk.login(activity, "", game);
        loginScreen(activity, account, password);
        // Waits on loginResult. Game is created anew for each test, so it starts as null.
        await("loginSuccess", () -> game.loginResult != null);
    }

    /** The game: records every callback the SDK reaches. */
    static class Game implements GameInitCallBack, GameLoginCallBack, GameNewPayCallBack, GameShareCallBack,
            GameInviteCallBack, GamePariseCallBack, GameSetDataBack, GameAntiAddictionCallBack, GameMallCallBack,
            GameMallOpenCallBack, GameExitCallBack, SDKChangeAccCallBack {
        /**
         * A thread-safe list and volatile fields, because callbacks can come from background
         * threads while await reads them on the test thread.
         */
        final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        volatile LoginResult loginResult;
        volatile String transactionId;

        void on(String call) {
            calls.add(call);
        }

        public void initSuccess() { on("initSuccess"); }
        public void initFail() { on("initFail"); }
        public void loginSuccess(LoginResult r) { loginResult = r; on("loginSuccess"); }
        public void loginFail() { on("loginFail"); }
        public void loginCancel() { on("loginCancel"); }
        public void payTransactionId(String id) { transactionId = id; on("payTransactionId"); }
        public void paySuccess() { on("paySuccess"); }
        public void payFail() { on("payFail"); }
        public void payCancel() { on("payCancel"); }
        public void shareSuccess() { on("shareSuccess"); }
        public void shareFail() { on("shareFail"); }
        public void shareCancel() { on("shareCancel"); }
        public void inviteSuccess() { on("inviteSuccess"); }
        public void inviteFail() { on("inviteFail"); }
        public void inviteCancel() { on("inviteCancel"); }
        public void pariseSuccess() { on("pariseSuccess"); }
        public void pariseFail() { on("pariseFail"); }
        public void pariseCancel() { on("pariseCancel"); }
        public void setDataSuccess() { on("setDataSuccess"); }
        public void setDataFail() { on("setDataFail"); }
        public void doAntiAddiction() { on("doAntiAddiction"); }
        public void onVerifiedSucc() { on("onVerifiedSucc"); }
        /**
         * The two onFail overloads record different names, so the tests can tell them apart.
         */
        public void onFail() { on("antiAddictionFail"); }
        public void setResult(boolean invite, boolean like, boolean success) { on("mallResult"); }
        public void onSuccess() { on("mallOpened"); }
        public void onFail(String msg) { on("mallFail"); }
        public void onError(String msg) { on("mallError"); }
        public void didExit() { on("didExit"); }
        public void cancelExit() { on("cancelExit"); }
        public void doSwitch() { on("doSwitch"); }
    }
}
