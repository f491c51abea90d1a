/*
 * Singleton proxy the game calls for lifecycle, init, login, role reporting, pay and exit.
 * Lifecycle calls go straight to an optional inner IKWSdk created by reflection. Init, role
 * reporting and pay first talk to the pay server unless typeOfSdk is 9665. initSuperConfigs must
 * run before config is read or ikwSdk is used, and onCreate must run before init. The package's
 * callback classes finish each server step by calling back into ikwSdk or createOrderAndPay.
 */
package com.ralredex.abstractsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.bean.KWRoleInfo;
import com.ralredex.abstractsdk.interf.IKWGameExitCallback;
import com.ralredex.abstractsdk.interf.IKWSdk;
import com.ralredex.abstractsdk.interf.SuperInitCallback;
import com.ralredex.abstractsdk.interf.SuperLoginCallback;
import com.ralredex.abstractsdk.interf.SuperPayCallback;
import com.ralredex.abstractsdk.util.HttpUtil;
import com.ralredex.abstractsdk.util.SP;
import com.ralredex.dialogs.GameExitDialog;
import com.ralredex.dialogs.ReflectFactory;
import com.ralredex.dialogs.XmlParamParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * SDK代理类
 */
public class SuperKWSdk implements IKWSdk {
    public static final String TAG = SuperKWSdk.class.getSimpleName();

    /**
     * Set by onCreate and replaced by each init. Init refuses to run while it is null, and
     * getContext returns it for the device-id cache.
     */
    private Activity gameAct;
    /**
     * Merged config from the two assets XML files; it stays null until initSuperConfigs runs.
     */
    private Map<String, String> sdkConfigData;
    /**
     * Inner implementation named by the sdkImplName config entry. It stays null when that entry is
     * empty, and every forwarding call then does nothing.
     */
    IKWSdk ikwSdk;
    /**
     * Game pay callback for the H5 route, set by SelectPaymentCallback and read by
     * PayWebViewClient and PayCancelListener.
     */
    public SuperPayCallback payCallback;
    /**
     * Set when init rejects its call. While it is true, login, collectData and pay refuse to work
     * and showExitGameDlg uses the built-in dialog. It starts false, so calls made before any init
     * are not blocked.
     */
    private boolean initFail;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance. The second null check inside the lock stops two racing threads from each creating
     * one.
     */
    private volatile static SuperKWSdk instance;

    public static SuperKWSdk getInstance() {
        if (instance == null) {
            synchronized (SuperKWSdk.class) {
                if (instance == null) {
                    instance = new SuperKWSdk();
                }
            }
        }

        return instance;
    }

    /**
     * True only when the config maps typeOfSdk to exactly "9665"; a missing key or unloaded config
     * gives false.
     */
    public boolean is9665Sdk() {
        return "9665".equals(getDataName("typeOfSdk"));
    }

    @Override
    public void onCreate(Activity act) {
        gameAct = act;
        if (ikwSdk != null) ikwSdk.onCreate(act);
    }

    @Override
    public void applicationOncreate(Application app) {
        if (ikwSdk != null) ikwSdk.applicationOncreate(app);
    }

    @Override
    public void onStart(Activity activity) {
        if (ikwSdk != null) ikwSdk.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (ikwSdk != null) ikwSdk.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (ikwSdk != null) ikwSdk.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (ikwSdk != null) ikwSdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (ikwSdk != null) ikwSdk.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (ikwSdk != null) ikwSdk.onRestart(activity);
    }

