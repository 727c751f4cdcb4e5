/*
 * Holds a channel wrapper's shared state: SDK readiness, the signed-in user map, and the role and
 * product last passed in. init hands over to the subclass's initSdk, which reports back through
 * onInitComplete to mark the SDK ready and replay a login asked for earlier. Role and pay calls
 * copy the game's string maps into roleInfo and productInfo, and the pay result logs read the
 * product back from there.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.util.Logger;
import com.s.plugin.platform.order.PayOrder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the SDK state, the user, the role and the product for a channel wrapper. The wrapper
 * starts its SDK in initSdk and calls onInitComplete once the SDK is ready.
 */
public abstract class PlatformBase extends PlatformPlugin {

    public static class Role {
        public String roleId, roleName, serverId, serverName;
        public int roleLevel, vipLevel, money;
        public boolean isNewRole;
    }

    public static class Product {
        public String price, productId, productName, roleId, roleName, serverId, serverName;
    }

    public static class ScreenInfo {
        /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or SCREEN_ORIENTATION_PORTRAIT (1). */
        public int orientation;
    }

    protected boolean initStarted;
    protected boolean sdkReady;
    /** Set by a login asked for before the SDK was ready, so that onInitComplete runs it. */
    protected boolean loginRequested;
    protected final Role roleInfo = new Role();
    protected final Product productInfo = new Product();
    private Map<String, String> user;

    /**
     * Must start the channel SDK and call onInitComplete once it is ready; init calls it only
     * after PlatformPlugin.init has returned.
     */
    protected abstract void initSdk();
    protected abstract void pay(PayOrder order);
    protected abstract void setHoverButtonDefault();

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        initSdk();
    }

    /**
     * sdkReady is set before anything else, so the hover button setup and a replayed doLogin both
     * run with the SDK marked ready. loginRequested stays set until handleLoginResult clears it.
     */
    public void onInitComplete() {
        sdkReady = true;
        setHoverButtonDefault();
        if (loginRequested) {
            doLogin();
        }
    }

    /**
     * The application's manifest meta-data.
     */
    protected JSONObject getMetaData() {
        return new JSONObject(getExtraInfo());
    }

    protected ScreenInfo getScreenInfo() {
        ScreenInfo info = new ScreenInfo();
        // Any orientation other than landscape, including undefined or square, maps to portrait.
        info.orientation = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        return info;
    }

    /**
     * result must not be null, since its userID is read for the log; the map is kept as passed,
     * not copied, so getUser hands back this same object.
     */
    protected void handleLoginResult(Map<String, String> result) {
        user = result;
        loginRequested = false;
        Logger.log(getClass().getName() + "->handleLoginResult userID:" + result.get("userID"));
    }

    protected void logoutUser() {
        user = null;
    }

    @Override
    public Map<String, String> getUser() {
        return user;
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return false;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        Map<String, String> info = new HashMap<>();
        try {
            Bundle metaData = getActivity().getPackageManager().getApplicationInfo(
                    getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : metaData.keySet()) {
                // String.valueOf turns an int entry such as 10001 into "10001" and a boolean into
                // "true". If the own package is not found, the map comes back empty.
                info.put(key, String.valueOf(metaData.get(key)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        roleInfo.roleId = info.get("roleId");
        roleInfo.roleName = info.get("roleName");
        // roleLevel, vipLevel and money must be decimal strings, or parseInt throws
        // NumberFormatException after roleId and roleName are already updated.
        roleInfo.roleLevel = Integer.parseInt(info.get("roleLevel"));
        roleInfo.serverId = info.get("serverId");
        roleInfo.serverName = info.get("serverName");
        roleInfo.vipLevel = Integer.parseInt(info.get("vipLevel"));
        roleInfo.money = Integer.parseInt(info.get("money"));
        roleInfo.isNewRole = Boolean.parseBoolean(info.get("isNewRole"));
    }

    @Override
    public void onRoleLevelUpgrade(int newLevel) {
        super.onRoleLevelUpgrade(newLevel);
        roleInfo.roleLevel = newLevel;
    }

    @Override
    public void onRoleNameUpdate(String newName) {
        super.onRoleNameUpdate(newName);
        roleInfo.roleName = newName;
    }

    @Override
    public void doPay(Map<String, String> info) {
        super.doPay(info);
        productInfo.price = info.get("price");
        productInfo.productId = info.get("productId");
        productInfo.productName = info.get("productName");
        productInfo.roleId = info.get("roleId");
        productInfo.roleName = info.get("roleName");
        productInfo.serverId = info.get("serverId");
        productInfo.serverName = info.get("serverName");
        // A missing key leaves its field null; extension is the only value handed to pay, the
        // others reach the subclass through productInfo.
        pay(new PayOrder(info.get("extension")));
    }

    /**
     * Reports the product of the latest doPay: with productId gem6 the line ends in
     * "->notifyPaySuccess productId:gem6".
     */
    protected void notifyPaySuccess() {
        Logger.log(getClass().getName() + "->notifyPaySuccess productId:" + productInfo.productId);
    }

    protected void notifyPayFailed(String error) {
        Logger.log(getClass().getName() + "->notifyPayFailed productId:" + productInfo.productId + " error:" + error);
    }

    /**
     * The base has no hover button of its own, so it only logs the location.
     */
    protected void applyHoverButtonLocation(int location) {
        Logger.log(getClass().getName() + "->applyHoverButtonLocation location:" + location);
    }
}
