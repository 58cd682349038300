/*
 * Declares one no-argument callback, which SDKLogOut calls right after the channel SDK logout.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILogOutListener {
    void LogOutListener();
}
