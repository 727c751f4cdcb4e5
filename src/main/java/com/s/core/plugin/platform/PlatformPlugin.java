/*
 * Abstract plugin for a platform account and payment SDK, fixed to tag 0 for
 * PluginManager.findPluginByTag. Subclasses supply the platform description through the abstract
 * getters; the action methods by default only log their name and arguments, and subclasses
 * override them, calling super to keep that log line.
 */
package com.s.core.plugin.platform;

import com.s.core.plugin.BasePlugin;
import com.s.core.util.Logger;

import java.util.Map;

public abstract class PlatformPlugin extends BasePlugin{

    @Override
    public int getTag() {
        // SharePlugin uses 1, so findPluginByTag(0) returns the first registered platform plugin.
        return 0;
    }

    public abstract String getPlatformSDKVersion();
    public abstract String getChannel();
    public abstract boolean hasPlatformUserCenter();
    public abstract Map<String, String> getUser();
    public abstract Map<String, String> getExtraInfo();

    public void doLogin(){
        Logger.log(getClass().getName() + "->doLogin");
    }
    public void doAccountSwitch(){
        Logger.log(getClass().getName() + "->doAccountSwitch");
    }
    public void onRoleLevelUpgrade(int newLevel){
        Logger.log(getClass().getName() + "->onRoleLevelUpgrade newLevel:" + newLevel);
    }
    public void onRoleNameUpdate(String newName){
        Logger.log(getClass().getName() + "->onRoleNameUpdate newName:" + newName);
    }
    /**
     * info must not be null, because toString is called on it for the log line; the same holds for
     * setRoleInfo.
     */
    public void doPay(Map<String, String> info){
        Logger.log(getClass().getName() + "->doPay info:" + info.toString());
    }
    public void doExit(){
        Logger.log(getClass().getName() + "->doExit");
    }
    public void doAntiAddictionQuery(){
        Logger.log(getClass().getName() + "->doAntiAddictionQuery");
    }
    public void doEnterPlatform(){
        Logger.log(getClass().getName() + "->doEnterPlatform");
    }
    public void setRoleInfo(Map<String, String> info){
        Logger.log(getClass().getName() + "->setRoleInfo info:" + info.toString());
    }
    public void setHoverButtonLocation(int location){
        Logger.log(getClass().getName() + "->setHoverButtonLocation location:" + location);
    }
    /**
     * A null isHidden is logged as the text null.
     */
    public void setHoverButtonHidden(Boolean isHidden){
        Logger.log(getClass().getName() + "->setHoverButtonHidden isHidden:" + isHidden);
    }
}
