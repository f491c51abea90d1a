/*
 * Process-wide singleton holding the class loader, asset manager and resources built for a plugin
 * APK, plus reflective lookups into that APK's classes. initPlugin builds them once from
 * kw9665plugin.apk in the app's private kw9665_oriapk directory. loadPlugin rebuilds them from any
 * given path, replacing the earlier ones. Every lookup goes through classLoader. getSdk returns
 * null until a loader exists. The other lookups catch any failure, including a null loader, log it
 * and return null.
 */
package com.obrario.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.obrario.gamesdk.plugin.ISdk;
import com.obrario.gamesdk.plugin.KWSdkFragment;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

import org.xutils.x;

/**
 * 插件管理
 */
public class PluginManager {

    private final static String TAG = PluginManager.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PluginManager instance;

    private DexClassLoader classLoader;
    private AssetManager assetManager;
    private Resources resources;

    private PluginManager() {

    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }

        return instance;
    }

    /**
     * 通过插件FgmtFactory的静态方法获取KWSdkFragment
     */
    public KWSdkFragment getFragment(int what) {
        // Passes what to the plugin's static FgmtFactory.getFgmt(int); a missing class, a null
        // loader or a failed cast all end in null.
        KWSdkFragment ins;

        try {
            Class<?> clazz = classLoader.loadClass("com.obrario.kw9665sdk.fgmt.FgmtFactory");
            Method method = clazz.getDeclaredMethod("getFgmt",int.class);
            ins = (KWSdkFragment) method.invoke(null,what);

        } catch (Exception e) {
            Log.e(TAG, "静态获取KWSdkFragment异常：" + e);
            e.printStackTrace();
            ins = null;
        }

        return ins;
    }

    /**
     * 根据全类名获取单列对象
     */
    public Object getSingleton(String clazzName) {
        // Invokes the named class's static no-argument getInstance; the result is null on any
        // failure.
        Object ins = null;
        try {
            Class<?> clazz = classLoader.loadClass(clazzName);
            Method method = clazz.getDeclaredMethod("getInstance");
            ins = method.invoke(null);

        } catch (Exception e) {
            Log.e(TAG, "获取单列实例异常：" + e);
            e.printStackTrace();

        }

        return ins;
    }

    /**
     * 加载默认插件apk，创建插件的类加载器和资源
     */
    public void initPlugin(Activity activity) {

        try {
            // 已加载过则不再重复加载
            if (classLoader == null || assetManager == null || resources == null) {

                x.Ext.init(activity.getApplication());
                x.Ext.setDebug(false);

                // 插件apk、so库和dex目录
                String dirPath = activity.getDir("kw9665_oriapk", Context.MODE_PRIVATE).getAbsolutePath();
                String oriApkPath = new File(dirPath, "kw9665plugin.apk").getAbsolutePath();
                String soLibPath = activity.getDir("kw9665_libso", Context.MODE_PRIVATE).getAbsolutePath();
                String dexPath = activity.getDir("kw9665_dex", Context.MODE_PRIVATE).getAbsolutePath();

                // The host class loader is the parent, so classes the host already has resolve
                // there first; optimized dex goes to dexPath and native libraries load from
                // soLibPath.
                classLoader = new DexClassLoader(oriApkPath, dexPath, soLibPath, activity.getClassLoader());

                assetManager = AssetManager.class.newInstance();
                Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                // addAssetPath is hidden API on AssetManager, so it is called by reflection to add
                // the plugin APK's resources.
                addAssetPath.invoke(assetManager, oriApkPath);

                // 宿主资源
                Resources r = activity.getResources();
                // 插件全新资源，用于专门加载插件的资源
                resources = new Resources(assetManager, r.getDisplayMetrics(), r.getConfiguration());
            }

        } catch (Exception e) {
            // Failures are swallowed. If a step after the loader fails, classLoader stays set, so
            // getSdk can still work while resources stay null.
            e.printStackTrace();
        }

    }

    /**
     * Unlike initPlugin, this has no already-loaded check and no xUtils init, and it uses the
     * caller's path, so each call replaces all three fields.
     */
    public void loadPlugin(Activity activity, String oriApkPath) {

        try {
            String soLibPath = activity.getDir("kw9665_libso", Context.MODE_PRIVATE).getAbsolutePath();
            String dexPath = activity.getDir("kw9665_dex", Context.MODE_PRIVATE).getAbsolutePath();

            classLoader = new DexClassLoader(oriApkPath, dexPath, soLibPath, activity.getClassLoader());

            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, oriApkPath);

            // 宿主资源
            Resources r = activity.getResources();
            // 插件全新资源，用于专门加载插件的资源
            resources = new Resources(assetManager, r.getDisplayMetrics(), r.getConfiguration());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ISdk getSdk() {

        if (classLoader == null) {
            return null;

        } else {
            ISdk ins;

            try {
                Class<?> clazz = classLoader.loadClass("com.obrario.kw9665sdk.out.KWSdk");
                Method method = clazz.getDeclaredMethod("getInstance");
                // A failed cast to ISdk is caught like the other errors and yields null, without a
                // stack trace.
                ins = (ISdk) method.invoke(null);

            } catch (Exception e) {
                Log.e(TAG, "获取实例异常：" + e);
                ins = null;
            }

            return ins;
        }

    }

    /**
     * 获取普通类的对象
     */
    public Object createInstance(String clazzName) {
        // Uses the class's no-argument constructor; the result is null on any failure.
        Object ins;

        try {
            Class<?> clazz = classLoader.loadClass(clazzName);
            ins = clazz.newInstance();

        } catch (Exception e) {
            Log.e(TAG, "获取实例异常：" + e);
            e.printStackTrace();

            ins = null;
        }

        return ins;
    }

    /**
     * These getters return the current fields, which are null before any successful load.
     */
    public DexClassLoader getClassLoader() {
        return classLoader;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public Resources getResources() {
        return resources;
    }

}
