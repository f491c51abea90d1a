/*
 * Startup helpers for the host app: loadSdkConfig reads and validates the param values from the
 * bundled XML assets through parseParamXml, showErrorDialog blocks with a non-cancelable dialog
 * whose only button exits the app, and showSplash overlays a centered image on a white full-screen
 * window view that SplashTimer removes after two seconds.
 */
package com.obrario.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SdkStartup {
    /**
     * Returns the parsed config, or null after showing an error dialog when the file cannot be
     * read or gameName or gameId is empty.
     */
    public static Map<String, String> loadSdkConfig(Activity activity) {
        Map<String, String> sdkConfig = parseParamXml(activity, "kw9665assets/sdk_data.xml");
        if (sdkConfig == null) {
            showErrorDialog(activity, "读取assets下kw9665assets/sdk_data.xml异常");
            return null;
        } else if (TextUtils.isEmpty(sdkConfig.get("gameName"))) {
            showErrorDialog(activity, "未配置assets下kw9665assets/sdk_data.xml中的：gameName");
            return null;
        } else if (TextUtils.isEmpty(sdkConfig.get("gameId"))) {
            showErrorDialog(activity, "未配置assets下kw9665assets/sdk_data.xml中的：gameId");
            return null;
        } else if (TextUtils.isEmpty(sdkConfig.get("gameActName"))) {
            // gameActName is optional in sdk_data.xml: when empty it is taken from
            // kw9665_plugin_sdk.xml and copied into the returned map, and only a missing value
            // there fails.
            Map<String, String> startParams = parseParamXml(activity, "kw9665_plugin_sdk.xml");
            if (startParams != null) {
                String cls = startParams.get("gameActName");
                if (TextUtils.isEmpty(cls)) {
                    showErrorDialog(activity, "未配置assets下kw9665_plugin_sdk.xml中的：gameActName");
                    return null;
                }
                sdkConfig.put("gameActName", cls);
            } else {
                showErrorDialog(activity, "未配置assets下kw9665assets/sdk_data.xml中的：gameActName");
                return null;
            }
        }
        return sdkConfig;
    }


    /**
     * Collects param elements into a map, taking the first attribute as key and the second as
     * value by position, not by name. Returns null when the asset cannot be opened, and a partial
     * map when parsing fails midway.
     */
    public static Map<String, String> parseParamXml(Context context, String filename) {
        Map<String, String> params = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            for (int type = parser.getEventType(); XmlPullParser.END_DOCUMENT != type; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // The map exists only once the parser reports the document start, so any
                        // earlier failure leaves params null.
                        params = new HashMap<String, String>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("param".equals(parser.getName())) {
                            String key = parser.getAttributeValue(0);
                            String value = parser.getAttributeValue(1);
                            // Empty values are skipped and the rest trimmed; a repeated key keeps
                            // its last value.
                            if (!TextUtils.isEmpty(value)) {
                                params.put(key, value.trim());
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * Not cancelable, so the only way out is the exit button, which ends the process.
     */
    public static void showErrorDialog(final Activity activity, String msg) {
        new AlertDialog.Builder(activity, 0).setCancelable(false).setTitle("提示").setIcon(android.R.drawable.ic_menu_info_details).setMessage(msg).setNegativeButton("退出", new ExitClickListener(activity)).show();
    }


    public static void showSplash(final Activity activity) {
        Bitmap bitmap = null;
        try {
            // 300 dp rounded to pixels: at density 1.5, 450.5 becomes 450, and the height below is
            // (450 / 3) * 2 = 300, a 3:2 image.
            int width = (int) ((300.0f * activity.getResources().getDisplayMetrics().density) + 0.5f);
            InputStream splashInput = activity.getAssets().open("kw9665_splash_img.png");
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(splashInput), width, (width / 3) * 2, true);
            splashInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing splash asset leaves bitmap null, so no overlay is added.
        if (null != bitmap) {
            RelativeLayout mRelativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setBackgroundColor(Color.WHITE);
            mRelativeLayout.setLayoutParams(rlp);

            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ilp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelativeLayout.addView(imageView, ilp);

            final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.type =WindowManager. LayoutParams.TYPE_APPLICATION;
            // Not focusable, so input focus stays with the activity underneath while the overlay
            // covers the screen.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            windowManager.addView(mRelativeLayout, params);
            // Removes the overlay after 2000 ms; the 1000 ms ticks do nothing.
            new SplashTimer(2000, 1000, windowManager, mRelativeLayout).start();
        }
    }
}
