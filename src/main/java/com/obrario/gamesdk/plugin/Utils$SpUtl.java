package com.obrario.gamesdk.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils$SpUtl {

        public static long getLong(Context context, String key, long defaultValue) {
            return getSharedPreferences(context).getLong(key, defaultValue);
        }

        /**
         * All values share the private preferences file kw9665plugin.
         */
        private static SharedPreferences getSharedPreferences(Context context) {
            return context.getSharedPreferences("kw9665plugin", Context.MODE_PRIVATE);
        }

        /**
         * Only Integer, String and Boolean are stored; other types, null included, commit no
         * change. Use putLong for longs.
         */
        public static void put(Context context, String key, Object oval) {
            SharedPreferences.Editor edit = getSharedPreferences(context).edit();
            if (oval instanceof Integer) {
                edit.putInt(key, (Integer) oval);
            }
            if (oval instanceof String) {
                edit.putString(key, (String) oval);
            }
            if (oval instanceof Boolean) {
                edit.putBoolean(key, (Boolean) oval);
            }
            // commit writes synchronously on the calling thread.
            edit.commit();
        }

        public static void putLong(Context context, String key, long val) {
            getSharedPreferences(context).edit().putLong(key, val).commit();
        }

    }
