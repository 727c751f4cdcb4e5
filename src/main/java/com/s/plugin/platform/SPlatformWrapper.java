/*
 * Binds the platform plugin to the SDK. initSdk builds the SDK config from the appid and clientKey
 * meta data and the screen orientation, starts init, and registers account-switch and exit
 * callbacks; init success goes to onInitComplete and failure to a non-cancelable retry dialog.
 * Login runs only when sdkReady is set, otherwise it starts init. Role data are submitted with a
 * type code on role set, level-up and exit, and pay turns the inherited productInfo into SDK pay
 * parameters and reports back through notifyPaySuccess or notifyPayFailed. The static helpers and
 * nested listeners drive the chain of error dialogs.
 */
package com.s.plugin.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.mowan.sysdk.callback.ExitGameCallback;
import com.mowan.sysdk.callback.LoginCallback;
import com.mowan.sysdk.callback.PayCallback;
import com.mowan.sysdk.callback.SwitchAccountCallback;
import com.mowan.sysdk.database.UserHelper;
import com.mowan.sysdk.entity.PayParams;
import com.mowan.sysdk.entity.RoleInfo;
import com.mowan.sysdk.entity.UserInfo;
import com.mowan.sysdk.http.callback.InitCallback;
import com.mowan.sysdk.main.MoWanConfig;
import com.mowan.sysdk.main.MoWanGame;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.order.OrderFactory;
import com.s.plugin.platform.order.PayOrder;
import com.s.plugin.platform.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class SPlatformWrapper extends PlatformBase {

    @Override
    protected void initSdk() {
        // Returns early once init has started, so a second call while it runs starts nothing.
        // showError clears initStarted, so init can run again after a failure.
        if (initStarted) {
            return;
        }
        initStarted = true;
        try {

            // If reading the meta data throws JSONException, init stops and shows the error dialog.
            // Screen type is orientation plus one, so 0 becomes 1.
            MoWanConfig config = MoWanConfig.create()
                    .setAppId(getMetaData().getString("appid"))
                    .setClientKey(getMetaData().getString("clientKey"))

                    .setLogEnable(true)   //日志开关
                    .setScreenType(getScreenInfo().orientation+1) //横竖屏显示标识
                    .build();
            // Success hands off to onInitComplete; failure passes the SDK's message to showError,
            // which shows the retry dialog.
            MoWanGame.init(getActivity(), config, new InitCallback() {
                @Override
                public void onSuccess() {
                    onInitComplete();
                }

                @Override
                public void onFailed(String error) {
                    Log.d("1111", "初始化失败：" + error);
                    showError(OrderFactory.createError(error));
                }


            });
            // An SDK-side account switch logs the user out locally and restarts login, which again
            // waits for sdkReady.
            MoWanGame.registerSwitchAccountCallback(new SwitchAccountCallback() {
                @Override
                public void onSwitchAccount() {
                    logoutUser();
                    doLogin();
                }
            });
            // Role data with type "5" is submitted before finish and exit; System.exit(0) ends the
            // process, so nothing after it runs.
            MoWanGame.registerExitGameCallback(new ExitGameCallback() {
                @Override
                public void onExitGame() {
                    submitRoleData("5");
                    getActivity().finish();
                    System.exit(0);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /**
     * Shows the init failure dialog with the error's message. Init is no longer running.
     */
    public void showError(Exception error) {
        initStarted = false;
        showDialog(this, error.getMessage());
    }

    /**
     * Non-cancelable, so the user must pick: the positive button reruns initSdk through
     * RetryInitListener, the negative one opens the exit confirmation from exitWithMessage.
     */
    static void showDialog(SPlatformWrapper wrapper, String message) {
        new AlertDialog.Builder(wrapper.getActivity())
                .setCancelable(false)
                .setTitle(DialogHelper.getDialogTitle())
                .setMessage(message)
                .setPositiveButton("重试", new RetryInitListener(wrapper))
                .setNegativeButton("退出", new ExitErrorListener(wrapper))
                .show();
    }

    static void retryInit(SPlatformWrapper wrapper) {
        wrapper.initSdk();
    }

    /**
     * Second step of leaving after a failed init: confirming disables touches and shows a toast,
     * cancelling returns to the retry dialog. The message shown is DialogHelper.getDialogTitle, as
     * passed by ExitErrorListener.
     */
    static void exitWithMessage(SPlatformWrapper wrapper, String message) {
        new AlertDialog.Builder(wrapper.getActivity())
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("确定", new ExitToastListener(wrapper))
                .setNegativeButton("取消", new DialogRetryListener(wrapper))
                .show();
    }

    /**
     * The game's window takes no more touches.
     */
    static void disableGame(SPlatformWrapper wrapper) {
        // The Activity is not finished and the flag is never cleared in this class, so the user
        // has to leave the app.
        wrapper.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Static accessors for the nested listener classes, which hold only a wrapper reference.
     */
    static Context getContext(SPlatformWrapper wrapper) {
        return wrapper.getActivity();
    }

    static void setSdkReady(SPlatformWrapper wrapper, boolean ready) {
        wrapper.sdkReady = ready;
    }

    @Override
    public String getPlatformSDKVersion() {
        return "5.0";
    }

    @Override
    public String getChannel() {
        return "mowan";
    }

    @Override
    public void doLogin() {
        super.doLogin();
        loginRequested = true;
        // When the SDK is not ready, this only starts init (unless it is running) and does not
        // open login itself.
        // loginRequested records the request.
        if (!sdkReady) {
            initSdk();
        } else {
            // Login opens on the main thread 2000 ms after the call. A success turns the SDK user
            // into a map with keys "userID" and "token" for handleLoginResult; a cancel calls
            // nothing.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MoWanGame.login(getActivity(), new LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            Map<String,String> map = new HashMap<>();
                            map.put("userID",userInfo.getUid());
                            map.put("token",userInfo.getToken());
                            handleLoginResult(map);
                        }

                        @Override
                        public void onLoginCancel() {

                        }
                    });
                }
            }, 2000);

        }
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // Reads the inherited roleInfo after super.setRoleInfo has run: type "2" for a new role,
        // "3" otherwise.
        if (roleInfo.isNewRole){
            submitRoleData("2");
        }else {
            submitRoleData("3");
        }
    }


    @Override
    public void onRoleLevelUpgrade(int newLevel) {
        super.onRoleLevelUpgrade(newLevel);
        // The submitted level comes from roleInfo.roleLevel, not from newLevel.
        submitRoleData("4");
    }

    /**
     * Builds the SDK role record from the inherited roleInfo and sends it with the given type
     * code; numeric fields become strings, e.g. roleLevel 12 is sent as "12".
     */
    private void submitRoleData(String dataType){
        RoleInfo mRoleInfo = new RoleInfo();
        mRoleInfo.setDataType(dataType);								//数据类型
        mRoleInfo.setMoneyNum(roleInfo.money+"");							//游戏货币
        mRoleInfo.setRoleID(roleInfo.roleId);								//角色ID
        mRoleInfo.setRoleNAME(roleInfo.roleName);							//角色名称
        mRoleInfo.setRoleLevel(roleInfo.roleLevel+"");							//角色等级
        mRoleInfo.setServerID(roleInfo.serverId);							//角色所在服务器ID
        mRoleInfo.setServerNAME(roleInfo.serverName);						//角色所在服务器名称
        mRoleInfo.setVipLevel(roleInfo.vipLevel+"");							//vip等级
        // Both time fields get the same fixed value on every submission.
        mRoleInfo.setRoleCreateTime("1569833251");						//角色创建时间，10位时间戳
        mRoleInfo.setRoleLevelUpTime("1569833251");						//角色升级时间，10位时间戳
        String userName = UserHelper.getSmallUserInfo().getUsername();
        if (userName == null){
            userName = "";
        }
        mRoleInfo.setUserNAME(userName);								//用户名
        MoWanGame.submitRoleInfo(getActivity(), mRoleInfo);
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        // Logout comes first; if the SDK is not ready, doLogin then only starts init and the new
        // login waits for it.
        logoutUser();
        doLogin();
    }

    @Override
    protected void pay(PayOrder order) {

        // Every field but extension comes from the inherited productInfo, not from order. Success
        // calls notifyPaySuccess; failure passes the SDK message to notifyPayFailed.
        PayParams payParams = new PayParams();
        payParams.setOrigPrice(productInfo.price);					//原价格
        payParams.setExtension(order.extension);						//透传的字段
        payParams.setProductID(productInfo.productId);						//购买的商品ID
        payParams.setProductNAME(productInfo.productName);					//购买的商品名称
        payParams.setRoleID(productInfo.roleId);						//购买商品的角色ID
        payParams.setRoleNAME(productInfo.roleName);					//购买商品的角色名称
        payParams.setServerID(productInfo.serverId);						//购买商品的角色所在服务器ID
        payParams.setServerNAME(productInfo.serverName);
        MoWanGame.pay(getActivity(), payParams, new PayCallback() {
            @Override
            public void onPaySuccess() {
                notifyPaySuccess();
            }

            @Override
            public void onPayFail(String errorMsg) {
                Log.i("1111", "onPayFail:" + errorMsg);
                notifyPayFailed(errorMsg);
            }

        });
    }

    @Override
    public void doExit() {
        super.doExit();
        // The SDK runs its own exit flow; the callback registered in initSdk is what finishes the
        // Activity and exits when it fires.
        MoWanGame.exitGame(getActivity());
    }

    @Override
    protected void setHoverButtonDefault() {
        applyHoverButtonLocation(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, so the log line comes before the SDK teardown.
        MoWanGame.onDestroyed(getActivity());
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        // Each back press logs the SDK user out, after the log line from super.
        UserHelper.logout();
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK gets the permission results together with the Activity.
        MoWanGame.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Each listener dismisses its dialog first and then calls one of the static helpers on the
     * wrapper it holds.
     */
    static class RetryInitListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        RetryInitListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.retryInit(this.wrapper);
        }
    }

    static class ExitErrorListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        ExitErrorListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.exitWithMessage(this.wrapper, DialogHelper.getDialogTitle());
        }
    }

    /**
     * Touches are disabled before the toast asks the user to quit.
     */
    static class ExitToastListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        ExitToastListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.disableGame(this.wrapper);
            Toast.makeText(SPlatformWrapper.getContext(this.wrapper), "请退出游戏", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns to the retry dialog with DialogHelper.getDialogMessage rather than the original
     * error text.
     */
    static class DialogRetryListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        DialogRetryListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.showDialog(this.wrapper, DialogHelper.getDialogMessage());
        }
    }

    /**
     * Sets sdkReady before calling onInitComplete, so the flag is already true when it runs.
     */
    static class InitConfirmListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        InitConfirmListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.setSdkReady(this.wrapper, true);
            this.wrapper.onInitComplete();
        }
    }

    /**
     * Clears sdkReady and reports a fixed failure message through showError, which resets
     * initStarted and shows the retry dialog.
     */
    static class InitCancelListener implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        InitCancelListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            SPlatformWrapper.setSdkReady(this.wrapper, false);
            this.wrapper.showError(DialogHelper.createError("初始化失败"));
        }
    }
}
