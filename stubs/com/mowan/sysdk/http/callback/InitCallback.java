package com.mowan.sysdk.http.callback;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public interface InitCallback {
    void onSuccess();
    void onFailed(String error);
}
