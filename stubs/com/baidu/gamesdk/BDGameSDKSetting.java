/* Stand-in for the channel game SDK's init settings; the SDK is served by no registry here. */
package com.baidu.gamesdk;

/**
 * Setters store values unchecked; mode, domain and orientation have no getters, so they stay
 * write-only.
 */
public class BDGameSDKSetting {
    public enum SDKMode { ONLINE }

    public enum Domain { RELEASE }

    public enum Orientation { PORTRAIT }

    private int appID;
    private String appKey;
    private SDKMode mode;
    private Domain domain;
    private Orientation orientation;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setMode(SDKMode mode) {
        this.mode = mode;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
