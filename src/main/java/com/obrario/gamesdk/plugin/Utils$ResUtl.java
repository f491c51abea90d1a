package com.obrario.gamesdk.plugin;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.obrario.plugin.PluginManager;

public class Utils$ResUtl {

    /**
     * Looks up ids by name in the Activity's resources; getIdentifier returns 0 when nothing
     * matches.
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
     * Reads from the plugin's Resources, not the Activity's. Any exception is printed and null is
     * returned.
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

    /**
     * Inflates a plugin layout with no parent, so the root's layout params are dropped. Returns
     * null on failure.
     */
    public static View getPluginView(Activity a, int resId) {
        View v = null;
        try {
            Resources r = PluginManager.getInstance().getResources();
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
