/*
 * Exercises the pay path against the shared server. A logged-in game starts a pay, the server
 * records the order, and the simulated channel's pay dialog either runs to its end or is pressed
 * to fail or cancel. Other tests switch the server to wap pay, take it down, or replace it with a
 * fixed reply, or they call PayManager's wap-order helpers directly with a Handler. Because await
 * only checks whether an event is already in game.calls, a test clears the list before waiting
 * again for a callback it has already seen.
 */
package com.landeza.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landeza.achive.SimulateSDK;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.helper.PayManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Order, pay ways, the channel's pay dialog, wap pay and the fault branches. */
public class PayTest extends SdkTest {

    /**
     * Every order is identical except for the game order id, which also goes into notifyUrl so the
     * server's record can be matched to it.
     */
    static PayParams order(String gameOrderId) {
        PayParams p = new PayParams();
        p.setProductId("gem60");
        p.setProductName("60 gems");
        p.setMoney("6.00");
        p.setServerId("s1");
        p.setRoleId("r1");
        p.setRoleName("hero");
        p.setRoleLevel("12");
        p.setOrderId(gameOrderId);
        p.setNotifyUrl("https://game.example/notify?order=" + gameOrderId);
        return p;
    }

    /** Starts a pay and waits for the simulated channel's pay dialog, which shows the server's order. */
    String startPay(String gameOrderId) {
        // Cleared so that the wait below cannot pass on the previous pay's id.
        game.transactionId = null;
        sdk.startPay(activity, order(gameOrderId), game);
        await("payTransactionId", () -> game.transactionId != null);
        // Matching this transaction's id, and not just any payParams, keeps a dialog left over
        // from an earlier pay from counting.
        await("pay dialog", () -> SimulateSDK.instance.payParams != null
                && game.transactionId.equals(SimulateSDK.instance.payParams.getOrderId()));
        return game.transactionId;
    }

    @Test
    public void payRunsFromOrderToPaySuccessAndReportsThePayment() throws Exception {
        login("payer01", "secret01");
        String transactionId = startPay("game-1");
        JSONObject recorded = server.orders.get(transactionId);
        // The server stores notifyUrl after decrypting it, so a match with the plain URL built by
        // order shows that the SDK's encryption and the server's key agree.
        assertEquals("https://game.example/notify?order=game-1", recorded.getString("notifyUrl"));
        assertEquals(game.loginResult.getUserId(), recorded.getString("userId"));
        assertEquals("gem60", SimulateSDK.instance.payParams.getChannelProductId());
        await("paySuccess");
        assertEquals(game.loginResult.getUserId(), awaitReport("client/log/payment").params.get("userId"));
    }

    @Test
    public void payFailCancelAndActivityResult1001ReachTheGame() {
        login("payer02", "secret02");
        startPay("game-2");
        press(FAIL);
        await("payFail");
        startPay("game-3");
        press(CANCEL);
        await("payCancel");
        game.calls.clear();
        // Result code 1001 gives payCancel at once: calls is read right after the call, with no
        // await.
        sdk.onActivityResult(7, 1001, null);
        assertEquals("payCancel", game.calls.get(0));
    }

    @Test
    public void wapPayOpensThePayUrl() {
        login("payer03", "secret03");
        // setUpSdk sets this back to false before every test.
        server.wapPay = true;
        sdk.startPay(activity, order("game-4"), game);
        await("pay page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/wap/pay?transactionId=" + game.transactionId));
    }

    @Test
    public void networkFaultsReachPayFailOrTheNetworkToast() throws Exception {
        login("payer04", "secret04");
        withServerDown(() -> {
            sdk.startPay(activity, order("game-5"), game);
            await("payFail");
            // Cleared so that the next await needs a second payFail.
            game.calls.clear();
            sdk.pay(activity, order("game-6"), game);
            await("network toast", () -> ShadowToast.getLatestToast() != null);
            await("payFail");
        });
    }

    void payFailsOn(String reply, Runnable action) throws Exception {
        game.calls.clear();
        withReply(reply, () -> {
            action.run();
            await("payFail");
        });
    }

    @Test
    public void refusedConfinedOrUnreadableAnswersReachPayFail() throws Exception {
        login("payer06", "secret06");
        // A refusal in the SDK's JSON form: the HTTP status is 200 but code is 403.
        payFailsOn("{\"code\":403,\"error_msg\":\"not logged in\"}", () -> sdk.startPay(activity, order("game-8"), game));
        // One answer confines pay to the channel and the other is not JSON at all; both must end
        // in payFail.
        for (String payWays : List.of("{\"code\":200,\"error_msg\":\"\",\"data\":{\"confineChannelPay\":true,\"isWapPay\":false}}",
                "<html>busy</html>")) {
            payFailsOn(payWays, () -> sdk.pay(activity, order("game-9"), game));
        }
    }

    @Test
    public void wapOrdersAnswerTheCallersHandler() throws Exception {
        login("payer05", "secret05");
        String transactionId = startPay("game-7");
        AtomicReference<Message> answer = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept.
                answer.set(Message.obtain(msg));
            }
        };
        PayParams paid = order("game-7");
        // The server's wap endpoints only answer for a transaction id they have recorded.
        paid.setOrderId(transactionId);
        PayManager.getInstance().payByWapMode(paid, "3", handler);
        await("wap order", () -> answer.get() != null);
        assertEquals(3, answer.get().arg1);
        JSONObject reply = new JSONObject((String) answer.get().obj);
        assertTrue(reply.getJSONObject("data").getString("oExInfo").contains(transactionId));
        answer.set(null);
        PayManager.getInstance().payByWXWapMode(activity, paid, "2", handler);
        await("wx wap order", () -> answer.get() != null);
        assertEquals(0, answer.get().what);
        assertTrue(((String) answer.get().obj).endsWith("payType=2"));
        assertNotNull(server.orders.get(transactionId));
        answer.set(null);
        // A success code with no data makes the helper answer with what 2 instead of 0.
        withReply("{\"code\":200,\"error_msg\":\"\"}", () -> {
            PayManager.getInstance().payByWXWapMode(activity, paid, "2", handler);
            await("wx wap order without data", () -> answer.get() != null);
        });
        assertEquals(2, answer.get().what);
    }
}
