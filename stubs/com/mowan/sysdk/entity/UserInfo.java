package com.mowan.sysdk.entity;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public class UserInfo {
    private final String uid, token, username;

    public UserInfo(String uid, String token, String username) {
        this.uid = uid;
        this.token = token;
        this.username = username;
    }

    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getUsername() { return username; }
}
