/* Stand-in for the analytics SDK's game events, served by no registry here: each is recorded in order. */
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameReportHelper {
    public static final List<String> events = new ArrayList<>();

    /**
     * Each event is kept as text such as login[mobile, true] instead of being sent, unlike the
     * real SDK.
     */
    private static void record(String name, Object... args) {
        events.add(name + Arrays.asList(args));
    }

    public static void onEventCreateGameRole(String roleId) {
        record("createGameRole", roleId);
    }

    public static void onEventRegister(String method, boolean success) {
        record("register", method, success);
    }

    public static void onEventLogin(String method, boolean success) {
        record("login", method, success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        record("purchase", type, name, id, num, channel, currency, success, amount);
    }
}
