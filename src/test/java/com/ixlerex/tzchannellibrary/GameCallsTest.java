/*
 * Each test starts from a reset channel SDK with account u1 signed in, cleared AppLog and report
 * records, empty IXLEREX.data and a GameActivity driven through setup, which logs in. It then
 * drives IXLEREX or the listeners the SDK stored, and checks the game's recorded callbacks, the
 * SDK's report copies and the AppLog events. The report copies stay as they were sent, so later
 * changes to the shared data do not alter earlier entries.
 */
package com.ixlerex.tzchannellibrary;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 5-12: the game's calls on IXLEREX and the events that the channel SDK pushes. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * A singleton, so static state such as IXLEREX.data carries over between tests unless
     * startLoggedIn resets it.
     */
    private final IXLEREX ixlerex = IXLEREX.getInstance();
    /**
     * Uses the JVM's default time zone, as the report's create_time has to match.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startLoggedIn() {
        // Clears the static SDK state the last test left; signIn then makes the login in setup
        // succeed.
        BDGameSDK.reset();
        BDGameSDK.signIn("u1", "t1");
        AppLog.calls.clear();
        GameReportHelper.events.clear();
        // Drops the role fields an earlier test stored.
        IXLEREX.data = new JSONObject();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // Drops the LoginSuccess that setup recorded, so each test sees only its own callbacks.
        game.callbacks.clear();
    }

    private JSONObject lastReport() {
        return BDGameSDK.reports.get(BDGameSDK.reports.size() - 1);
    }

    private String lastEvent() {
        return GameReportHelper.events.get(GameReportHelper.events.size() - 1);
    }

    @Test
    public void payAnswersAndReportsOnlyWhenPaid() throws Exception {
        ixlerex.reportUserData(game, "{\"is_reg\":2,\"role_id\":\"r1\"}"); // only fills the role fields
        // 0 makes the SDK answer paid and hand the order back.
        BDGameSDK.payResult = 0;
        ixlerex.pay(game, "{\"cooperatorOrderSerial\":\"o1\",\"productName\":\"gems\",\"totalPriceCent\":600}");
        // Only the paid order reports: type "4" with the product name, the price in cents and the
        // role id that reportUserData stored.
        assertEquals(1, BDGameSDK.reports.size());
        assertEquals("4", lastReport().getString("type"));
        assertEquals("gems", lastReport().getString("goods_name"));
        assertEquals(600, lastReport().getInt("price"));
        assertEquals("r1", lastReport().getString("game_role_id"));
        // The purchase event carries the price in whole units: 600 cents become 6.
        assertEquals("purchase[gift, gems, 008, 1, wechat, ¥, true, 6]", lastEvent());

        // -30 gives PayCancel and -31 gives PayFail with code 1005; malformed JSON also gives
        // PayFail 1005, and none of these adds a report.
        BDGameSDK.payResult = -30;
        ixlerex.pay(game, "{\"cooperatorOrderSerial\":\"o2\"}");
        BDGameSDK.payResult = -31;
        ixlerex.pay(game, "{\"cooperatorOrderSerial\":\"o3\"}");
        ixlerex.pay(game, "not json");
        assertEquals(asList("PaySuccess[o1]", "PayCancel[]", "PayFail[, 1005]", "PayFail[, 1005]"), game.callbacks);
        assertEquals(1, BDGameSDK.reports.size());
    }

    @Test
    public void roleReportsByIsReg() throws Exception {
        // is_reg 1 is role creation: type "3", the signed-in uid as account_id, create_role_time
        // in seconds times 1000 formatted as a date, and two events.
        ixlerex.reportUserData(game, "{\"is_reg\":1,\"role_id\":\"r1\",\"create_role_time\":\"1700000000\"}");
        assertEquals("3", lastReport().getString("type"));
        assertEquals("u1", lastReport().getString("account_id"));
        assertEquals(format.format(new Date(1700000000000L)), lastReport().getString("create_time"));
        assertEquals(asList("createGameRole[r1]", "register[wechat, true]"), GameReportHelper.events);

        // is_reg 0 is a login: type "1", with create_time taken from the current clock, checked to
        // be within a minute.
        ixlerex.reportUserData(game, "{\"is_reg\":0,\"role_id\":\"r1\"}");
        assertEquals("1", lastReport().getString("type"));
        long age = System.currentTimeMillis() - format.parse(lastReport().getString("create_time")).getTime();
        assertTrue(age < 60000);
        assertEquals("login[, true]", lastEvent());

        // Unparseable input still adds a third report, again of type "1".
        ixlerex.reportUserData(game, "not json");
        assertEquals(3, BDGameSDK.reports.size());
        assertEquals("1", lastReport().getString("type"));
    }

    @Test
    public void logoutLogsInAgain() {
        // The account stays signed in after logout, so logging in again gives LoginSuccess with u1
        // and t1.
        ixlerex.LogOut(game);
        assertTrue(BDGameSDK.calls.contains("logout"));
        assertEquals(asList("LoginSuccess[u1, t1, ]"), game.callbacks);
    }

    @Test
    public void backConfirmedReportsLogoutAndFinishes() throws Exception {
        // Back goes through the SDK's exit prompt, which confirms at once, then reports type "2"
        // and calls exit, after which the activity is finishing.
        game.onBackPressed();
        assertEquals("2", lastReport().getString("type"));
        assertEquals(asList("exit[]"), game.callbacks);
        assertTrue(game.isFinishing());
    }

    @Test
    public void pushedEvents() {
        // u2 becomes the account login answers with; clearing calls lets showFloatView be checked
        // afresh.
        BDGameSDK.signIn("u2", "t2");
        BDGameSDK.calls.clear();
        // Only result 0 reaches the game: -21 and 1 record nothing, while 0 gives LoginSuccess
        // with the new account and shows the float view.
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        BDGameSDK.changeAccountListener.onResponse(1, "", null);
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        assertEquals(asList("LoginSuccess[u2, t2, ]"), game.callbacks);
        assertTrue(BDGameSDK.calls.contains("showFloatView"));

        // Result 0 logs in again and adds a second LoginSuccess; 1 adds nothing.
        BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertEquals(asList("LoginSuccess[u2, t2, ]", "LoginSuccess[u2, t2, ]"), game.callbacks);

        // Result 1 from the anti-addiction listener leads to forceCloseDialog.
        BDGameSDK.antiAddictionListener.onResponse(1, "", 60L);
        assertTrue(BDGameSDK.calls.contains("forceCloseDialog"));
    }

    @Test
    public void resumeAndPauseReachBothSdks() {
        // setup already resumed the activity, so pausing leaves AppLog's calls in the order
        // onResume, onPause; the channel SDK gets both too.
        controller.pause();
        assertEquals(asList("onResume", "onPause"), AppLog.calls);
        assertTrue(BDGameSDK.calls.containsAll(asList("onResume", "onPause")));
    }

    @Test
    public void goodsLssueReachesListener() {
        // Returns true and passes its text as the listener's error argument, with empty id and
        // msg.
        assertTrue(ixlerex.goodsLssue("msg"));
        assertEquals(asList("goodsLssue[, msg, ]"), game.callbacks);
    }

    @Test
    public void stampToDateFormatsMilliseconds() {
        // stampToDate takes milliseconds as text, and non-numeric text throws
        // NumberFormatException.
        assertEquals(format.format(new Date(1700000000000L)), IXLEREX.stampToDate("1700000000000"));
        assertThrows(NumberFormatException.class, () -> IXLEREX.stampToDate("soon"));
    }
}
