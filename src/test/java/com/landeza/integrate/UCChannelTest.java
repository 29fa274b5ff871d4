/*
 * Runs login, account switch, role data and exit with a game activity whose assets add a
 * plugin_config.xml naming UCAUser and UCCShare. The SDK then loads those classes, and the UC stub
 * answers through the simulated channel.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.landeza.achive.simulateactivity.SimulateLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A channel build's plugin_config.xml names the UC plug-ins, and the game's calls go through them. */
public class UCChannelTest extends SdkTest {

    /** The game in a channel build: its assets hold plugin_config.xml beside the SDK's own. */
    public static class ChannelGame extends Activity {
        AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // Built once and cached, so later calls get the same AssetManager.
            if (assets == null) {
                try {
                    File zip = File.createTempFile("channel", ".zip");
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                        out.putNextEntry(new ZipEntry("assets/plugin_config.xml"));
                        out.write(("<plugins>\n<plugin name=\"com.landeza.integrate.UCAUser\" type=\"0\"/>\n"
                                + "<plugin name=\"com.landeza.integrate.UCCShare\" type=\"2\"/>\n</plugins>").getBytes("UTF-8"));
                    }
                    assets = new AssetManager();
                    // The app's packaged resources are added first, then the zip that holds the
                    // channel's file.
                    assets.addAssetPath(new File("target/app.ap_").getAbsolutePath());
                    assets.addAssetPath(zip.getAbsolutePath());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            return assets;
        }
    }

    @Test
    public void ucPluginsCarryInitLoginSwitchSetDataAndExit() {
        // The channel activity replaces the plain one before login, because login's init is given
        // this activity.
        activity = Robolectric.buildActivity(ChannelGame.class).setup().get();
        login("ucplayer1", "secret01");
        assertTrue(a.a.a.c.d.a().a instanceof UCAUser);
        assertTrue(a.a.a.c.c.a().a instanceof UCCShare);
        assertNull(a.a.a.c.a_2.a().a);
        sdk.switchAccount(activity, game);
        // Switching account still ends at the simulated login screen.
        assertTrue(loginScreen(activity, null, null) instanceof SimulateLoginActivity);
        sdk.setData(activity, ChannelCallsTest.role(), game);
        await("setDataSuccess");
        sdk.exit(activity, game);
        await("didExit");
    }
}
