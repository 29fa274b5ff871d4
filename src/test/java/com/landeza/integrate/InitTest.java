/*
 * Tests SDK initialisation with the simulated channel. A plain init must load the simulated user,
 * pay and share implementations and send an accepted submitInit report. A fail press must give
 * initFail and never initSuccess, and a class name that cannot be loaded leaves that one null
 * without stopping the others. The version check goes on to init when there is no newer version or
 * no version is given. Otherwise it offers a download that ends in an install intent for the saved
 * APK, and it reports initFail when the dialog's stop button is pressed or the server is down.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.landeza.achive.SimulatePay;
import com.landeza.achive.SimulateShare;
import com.landeza.achive.SimulateUser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Init through the simulated channel, the plug-in loader's fallback, the version check. */
public class InitTest extends SdkTest {

    @Test
    public void initLoadsTheSimulatedChannelAndReportsSuccess() {
        initSdk();
        assertTrue(a.a.a.c.d.a().a instanceof SimulateUser);
        assertTrue(a.a.a.c.a_2.a().a instanceof SimulatePay);
        assertTrue(a.a.a.c.c.a().a instanceof SimulateShare);
        assertTrue(awaitReport("api/submitInit").accepted);
    }

    @Test
    public void initFailButtonReportsInitFailOnly() throws Exception {
        sdk.initSDK(activity, "1.0", game);
        press(FAIL);
        await("initFail");
        // Waits until tasks.runAll() returns 0, so that pending work has run before initSuccess is
        // ruled out.
        await("task end", () -> tasks.runAll() == 0);
        assertFalse(game.calls.contains("initSuccess"));
    }

    @Test
    public void aPluginThatCannotBeLoadedStaysNull() {
        // Replaces the class name under key 1 before init, so loading that plug-in must fail.
        a.a.a.a_2.a().a.put(1, "com.landeza.achive.NoSuchPay");
        initSdk();
        assertNull(a.a.a.c.a_2.a().a);
        assertTrue(a.a.a.c.d.a().a instanceof SimulateUser);
    }

    @Test
    public void versionCheckWithoutUpdateGoesOnToInit() {
        initSdk();
        game.calls.clear();
        // With the server's default latest version, "1.0" and an empty version both lead straight
        // to initSuccess.
        sdk.checkVersion(activity, "1.0", game);
        await("initSuccess");
        game.calls.clear();
        sdk.checkVersion(activity, "", game);
        await("initSuccess");
    }

    @Test
    public void versionCheckDownloadsTheUpdateAndOpensItForInstall() throws Exception {
        // The server advertises 1.2 while the game passes 1.1, so the update dialog appears; its
        // positive button starts the download.
        server.latestVersion = "1.2";
        sdk.checkVersion(activity, "1.1", game);
        await("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await("install intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file must be named after the new version and hold exactly the bytes the test server
        // served.
        assertEquals("1.2.apk", apk.getName());
        assertEquals("package 1.2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void versionCheckStopOrNetworkFaultReportsInitFail() throws Exception {
        server.latestVersion = "2.0";
        sdk.checkVersion(activity, "1.0", game);
        await("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button declines the update, which must end init with initFail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        await("initFail");
        game.calls.clear();
        // A network failure during the check must also report initFail.
        withServerDown(() -> {
            sdk.checkVersion(activity, "1.0", game);
            await("initFail");
        });
    }
}
