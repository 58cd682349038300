/* Stand-in for the channel game SDK's exit callback; the SDK is served by no registry here. */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
