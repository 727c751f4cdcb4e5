/*
 * Drives the example host under Robolectric and checks PluginManager through the Logger lines that
 * ShadowLog keeps, each a plug-in's class name, an arrow and the hook. The manager is one instance
 * across tests, so a test needing a clean trace resets ShadowLog itself, and order is checked on
 * the first matching line.
 */
package com.s.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.mowan.sysdk.database.UserHelper;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.plugin.share.SharePlugin;
import com.s.core.util.Logger;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.share.SShareWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ExampleHostTest {

    private static final String PLATFORM = SPlatformWrapper.class.getName();
    private static final String SHARE = SShareWrapper.class.getName();

    private ActivityController<ExampleHostActivity> host;
    private final PluginManager manager = PluginManager.getInstance();

    @Before
    public void launchHost() {
        // setup runs create, start and resume, so the trace already holds init, onStart and
        // onResume for each plug-in.
        host = Robolectric.buildActivity(ExampleHostActivity.class).setup();
    }

    /** The Logger lines of this test. */
    public static List<String> trace() {
        return ShadowLog.getLogsForTag(Logger.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void lifecycleReachesEveryPluginInRegistrationOrder() {
        ExampleHostActivity activity = host.get();
        ((PlatformPlugin) manager.findPluginByTag(0)).doLogin();
        // The login result arrives after 2000 ms of main-looper time, so idling that long
        // completes the sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNotNull(UserHelper.getSmallUserInfo().getUsername());

        activity.onNewIntent(new Intent());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(true);
        activity.onSaveInstanceState(new Bundle());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onBackPressed();
        // A restart between two stops puts onRestart into the trace and leaves the Activity
        // stopped before destroy.
        host.pause().stop().restart().stop().destroy();

        // After destroy and release the SDK's stored user is expected to have no name again.
        assertNull(UserHelper.getSmallUserInfo().getUsername());
        List<String> trace = trace();
        for (String hook : new String[] {"init", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onConfigurationChanged", "onWindowFocusChanged", "onSaveInstanceState",
                "onRequestPermissionsResult", "onBackPressed", "onPause", "onStop", "onRestart", "onDestroy",
                "release"}) {
            int platform = trace.indexOf(PLATFORM + "->" + hook);
            // indexOf finds a hook's first line; a missing share line gives -1 and fails too, as
            // does a platform line after the share one.
            assertTrue(hook, platform >= 0 && platform < trace.indexOf(SHARE + "->" + hook));
        }
    }

    @Test
    public void registryKeepsOnePluginAClassAndFindsByTypeAndTag() {
        assertFalse(manager.register(null));
        // A second SShareWrapper is refused because the host has already registered that class;
        // String is refused as not a plug-in.
        assertFalse(manager.register(new SShareWrapper()));
        assertFalse(manager.registerClass(String.class));
        manager.loadDefaultPlugins();
        // Loading the defaults again must not add copies: after the reset, exactly one onPause
        // line per plug-in may follow.
        ShadowLog.reset();
        manager.onPause();
        assertEquals(Arrays.asList(PLATFORM + "->onPause", SHARE + "->onPause"), trace());

        assertTrue(manager.findPluginByType(PlatformPlugin.class) instanceof SPlatformWrapper);
        assertTrue(manager.findPluginByTag(0) instanceof SPlatformWrapper);
        assertTrue(manager.findPluginByTag(1) instanceof SShareWrapper);
    }

    @Test
    public void shareLogsTheContentsAndEachSocial() {
        ((SharePlugin) manager.findPluginByTag(1)).doShare(Collections.singletonMap("title", "hi"), new int[] {1, 3});
        // The expected line uses Map.toString and Arrays.toString formats, with a tab before
        // toSocials.
        assertTrue(trace().contains(SHARE + "->doShare contents:{title=hi}\ttoSocials:[1, 3]"));
    }
}