    @Override
    public synchronized void init(Activity activity, final SuperInitCallback initCallback) {
        // Fails when onCreate has not run yet, and sets initFail so that later login and pay calls
        // are refused too.
        if (gameAct == null) {
            initFail = true;
            initCallback.onInitFail("请先执行：SuperKWSdk.getInstance().onCreate();");
            return;
        }
        gameAct = activity;
        initFail = false;
        // The 9665 type skips the config checks and the update notice and initialises the inner
        // SDK directly.
        if (is9665Sdk()) {
            if (ikwSdk != null) ikwSdk.init(activity, initCallback);
            return;
        }
        // gameName and id must both be present in the merged config, which either XML file can
        // supply.
        if (TextUtils.isEmpty(getDataName("gameName"))) {
            initFail = true;
            initCallback.onInitFail("未在assets下配置kw9665_plugin_sdk.xml中的：gameName");
            return;
        }
        if (TextUtils.isEmpty(getDataName("id"))) {
            initFail = true;
            initCallback.onInitFail("未在assets下配置kw9665_plugin_sdk.xml中的：id");
            return;
        }

        String url = "http://pay.api.gamepay.example/api/Other/update_notice.html";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("version", getDataName("versionName"));
        // The inner init runs later from InitResultCallback: at once if the request fails, or
        // after UpdateChecker completes if it succeeds.
        HttpUtil.post(activity, url, params, new InitResultCallback(this,activity,initCallback));
    }

