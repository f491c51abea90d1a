/*
 * Decides which plugin archive to load and loads it. checkUpdate must run first: it reads the
 * bundled config and asset MD5, prunes a stale cached archive, records the activity and plugin
 * path that every later step uses, and posts the version to the server. VersionCheckCallback and
 * DownloadCallback then either fetch a new archive into pluginFile or fall back to downloadPlugin,
 * which installs the cached file or copies the bundled asset through InstallTask; installPlugin
 * checks the signature and reports to the listener.
 */
package com.obrario.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.obrario.gamesdk.plugin.Utils;
import com.obrario.loadingview.LoadingDlg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PluginUpdater {
    static final String tag = PluginUpdater.class.getSimpleName();
    Activity activity;
    File pluginFile;
    private UpdateListener listener;
    private LoadingDlg loadingDialog;
    private boolean bugMode;
    /**
     * Starts as defVer from sdk.ini and is raised to the cached archive's version code when that
     * is higher; it is the version sent to the server.
     */
    private int version;

    private Callback.CommonCallback<String> versionCallback = new VersionCheckCallback(this);

    Callback.ProgressCallback<File> downloadCallback = new DownloadCallback(this);


    /**
     * 获取需要更新的apk的版本号
     */
    private int getApkVersionCode(String absPath) {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager()
                    .getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
            Log.e(tag, "parse apk fail:" + e);
            e.printStackTrace();
            // -1 marks an unreadable archive, e.g. when getPackageArchiveInfo returns null and the
            // field access throws.
            versionCode = -1;
        }
        return versionCode;

    }

    private void notifySuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void notifyFailure(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    /**
     * Loads the plugin only when the archive's signature matches; either way the loading dialog is
     * dismissed and the listener told the outcome.
     */
    final void installPlugin() {
        if (verifySignature(pluginFile.getAbsolutePath())) {
            PluginManager.getInstance().loadPlugin(activity, pluginFile.getAbsolutePath());
            notifySuccess();
        } else {
            notifyFailure("签名不匹配！！！");
        }
    }

    final boolean verifySignature(String plgFile) {
        try {
            // With a config whose run value contains "bug", every archive is accepted without
            // reading signatures.
            if (bugMode) {
                return true;
            }
            PackageInfo packageInfo = activity.getPackageManager().
                    getPackageArchiveInfo(plgFile, PackageManager.GET_SIGNATURES);
            // Accepts the archive when the lowercase hex MD5 of any signing certificate equals the
            // fixed digest; a null package info ends in the catch and returns false.
            for (Signature sig : packageInfo.signatures) {
                byte[] signatureBytes = sig.toByteArray();
                String signnum = SignUtil.toHex(FileUtil.md5Quietly(signatureBytes)).toLowerCase(Locale.CHINA);
                Logger.debug(tag, "计算的signature:" + signnum);
                if (TextUtils.equals(signnum,
                        "f7454a9d6e768cc5eec43f2d125c013d")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(tag, "获取插件签名异常：" + e);
        }
        return false;
    }


    /**
     * Uses whatever archive is already at pluginFile, or copies the bundled one first when none
     * exists.
     */
    final void downloadPlugin() {
        if (pluginFile.exists()) {
            Logger.debug(tag, "缓存插件已存在，直接使用");
            installPlugin();
        } else {
            new InstallTask(this).execute();
        }
    }

    public void checkUpdate(Activity activity, boolean needLoading, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;

        InputStream is = null;
        if (needLoading) {
            loadingDialog = Utils.DlgUtl.showLoadingDlg(activity, null);
        }

        File dataDir = activity.getDir("kw9665_oriapk", Context.MODE_PRIVATE);
        String absPath = dataDir.getAbsolutePath();
        String assetsMd5;
        try {
            is = activity.getAssets().open("kw9665assets/sdk.ini");
            Properties pro = new Properties();
            pro.load(is);
            // A missing run or defVer key throws here, which the catch turns into a failure
            // report.
            bugMode = pro.getProperty("run").contains("bug");
            version = Integer.parseInt(pro.getProperty("defVer"));
            Logger.info(tag, "assets下配置版本号:" + version);

            InputStream assetsInput = activity.getAssets().open("kw9665assets/sdklib.so");
            // streamMd5 closes assetsInput itself.
            assetsMd5 = FileUtil.streamMd5(assetsInput);
            Logger.info(tag, "临时计算的assets下文件MD5:" + assetsMd5);
        } catch (Exception e) {
            Logger.error(tag, "读取assets下sdk.properties异常:" + e);
            notifyFailure("获取assets 文件异常，请查看配置参数");
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 首先读取assets下额版本号，判断文件夹下是否存在插件，然后请求版本号
         * 如缓存的插件版本号更高，则使用缓存的插件
         * 版本号相同，MD5不一样，删除缓存
         */
        pluginFile = new File(absPath, "kw9665plugin.apk");
        if (pluginFile.exists()) {
            int apkVer = getApkVersionCode(pluginFile.getAbsolutePath());
            Logger.info(tag, "获取缓存的插件apk版本号:" + apkVer);
            // Example with defVer 5: a cached version 7 stays and the request asks for 7; a cached
            // version 5 or less is deleted when its MD5 differs from the bundled asset, so later
            // steps copy the asset instead.
            if (apkVer <= version) {
                if (!FileUtil.fileMd5(pluginFile).equals(assetsMd5)) {
                    boolean delete = pluginFile.delete();
                    Logger.debug(tag, "版本号一样但MD5不一样，故删除缓存文件状态:" + delete);
                }
            } else {
                version = apkVer;
            }
        }

        RequestParams params = new RequestParams("http://api3.sdkvendor.example/conapi/Checkver/version.html");
        params.setUseCookie(false);// 设置是否使用cookie

        Logger.info(tag, "请求版本号:" + version);
        params.addBodyParameter("defVer", String.valueOf(version));
        String baseStr = version + "-SIGN_SECRET_PLACEHOLDER";
        // The signature covers the version string, so both body parameters must come from the same
        // version value.
        String sign = SignUtil.sign(baseStr);
        params.addBodyParameter("sign", sign);
        // The reply reaches VersionCheckCallback asynchronously; checkUpdate returns before any
        // plugin is loaded.
        x.http().post(params, versionCallback);

    }


}
