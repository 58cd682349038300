/*
 * Plain stand-in for the channel's game SDK (sign-in, pay, reports, exit prompt, float window),
 * which no registry serves here. It signs in only the account that a test, or the start as the
 * player, has set with signIn; pay answers unpaid (-31) unless a test sets payResult; it keeps
 * what it is handed (setting, listeners, report copies, calls) so that tests can read it.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BDGameSDK {
    public static int initResult;
    public static int payResult;
    public static BDGameSDKSetting setting;
    public static IResponse<Void> changeAccountListener;
    public static IResponse<Void> sessionInvalidListener;
    public static IResponse<Long> antiAddictionListener;
    public static final List<JSONObject> reports = new ArrayList<>();
    public static final List<String> calls = new ArrayList<>();
    private static String uid;
    private static String accessToken;

    static {
        reset();
    }

    /** Back to a fresh install: no account, init succeeds, pay unpaid, nothing recorded. */
    public static void reset() {
        initResult = 0;
        payResult = -31;
        setting = null;
        changeAccountListener = sessionInvalidListener = null;
        antiAddictionListener = null;
        reports.clear();
        calls.clear();
        signIn(null, null);
    }

    /** The player signs an account in; login answers with it from now on. */
    public static void signIn(String newUid, String newAccessToken) {
        uid = newUid;
        accessToken = newAccessToken;
    }

    public static void initApplication(Application application) {
        // Records the call only; none of the channel SDK's application-level initialisation
        // happens here.
        calls.add("initApplication");
    }

    public static void init(Activity activity, BDGameSDKSetting bdGameSDKSetting, IResponse<Void> response) {
        setting = bdGameSDKSetting;
        response.onResponse(initResult, initResult == 0 ? "" : "init failed", null);
    }

    public static void login(IResponse<Void> response) {
        if (uid == null) {
            response.onResponse(-20, "cancelled", null);
        } else {
            response.onResponse(0, "", null);
        }
    }

    public static void logout() {
        // Records the call only and keeps uid and token, so a login after logout answers with the
        // same account, unlike the channel SDK, whose logout ends the login.
        calls.add("logout");
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        response.onResponse(payResult, payResult == 0 ? "" : "not paid", payResult == 0 ? order : null);
    }

    /** Keeps a copy: the caller's object changes with later reports. */
    public static void dataReport(Context context, JSONObject data) throws JSONException {
        reports.add(new JSONObject(data.toString()));
    }

    public static String getChannel(Context context) {
        return "";
    }

    /** The player confirms the exit prompt at once. */
    public static void gameExit(Activity activity, OnGameExitListener listener) {
        calls.add("gameExit");
        listener.onGameExit();
    }

    public static void showFloatView(Activity activity) {
        // Records the call only; no floating window appears, unlike the channel SDK.
        calls.add("showFloatView");
    }

    public static void queryLoginUserAuthenticateState(Activity activity, IResponse<Integer> response) {
        calls.add("queryLoginUserAuthenticateState");
    }

    public static void forceCloseDialog(Activity activity) {
        calls.add("forceCloseDialog");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setAntiAddictionListener(IResponse<Long> listener) {
        antiAddictionListener = listener;
    }
}