    @Override
    public synchronized void login(Activity activity, final SuperLoginCallback loginCallback) {
        if (initFail) {
            Toast.makeText(activity, "sdk尚未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ikwSdk != null) ikwSdk.login(activity, loginCallback);
    }

    @Override
    public void loginOut() {
        if (ikwSdk != null) ikwSdk.loginOut();
    }

    @Override
    public synchronized void collectData(Activity activity, KWRoleInfo roleInfo, Boolean type) {
        if (initFail) {
            Toast.makeText(activity, "sdk尚未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        if (is9665Sdk()) {
            if (ikwSdk != null) ikwSdk.collectData(activity, roleInfo, type);
            return;
        }

        String url = "http://pay.api.gamepay.example/api/Mber/get_roleinfo.html";
        TreeMap<String, String> params = new TreeMap<>();
        // Stored login fields by position: index 0 is sent as userID and index 3 as openid;
        // createOrderAndPay also sends index 1 as username.
        String[] loginInfo = SP.getLoginInfo(activity);
        params.put("userID", loginInfo[0]);
        params.put("openid", loginInfo[3]);
        params.put("roleID", roleInfo.getRoleId());
        // True posts "1" and false posts "2". A null type throws when it is unboxed here.
        params.put("type", type ? "1" : "2");
        params.put("roleName", roleInfo.getRoleName());
        params.put("serverID", roleInfo.getServerId());
        params.put("serverName", roleInfo.getServerName());
        params.put("rolelevel", roleInfo.getRoleLevel());
        params.put("balance", roleInfo.getBalance());
        params.put("vip", roleInfo.getVip());
        params.put("partyName", roleInfo.getPartyName());
        HttpUtil.post(null, url, params, new CollectInfoCallback(this, activity, roleInfo, type));
    }

    @Override
    public synchronized void pay(Activity activity, KWPayParams params, SuperPayCallback payCallback) {
        // Checks run in order and stop at the first failure, each with its own message. For
        // example, a price of 0 with a valid product name fails at the price check, which is in
        // fen, and buyNum is never examined.
        if (initFail) {
            payCallback.onPayFail("sdk尚未初始化");
            return;
        }
        if (params == null) {
            payCallback.onPayFail("支付参数不可为null");
            return;
        }
        if (TextUtils.isEmpty(params.getProductName())) {
            payCallback.onPayFail("商品名称，如：10元宝，一袋钻石，不可为空");
            return;
        }
        if (params.getPrice() <= 0) {
            payCallback.onPayFail("支付价格，单位：分，需大于0");
            return;
        }
        if (params.getBuyNum() <= 0) {
            payCallback.onPayFail("购买数量，一般都是1");
            return;
        }

        // Validation applies to the 9665 type too, but after it the inner SDK pays directly, with
        // no server order.
        if (is9665Sdk()) {
            if (ikwSdk != null) ikwSdk.pay(activity, params, payCallback);
            return;
        }

        String[] loginInfo = SP.getLoginInfo(activity);

        // First asks the server which route to use for this user and amount. SelectPaymentCallback
        // then either opens the H5 screen or calls createOrderAndPay.
        String selectUrl = "http://pay.api.gamepay.example/api/Order/select_payment.html";
        TreeMap<String, String> selectParams = new TreeMap<>();
        selectParams.put("userID", loginInfo[0]);
        selectParams.put("money", String.valueOf(params.getPrice()));
        HttpUtil.post(activity, selectUrl, selectParams, new SelectPaymentCallback(this, payCallback, activity, params, loginInfo));
    }

    /**
     * 不带H5填充的支付
     */
    final void createOrderAndPay(String[] loginInfo, Activity activity, KWPayParams params, SuperPayCallback payCallback) {
        /*获取订单号*/

        String url = "http://pay.api.gamepay.example/api/Order/createOrder.html";
        // Posts the game order id as cpOrderID, with the product, amount, stored user fields and
        // role details. CreateOrderCallback then swaps in the server's order id and calls the
        // inner pay.
        TreeMap<String, String> orderParams = new TreeMap<>();
        orderParams.put("cpOrderID", params.getGameOrderId());
        orderParams.put("productName", params.getProductName());
        orderParams.put("productBody", params.getShowGoodsName());
        orderParams.put("money", String.valueOf(params.getPrice()));
        orderParams.put("username", loginInfo[1]);
        orderParams.put("userID", loginInfo[0]);
        orderParams.put("openid", loginInfo[3]);
        orderParams.put("roleID", params.getRoleId());
        orderParams.put("roleName", params.getRoleName());
        orderParams.put("serverID", params.getServerId());
        orderParams.put("serverName", params.getServerName());
        orderParams.put("extension", params.getExtension());
        HttpUtil.post(activity, url, orderParams, new CreateOrderCallback(this,params, activity, payCallback));
    }


    /**
     * 设备信息，首次获取后缓存
     */
    @Override
    public String getDeviceInfo() {
        // Cached in SP under superDevice through the activity from onCreate; the inner SDK is
        // asked only when the cache is empty.
        String superDeviceId = SP.getString(getContext(), "superDevice");
        if (TextUtils.isEmpty(superDeviceId)) {
            if (ikwSdk != null) superDeviceId = ikwSdk.getDeviceInfo();
            // An empty inner value becomes no_device_info. That value is cached too, so the inner
            // SDK is never asked again.
            if (TextUtils.isEmpty(superDeviceId)) superDeviceId = "no_device_info";
            SP.put(getContext(), "superDevice", superDeviceId);
        }
        return superDeviceId;
    }

    @Override
    public void showExitGameDlg(Activity activity, IKWGameExitCallback callback) {
        // After a rejected init, the built-in GameExitDialog replaces the inner SDK's exit dialog.
        if (initFail) {
            GameExitDialog exitDialog = new GameExitDialog(activity, "", false);
            exitDialog.showExitDialog(activity, callback);
            return;
        }

        if (ikwSdk != null) ikwSdk.showExitGameDlg(activity, callback);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (ikwSdk != null) ikwSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        if (ikwSdk != null) ikwSdk.onNewIntent(act, intent);
    }

    @Override
    public void onConfigurationChanged(Activity act, Configuration configuration) {
        if (ikwSdk != null) ikwSdk.onConfigurationChanged(act, configuration);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (ikwSdk != null) ikwSdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void sdkDestroy() {
        if (ikwSdk != null) ikwSdk.sdkDestroy();
    }

    public Activity getContext() {
        return gameAct;
    }

    public String getDataName(String nameKey) {
        return sdkConfigData == null ? null : sdkConfigData.get(nameKey);
    }

    public void initSuperConfigs(Context context) {
        // The plugin file is merged over the impl file, so a key present in both takes the plugin
        // value. If the impl parse returns null, the plugin map is used as is, even if it is also
        // null.
        sdkConfigData = XmlParamParser.parseParams(context, "kw9665_impl_sdk.xml");
        Map<String, String> config9665 = XmlParamParser.parseParams(context, "kw9665_plugin_sdk.xml");

        // The reflection step that follows reads the merged map, so sdkImplName may come from
        // either file, and ikwSdk is created only when that entry is non-empty.
        if (sdkConfigData == null) {
            sdkConfigData = config9665;
        } else if (config9665 != null) {
            sdkConfigData.putAll(config9665);
        }

        //创建自定义SDK实现
        if (!TextUtils.isEmpty(getDataName("sdkImplName")))
            ikwSdk = (IKWSdk) ReflectFactory.createInstance("sdkImplName");
    }
}
