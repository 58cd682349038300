/*
 * Declares one no-argument callback for reporting an exit.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface IExitListener {
    void exitListener();
}
