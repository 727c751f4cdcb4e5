/*
 * Base type for plugins that receive Activity callbacks forwarded by PluginManager. init stores
 * the Activity that getActivity later returns, and every default hook only logs the class name and
 * hook name through Logger. Subclasses override the hooks they need, calling super to keep the log
 * line, and give a tag that PluginManager.findPluginByTag matches.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.util.Logger;

public abstract class BasePlugin {

    /**
     * Null until init runs; a later init call replaces it.
     */
    private Activity activity;
    protected Activity getActivity() {
        return activity;
    }

    /**
     * findPluginByTag returns the first registered plugin with a matching tag, so plugins that
     * share a tag shadow the later ones.
     */
    public abstract int getTag();

    protected void init(Activity activity) {
        this.activity = activity;
        Logger.log(getClass().getName() + "->init");
    }

    protected void onStart(){
        Logger.log(getClass().getName() + "->onStart");
    }

    protected void onPause(){
        Logger.log(getClass().getName() + "->onPause");
    }

    protected void onResume(){
        Logger.log(getClass().getName() + "->onResume");
    }

    protected void onStop(){
        Logger.log(getClass().getName() + "->onStop");
    }

    protected void onDestroy(){
        Logger.log(getClass().getName() + "->onDestroy");
    }

    protected void onRestart(){
        Logger.log(getClass().getName() + "->onRestart");
    }

    protected void onNewIntent(Intent intent){
        Logger.log(getClass().getName() + "->onNewIntent");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Logger.log(getClass().getName() + "->onActivityResult");
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.log(getClass().getName() + "->onConfigurationChanged");
    }

    protected void onWindowFocusChanged(boolean hasFocus){
        Logger.log(getClass().getName() + "->onWindowFocusChanged");
    }

    protected void onSaveInstanceState(Bundle outState) {
        Logger.log(getClass().getName() + "->onSaveInstanceState");
    }

    protected void onBackPressed(){
        Logger.log(getClass().getName() + "->onBackPressed");
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Logger.log(getClass().getName() + "->onRequestPermissionsResult");
    }

    /**
     * The default only logs; PluginManager.release forwards here but leaves the plugin registered.
     */
    protected void release(){
        Logger.log(getClass().getName() + "->release");
    }
}
