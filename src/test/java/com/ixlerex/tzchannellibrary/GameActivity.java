/*
 * Extends SDKBaseActivity and overrides the ISDKListener methods the tests check, each recording
 * its name and arguments as one string, so tests compare the list against text like "LoginFail[,
 * 1004]". Callbacks not overridden, such as ReLoginSuccess, go to the base class and are not
 * recorded.
 */
package com.ixlerex.tzchannellibrary;

import com.ixlerex.tzchannellibrary.main.SDKBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A game's main activity, as a game writes it: it keeps every ISDKListener callback it gets. */
public class GameActivity extends SDKBaseActivity {
    public final List<String> callbacks = new ArrayList<>();

    private void got(String callback, Object... args) {
        // A list prints as [a, b], so got("PayFail", "", 1005) records "PayFail[, 1005]", an empty
        // string showing as nothing before the comma.
        callbacks.add(callback + Arrays.asList(args));
    }

    @Override
    public void LoginSuccess(String userid, String mToken, String sign) {
        got("LoginSuccess", userid, mToken, sign);
    }

    @Override
    public void LoginFail(String msg, int code) {
        got("LoginFail", msg, code);
    }

    @Override
    public void PaySuccess(String orderid) {
        got("PaySuccess", orderid);
    }

    @Override
    public void PayFail(String error, int code) {
        got("PayFail", error, code);
    }

    @Override
    public void PayCancel() {
        got("PayCancel");
    }

    @Override
    public void exit() {
        got("exit");
        // Keeps the base class's exit handling, after the record is made.
        super.exit();
    }

    @Override
    public void goodsLssue(String goodsFailID, String error, String msg) {
        got("goodsLssue", goodsFailID, error, msg);
    }
}
