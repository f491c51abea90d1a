/*
 * Static helpers in three groups. DlgUtl shows a loading dialog. ResUtl looks up resource ids by
 * name in the host activity's package, or loads drawables and layouts by id from PluginManager's
 * resources. SpUtl reads and writes the private SharedPreferences file named kw9665plugin,
 * committing synchronously.
 */
package com.obrario.gamesdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.obrario.loadingview.LoadingDlg;
import com.obrario.plugin.PluginManager;

/**
 * Holder of the helpers: dialogs, resources and preferences.
 */
public final class Utils {

    public static class DlgUtl {

        /**
         * Returns the dialog already shown, so the caller keeps a handle to it.
         */
        public static LoadingDlg showLoadingDlg(Activity a, String msg) {
            LoadingDlg d = new LoadingDlg(a);
            d.setLoadingMsg(msg);
            d.show();
            return d;
        }
    }

    public static class ResUtl {

        /**
         * getIdentifier returns 0 when no resource of that name and type exists, so callers must
         * treat 0 as not found.
         */
        public static int getAnimId(Activity a, String resName) {
            return a.getResources().getIdentifier(resName, "anim", a.getPackageName());
        }

        public static int getDrawableId(Activity a, String resName) {
            return a.getResources().getIdentifier(resName, "drawable", a.getPackageName());
        }

        public static int getId(Activity a, String resName) {
            return a.getResources().getIdentifier(resName, "id", a.getPackageName());
        }

        public static int getLayoutId(Activity a, String resName) {
            return a.getResources().getIdentifier(resName, "layout", a.getPackageName());
        }

        /**
         * Returns null instead of throwing when the id cannot be loaded from plugin resources.
         */
        public static Drawable getPluginDrawable(int resId) {
            Drawable d = null;
            try {
                d = PluginManager.getInstance().getResources().getDrawable(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return d;
        }

        public static Resources getPluginResources() {
            return PluginManager.getInstance().getResources();
        }

        public static View getPluginView(Activity a, int resId) {
            View v = null;
            try {
                Resources r = PluginManager.getInstance().getResources();
                // Parses the layout from plugin resources but inflates with the activity's
                // inflater and no parent, so root layout params are not applied. Returns null on
                // any failure.
                XmlResourceParser layout = r.getLayout(resId);
                LayoutInflater inflater = LayoutInflater.from(a);
                v = inflater.inflate(layout, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        public static int getStyleId(Activity a, String resName) {
            return a.getResources().getIdentifier(resName, "style", a.getPackageName());
        }
    }

    public static class SpUtl {

        public static long getLong(Context context, String key, long defaultValue) {
            return getSharedPreferences(context).getLong(key, defaultValue);
        }

        private static SharedPreferences getSharedPreferences(Context context) {
            return context.getSharedPreferences("kw9665plugin", Context.MODE_PRIVATE);
        }

        public static void put(Context context, String key, Object value) {
            SharedPreferences.Editor edit = getSharedPreferences(context).edit();
            // Only Integer, String and Boolean values are written. Any other type, such as Long,
            // and also null, still commits but stores nothing, so use putLong for longs.
            if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            }
            if (value instanceof String) {
                edit.putString(key, (String) value);
            }
            if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            }
            // commit writes to disk synchronously on the calling thread.
            edit.commit();
        }

        public static void putLong(Context context, String key, long val) {
            getSharedPreferences(context).edit().putLong(key, val).commit();
        }
    }
}
