/*
 * Single shared registry that keeps plugins in registration order and forwards each Activity
 * callback to all of them in that order. Plugins come in through register, through registerClass,
 * which builds one by reflection, or through loadDefaultPlugins, which tries two built-in class
 * names and skips those not present. initAll hands the Activity to every registered plugin, so it
 * must run after registration for getActivity to return non-null. Lookups are linear scans that
 * return the first match or null.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {

    /**
     * Loaded by loadDefaultPlugins in this order; a name with no class behind it is skipped
     * without error.
     */
    private final String[] wrapperClassNames = new String[] {
            "com.s.plugin.platform.SPlatformWrapper",
            "com.s.plugin.share.SShareWrapper",
    };

    private static PluginManager instance;

    private List<BasePlugin> plugins;

    private PluginManager() {
        plugins = new ArrayList<>();
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same one.
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * False for null or when a plugin with the same class name is already registered, so each
     * class appears at most once; otherwise the result of ArrayList.add, which is true.
     */
    public boolean register(BasePlugin newPlugin) {
        return newPlugin != null && findPlugin(newPlugin.getClass()) == null && plugins.add(newPlugin);
    }

    /**
     * The class needs a public no-argument constructor; if newInstance fails or the object is not
     * a BasePlugin, the stack trace is printed and false is returned.
     */
    public boolean registerClass(Class<?> pluginClass) {
        if (pluginClass != null && findPlugin(pluginClass) == null) {
            try {
                return register((BasePlugin) pluginClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Matches by fully qualified class name, not by subtype; use findPluginByType to match
     * subclasses.
     */
    public BasePlugin findPlugin(Class<?> pluginClass) {
        for (BasePlugin plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginClass.getName())) {
                return plugin;
            }
        }
        return null;
    }

    public BasePlugin findPluginByName(String name) {
        for (BasePlugin plugin : plugins) {
            if (plugin.getClass().getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Also matches subclasses, e.g. PlatformPlugin.class finds a registered SPlatformWrapper.
     */
    public BasePlugin findPluginByType(Class<?> pluginType) {
        for (BasePlugin plugin : plugins) {
            if (pluginType.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        return null;
    }

    public BasePlugin findPluginByTag(int tag){
        for(BasePlugin plugin : plugins){
            if (tag == plugin.getTag())
                return plugin;
        }
        return null;
    }

    public void initAll(Activity activity){
        for (BasePlugin plugin : plugins) {
            plugin.init(activity);
        }
    }

    public void loadDefaultPlugins() {
        for (String name : wrapperClassNames) {
            if (findPluginByName(name) == null) {
                try {
                    Class<?> pluginClass = Class.forName(name);
                    registerClass(pluginClass);
                } catch (ClassNotFoundException e) {
                    // Ignore it
                }
            }
        }
    }

    /**
     * This and every forwarder below call plugins in registration order with no catch, so an
     * exception from one plugin skips the ones after it.
     */
    public void onStart(){
        for (BasePlugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause(){
        for (BasePlugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume(){
        for (BasePlugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop(){
        for (BasePlugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy(){
        for (BasePlugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart(){
        for (BasePlugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent intent){
        for (BasePlugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        for (BasePlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (BasePlugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean focused){
        for (BasePlugin plugin : plugins) {
            plugin.onWindowFocusChanged(focused);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePlugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed(){
        for (BasePlugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        for (BasePlugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void release(){
        for (BasePlugin plugin : plugins) {
            plugin.release();
        }
    }
}
