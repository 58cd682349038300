/*
 * Each test resets the channel SDK and starts GameActivity through Robolectric's full setup, then
 * checks what the SDK was handed and which login callback the game recorded. The app id, app key,
 * aid and channel are checked by value against the app's configuration.
 */
package com.ixlerex.tzchannellibrary;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.bytedance.applog.AppLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: app start, activity start and login, on Android 10 and up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void freshSdk() {
        BDGameSDK.reset();
    }

    private GameActivity startGame() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void startInitialisesSdksFromConfigAndLogsIn() {
        BDGameSDK.signIn("u1", "t1");
        GameActivity game = startGame();

        assertEquals(10001, BDGameSDK.setting.getAppID());
        assertEquals("app_key", BDGameSDK.setting.getAppKey());
        assertEquals("100000", AppLog.config.getAid());
        assertEquals("channel", AppLog.config.getChannel());
        assertNotNull(BDGameSDK.changeAccountListener);
        assertNotNull(BDGameSDK.sessionInvalidListener);
        assertNotNull(BDGameSDK.antiAddictionListener);
        assertEquals(asList("LoginSuccess[u1, t1, ]"), game.callbacks);
        assertTrue(BDGameSDK.calls.contains("showFloatView"));
    }

    @Test
    public void cancelledLoginAndFailedInitBothFail() {
        // After reset no account is signed in, so login is cancelled and the game gets LoginFail
        // with code 1004 and an empty message.
        assertEquals(asList("LoginFail[, 1004]"), startGame().callbacks);

        // A failed init also gives code 1004, now with the SDK's message, and no LoginSuccess
        // follows even though an account is signed in.
        BDGameSDK.initResult = -10;
        BDGameSDK.signIn("u1", "t1");
        assertEquals(asList("LoginFail[init failed, 1004]"), startGame().callbacks);
    }
}
