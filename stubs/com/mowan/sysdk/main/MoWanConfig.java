package com.mowan.sysdk.main;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public class MoWanConfig {
    String appId, clientKey;
    boolean logEnable;
    int screenType;

    public static MoWanConfig create() { return new MoWanConfig(); }

    public MoWanConfig setAppId(String appId) { this.appId = appId; return this; }
    public MoWanConfig setClientKey(String clientKey) { this.clientKey = clientKey; return this; }
    public MoWanConfig setLogEnable(boolean logEnable) { this.logEnable = logEnable; return this; }
    public MoWanConfig setScreenType(int screenType) { this.screenType = screenType; return this; }
    public MoWanConfig build() { return this; }
}
