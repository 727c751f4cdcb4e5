package com.mowan.sysdk.callback;

import com.mowan.sysdk.entity.UserInfo;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public interface LoginCallback {
    void onLoginSuccess(UserInfo userInfo);
    void onLoginCancel();
}
