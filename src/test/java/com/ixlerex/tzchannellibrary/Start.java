/*
 * A single Robolectric run that signs in player-1, builds GameActivity through setup so that it
 * initialises and logs in, then reports a role with is_reg 0, a login report. It asserts nothing
 * and only prints the game's callbacks, the SDK's calls and reports, and the AppLog events. It
 * does not reset the static SDK records first.
 */
package com.ixlerex.tzchannellibrary;

import com.baidu.gamesdk.BDGameSDK;
import com.bytedance.applog.GameReportHelper;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Robolectric plays the device and the stand-in SDKs play the channel.
 * The manifest's SDKApplication starts, the player signs an account in, the game's activity starts
 * and logs in, and the game reports its role; then it prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        BDGameSDK.signIn("player-1", "token-1");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        IXLEREX.getInstance().reportUserData(game, "{\"is_reg\":0,\"server_id\":\"1\",\"role_id\":\"r1\",\"level\":\"1\"}");
        System.out.println("callbacks: " + game.callbacks);
        System.out.println("channel SDK calls: " + BDGameSDK.calls);
        System.out.println("channel SDK reports: " + BDGameSDK.reports);
        System.out.println("AppLog events: " + GameReportHelper.events);
    }
}
