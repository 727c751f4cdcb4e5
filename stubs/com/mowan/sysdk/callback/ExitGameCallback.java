package com.mowan.sysdk.callback;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public interface ExitGameCallback {
    void onExitGame();
}
