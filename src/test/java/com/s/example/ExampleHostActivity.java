/*
 * A game Activity that loads the default plug-ins and inits them in onCreate, then hands each
 * lifecycle, intent, activity result, configuration, focus, saved state, back press and permission
 * callback to PluginManager. Every override runs the Activity's own method first and the plug-ins
 * second, and the tests look for each plug-in's trace line for each of these hooks.
 */
package com.s.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.PluginManager;

/**
 * Example host: the game's Activity, which starts the plug-ins and forwards its lifecycle to them.
 */
public class ExampleHostActivity extends Activity {

    private final PluginManager plugins = PluginManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading must come before initAll, so that init reaches the default plug-ins.
        plugins.loadDefaultPlugins();
        plugins.initAll(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugins.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugins.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugins.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugins.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugins.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        plugins.onDestroy();
        // release follows onDestroy, so the plug-ins get their last lifecycle call while still
        // loaded.
        plugins.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugins.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugins.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        plugins.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        plugins.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        plugins.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The plug-ins hear of the back press only after the Activity's default handling has run.
        super.onBackPressed();
        plugins.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        plugins.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
