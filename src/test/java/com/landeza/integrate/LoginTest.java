/*
 * Drives the SDK's login path under Robolectric: each test either logs in through SdkTest.login or
 * opens the simulated login screen itself, fills it in or backs out of it, and then waits for the
 * callback that the recording Game receives. Each test uses its own account names. The shared
 * server keeps an account's first password for the whole run, so reusing a name with another
 * password would be refused.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landeza.achive.simulateactivity.SimulateLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login through the simulated login screen and the server, and the account switch. */
public class LoginTest extends SdkTest {

    @Test
    public void loginReachesLoginSuccessWithTheServersUserAndReportsIt() {
        login("player01", "secret01");
        // The server numbers new users as "u" followed by a counter.
        assertTrue(game.loginResult.getUserId().startsWith("u"));
        assertFalse(game.loginResult.getToken().isEmpty());
        assertEquals("player01", game.loginResult.getThirdAccoutId());
        assertEquals(game.loginResult, sdk.getLoginResult());
        assertEquals(game.loginResult.getUserId(), awaitReport("api/submitLogin").params.get("userId"));
    }

    @Test
    public void wrongPasswordReachesLoginFailAndBackReachesLoginCancel() {
        login("player02", "secret02");
        String userId = game.loginResult.getUserId();
        // The server kept secret02 from the first login, so this password is refused and the game
        // gets loginFail.
        sdk.login(activity, "", game);
        loginScreen(activity, "player02", "wrong-secret");
        await("loginFail");
        sdk.login(activity, "", game);
        loginScreen(activity, null, null).onBackPressed();
        await("loginCancel");
        sdk.login(activity, "", game);
        loginScreen(activity, "player02", "secret02");
        // The first login already left one loginSuccess in calls, and await only checks
        // containment, so a count of 2 is what proves the new login.
        await("same user again", () -> game.calls.stream().filter("loginSuccess"::equals).count() == 2);
        assertEquals(userId, game.loginResult.getUserId());
    }

    @Test
    public void loginScreenChecksItsFieldsAndRemembersTheLastAccount() {
        // Each case sits just past a bound named in its message: 5 and 51 characters for the
        // account, 5 and 21 for the password, and an empty field of each.
        String[][] cases = {
                {"", "secret01", "userName为空"},
                {"short", "secret01", "userName的长度为6-50位"},
                {"x".repeat(51), "secret01", "userName的长度为6-50位"},
                {"player03", "", "请您输入密码"},
                {"player03", "12345", "密码长度为6-20位"},
                {"player03", "x".repeat(21), "密码长度为6-20位"},
        };
        for (String[] c : cases) {
            activity.startActivity(new Intent(activity, SimulateLoginActivity.class));
            loginScreen(activity, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        activity.startActivity(new Intent(activity, SimulateLoginActivity.class));
        SimulateLoginActivity again = loginScreen(activity, null, null);
        // The screen refills the last typed values even though that attempt was rejected: here
        // player03 and the 21-character password from the final case.
        assertEquals("player03", again.textAccount.getText().toString());
        assertEquals("x".repeat(21), again.textPassWord.getText().toString());
    }

    @Test
    public void switchAccountOpensTheLoginScreenAgain() {
        login("player04", "secret04");
        sdk.switchAccount(activity, game);
        SimulateLoginActivity screen = loginScreen(activity, "player05", "secret05");
        await("second login", () -> "player05".equals(game.loginResult.getThirdAccoutId()));
        assertTrue(screen.isFinishing());
    }
}
