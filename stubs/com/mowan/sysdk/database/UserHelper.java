package com.mowan.sysdk.database;

import com.mowan.sysdk.entity.UserInfo;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public class UserHelper {
    private static UserInfo user = new UserInfo(null, null, null);

    /** Never null: signed out, it is an account with no user name. */
    public static UserInfo getSmallUserInfo() { return user; }

    /** Called by the stand-in's login. */
    public static void signIn(UserInfo userInfo) { user = userInfo; }

    public static void logout() { user = new UserInfo(null, null, null); }
}
