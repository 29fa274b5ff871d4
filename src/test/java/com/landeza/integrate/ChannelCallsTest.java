/*
 * Exercises the SDK's pass-through calls against the simulated channel: share, invite, parise, set
 * data, extra-data submission, exit, anti-addiction and mall. Each call must end in a named game
 * callback, and press(FAIL) or press(CANCEL) picks the unhappy branch on the second call. The
 * report tests check what reaches the test server, such as submitGameUserInfo and submitEntergame,
 * and that reports follow UploadServer.logKey and logOpen.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.UploadServer;

import java.util.Map;

import org.junit.Test;

/** Share, invite, like, set data, role data, exit, anti-addiction, mall and the reports. */
public class ChannelCallsTest extends SdkTest {

    /**
     * A fixed role. submitExtraDataReportsEnterGame checks that roleId, serverId (sent as
     * gameZoneId) and submitType reach the report as strings, for example submitType 2 as "2".
     */
    static SubmitExtraDataParams role() {
        SubmitExtraDataParams p = new SubmitExtraDataParams();
        p.setServerId("s1");
        p.setServerName("first");
        p.setRoleId("r9");
        p.setRoleName("hero");
        p.setRoleLevel("30");
        p.setSubmitType(2);
        return p;
    }

    @Test
    public void shareInviteAndLikeReachTheirCallbacks() {
        initSdk();
        ShareParams share = new ShareParams();
        share.setShareBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        sdk.share(activity, share, game);
        // The first call of each pair is left alone and ends in success; the second is answered
        // with a button press.
        await("shareSuccess");
        sdk.share(activity, share, game);
        press(FAIL);
        await("shareFail");
        sdk.invite(activity, new InviteParams(), game);
        await("inviteSuccess");
        sdk.invite(activity, new InviteParams(), game);
        press(CANCEL);
        await("inviteCancel");
        sdk.parise(activity, new PariseParams(), game);
        await("pariseSuccess");
        sdk.parise(activity, new PariseParams(), game);
        press(FAIL);
        await("pariseFail");
    }

    @Test
    public void setDataReachesSetDataSuccessAndReportsTheRoleOrFails() {
        login("roler01", "secret01");
        sdk.setData(activity, role(), game);
        await("setDataSuccess");
        // The reported userId must equal the one the game received at login.
        assertEquals(game.loginResult.getUserId(), awaitReport("api/submitGameUserInfo").params.get("userId"));
        sdk.setData(activity, role(), game);
        press(CANCEL);
        await("setDataFail");
    }

    @Test
    public void submitExtraDataReportsEnterGame() {
        login("roler02", "secret02");
        sdk.submitExtraData(activity, role());
        Map<String, String> sent = awaitReport("api/submitEntergame").params;
        assertEquals("r9", sent.get("roleId"));
        assertEquals("s1", sent.get("gameZoneId"));
        assertEquals("2", sent.get("submitType"));
    }

    @Test
    public void exitReachesDidExitOrCancelExit() {
        initSdk();
        sdk.exit(activity, game);
        await("didExit");
        sdk.exit(activity, game);
        press(CANCEL);
        await("cancelExit");
    }

    @Test
    public void antiAddictionAndMallFallBackToTheGame() {
        initSdk();
        sdk.antiAddiction(activity, game);
        await("doAntiAddiction");
        sdk.setGameMallCallBack(activity, game);
        sdk.openMall(activity, role(), game);
        await("mallFail");
    }

    @Test
    public void reportsHonourLogOpenAndCarryTheSign() throws Exception {
        initSdk();
        assertTrue(awaitReport("api/submitInit").accepted);
        String logKey = UploadServer.logKey;
        try {
            UploadServer.logKey = "not-the-key";
            sdk.checkVersion(activity, "", game);
            // With a wrong logKey the report still reaches the server but is marked as not
            // accepted; the wait is for that second submitInit entry.
            await("refused report", () -> report("api/submitInit") != null && server.reports.size() == 2);
            assertFalse(server.reports.get(1).accepted);
            server.reports.clear();
            UploadServer.logOpen = "0";
            sdk.checkVersion(activity, "", game);
            // Three initSuccess calls are expected: one from initSdk and one from each
            // checkVersion. The sleep then gives a late report time to arrive before the test
            // asserts that none came.
            await("second init", () -> game.calls.stream().filter("initSuccess"::equals).count() == 3);
            Thread.sleep(300);
            assertNull(report("api/submitInit"));
        } finally {
            UploadServer.logKey = logKey;
            UploadServer.logOpen = "1";
        }
    }
}
