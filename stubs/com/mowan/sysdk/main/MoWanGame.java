package com.mowan.sysdk.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.mowan.sysdk.callback.ExitGameCallback;
import com.mowan.sysdk.callback.LoginCallback;
import com.mowan.sysdk.callback.PayCallback;
import com.mowan.sysdk.callback.SwitchAccountCallback;
import com.mowan.sysdk.database.UserHelper;
import com.mowan.sysdk.entity.PayParams;
import com.mowan.sysdk.entity.RoleInfo;
import com.mowan.sysdk.entity.UserInfo;
import com.mowan.sysdk.http.callback.InitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK.
 * Login signs in a local guest account, and pay answers unpaid unless a test has called setPays.
 */
public class MoWanGame {
    private static final String TAG = "MoWanGame";
    private static final List<RoleInfo> submittedRoles = new ArrayList<>();
    private static int guests;
    private static boolean pays;
    private static PayParams lastPayParams;
    private static SwitchAccountCallback switchAccountCallback;
    private static ExitGameCallback exitGameCallback;

    public static void init(Activity activity, MoWanConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.clientKey)) {
            callback.onFailed("appId或clientKey为空");
        } else {
            Log.d(TAG, "init appId:" + config.appId + " screenType:" + config.screenType);
            callback.onSuccess();
        }
    }

    public static void registerSwitchAccountCallback(SwitchAccountCallback callback) {
        switchAccountCallback = callback;
    }

    public static void registerExitGameCallback(ExitGameCallback callback) {
        exitGameCallback = callback;
    }

    public static void login(Activity activity, LoginCallback callback) {
        guests++;
        UserInfo user = new UserInfo("guest" + guests, UUID.randomUUID().toString(), "guest" + guests);
        UserHelper.signIn(user);
        callback.onLoginSuccess(user);
    }

    public static void submitRoleInfo(Activity activity, RoleInfo role) {
        submittedRoles.add(role);
        Log.d(TAG, "submitRoleInfo dataType:" + role.dataType + " roleID:" + role.roleID
                + " roleLevel:" + role.roleLevel + " userNAME:" + role.userNAME);
    }

    /** Every RoleInfo submitted, in order. */
    public static List<RoleInfo> getSubmittedRoles() { return submittedRoles; }

    /** For a test's own call only: nothing in the project sets it. */
    public static void setPays(boolean pay) { pays = pay; }

    public static PayParams getLastPayParams() { return lastPayParams; }

    public static void pay(Activity activity, PayParams params, PayCallback callback) {
        lastPayParams = params;
        if (pays) {
            callback.onPaySuccess();
        } else {
            callback.onPayFail("未支付");
        }
    }

    /** The exit confirmation: its confirm button calls the registered ExitGameCallback. */
    public static void exitGame(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGameCallback.onExitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void onDestroyed(Activity activity) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
