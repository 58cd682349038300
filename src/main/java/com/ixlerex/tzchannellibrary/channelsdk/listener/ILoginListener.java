/*
 * Callback pair for a login result: account data on success, a message and code on failure.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILoginListener {
    void LoginSuccess(String uid, String accessToken, String extra);

    void LoginFail(String msg, int code);
}
