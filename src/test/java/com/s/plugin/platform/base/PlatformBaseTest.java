/*
 * Tests the platform jobs of SPlatformWrapper through the example host, each starting from a fresh
 * launch with the wrapper's SDK flags cleared. Results are read back from what MoWanGame records,
 * from the Logger trace, and from Robolectric's dialog, toast and window shadows; init failures
 * are made by editing the app's meta-data in Robolectric's package manager.
 */
package com.s.plugin.platform.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.mowan.sysdk.entity.PayParams;
import com.mowan.sysdk.entity.RoleInfo;
import com.mowan.sysdk.main.MoWanGame;
import com.s.core.plugin.PluginManager;
import com.s.example.ExampleHostActivity;
import com.s.example.ExampleHostTest;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.platform.util.DialogHelper;
import com.s.plugin.share.SShareWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform jobs, through the example host and SPlatformWrapper on the stand-in SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBaseTest {

    private ExampleHostActivity activity;
    private SPlatformWrapper wrapper;

    /** The plugins outlive each test in this JVM, so each test starts with the SDK not ready. */
    @Before
    public void launchHost() {
        launch();
        wrapper.sdkReady = false;
        wrapper.initStarted = false;
    }

    private void launch() {
        activity = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
        wrapper = (SPlatformWrapper) PluginManager.getInstance().findPluginByTag(0);
    }

    private static Bundle metaData() {
        // Edits to this live Bundle show up in later getExtraInfo reads, so a test can change
        // appid between launches or before a retry.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.s.plugin").applicationInfo.metaData;
    }

    private static void idle(long millis) {
        // Moves the paused main-looper clock forward and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Takes key, value pairs: map("a", "1", "b", "2") gives {a=1, b=2}; an odd count
            // throws ArrayIndexOutOfBoundsException on the last key.
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static AlertDialog click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void hostStartLoadsBothWrappersAndInitsTheSdk() {
        launch();
        assertNotNull(PluginManager.getInstance().findPluginByName(SShareWrapper.class.getName()));
        assertTrue(wrapper.sdkReady);
    }

    @Test
    public void loginBeforeTheSdkIsReadyRunsInitThenSignsIn() {
        wrapper.logoutUser();
        // With the SDK not ready, doLogin first runs init, which finishes at once, and the user
        // comes 2000 ms later: still null at 1999 ms, set at 2000.
        wrapper.doLogin();
        assertTrue(wrapper.sdkReady);
        idle(1999);
        assertNull(wrapper.getUser());
        idle(1);
        assertNotNull(wrapper.getUser().get("userID"));
        assertNotNull(wrapper.getUser().get("token"));
    }

    @Test
    public void accountSwitchSignsInAgainAsAnotherUser() {
        wrapper.doLogin();
        idle(2000);
        String first = wrapper.getUser().get("userID");
        // The switch drops the user at once; the next sign-in gives a new guest, so the user ID
        // differs.
        wrapper.doAccountSwitch();
        assertNull(wrapper.getUser());
        idle(2000);
        assertNotEquals(first, wrapper.getUser().get("userID"));
    }

    @Test
    public void roleReportsSendTheTypeAndNumbersAsStrings() {
        wrapper.doLogin();
        idle(2000);
        Map<String, String> role = map("roleId", "r1", "roleName", "hero", "roleLevel", "12", "serverId", "s1",
                "serverName", "one", "vipLevel", "3", "money", "500", "isNewRole", "true");
        // This is the live list, which keeps roles from earlier tests, so first marks where this
        // test's reports begin.
        List<RoleInfo> roles = MoWanGame.getSubmittedRoles();
        int first = roles.size();
        wrapper.setRoleInfo(role);
        // A new role is expected to report data type 2 and an existing one 3; a level upgrade
        // reports 4 with the new level, all numbers as strings.
        role.put("isNewRole", "false");
        wrapper.setRoleInfo(role);
        wrapper.onRoleLevelUpgrade(13);
        activity.onBackPressed();
        wrapper.onRoleLevelUpgrade(14);

        RoleInfo created = roles.get(first);
        assertEquals(Arrays.asList("2", "r1", "hero", "12", "3", "500", "s1", "one"), Arrays.asList(created.dataType,
                created.roleID, created.roleNAME, created.roleLevel, created.vipLevel, created.moneyNum,
                created.serverID, created.serverNAME));
        assertFalse(created.userNAME.isEmpty());
        assertEquals("3", roles.get(first + 1).dataType);
        assertEquals(Arrays.asList("4", "13"), Arrays.asList(roles.get(first + 2).dataType, roles.get(first + 2).roleLevel));
        // The report after the host's back press is expected to carry an empty user name.
        assertEquals("", roles.get(first + 3).userNAME);
    }

    @Test
    public void payHandsTheProductToTheSdkAndReportsTheResult() {
        Map<String, String> product = map("price", "6", "productId", "gem6", "productName", "60 gems", "roleId", "r1",
                "roleName", "hero", "serverId", "s1", "serverName", "one", "extension", "order-1");
        String paid = SPlatformWrapper.class.getName() + "->notifyPaySuccess productId:gem6";

        wrapper.doPay(product);
        PayParams params = MoWanGame.getLastPayParams();
        assertEquals(Arrays.asList("6", "gem6", "60 gems", "r1", "hero", "s1", "one", "order-1"), Arrays.asList(
                params.origPrice, params.productID, params.productNAME, params.roleID, params.roleNAME,
                params.serverID, params.serverNAME, params.extension));
        // By default the SDK answers unpaid, so only the failure line with the SDK's error text is
        // logged.
        assertFalse(ExampleHostTest.trace().contains(paid));
        assertTrue(ExampleHostTest.trace().contains(SPlatformWrapper.class.getName()
                + "->notifyPayFailed productId:gem6 error:未支付"));

        MoWanGame.setPays(true);
        wrapper.doPay(product);
        // pays is static, so it is set back to keep later tests on the unpaid answer.
        MoWanGame.setPays(false);
        assertTrue(ExampleHostTest.trace().contains(paid));
    }

    /** A test must not confirm it: that ends the JVM through System.exit. */
    @Test
    public void exitOpensTheSdkExitConfirmation() {
        wrapper.doExit();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void initWithoutAppidShowsTheErrorDialog() {
        metaData().remove("appid");
        launch();
        assertFalse(wrapper.sdkReady);
        // Without the key, the dialog is expected to show org.json's message for a missing value,
        // and the SDK stays not ready.
        assertEquals("No value for appid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void initFailureDialogsRetryOrExit() {
        metaData().putString("appid", "");
        launch();
        // An empty appid gets past the meta-data read and fails in the SDK's init, whose error
        // text the dialog shows.
        assertEquals("appId或clientKey为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(DialogHelper.getDialogTitle(), shadowOf(click(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        // Each negative click opens the next dialog: first one showing the title text, then one
        // showing the message text.
        assertEquals(DialogHelper.getDialogMessage(), shadowOf(click(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请退出游戏", ShadowToast.getTextOfLatestToast());
        // Giving up ends with a toast and the window no longer taking touches.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        launch();
        metaData().putString("appid", "10001");
        // The meta-data is fixed after the launch, so the retry reads the new appid and init
        // succeeds.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(wrapper.sdkReady);
    }
}
