/*
 * Static helpers over one private SharedPreferences file, plus fen/yuan conversions done with
 * BigDecimal. Every read and write goes through getSharedPreferences. The login tuple is stored
 * under four fixed keys in the order uid, name, token, openid.
 */
package com.ralredex.abstractsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;

public class SP {

	public static double fenToyuan(String fen) {
		// Divides by 100 at scale 2, rounding half up: "1999" gives 19.99 and "5" gives 0.05. A
		// non-numeric string throws NumberFormatException.
		return new BigDecimal(fen).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static boolean getBoolean(Context context, String key) {
		return getSharedPreferences(context).getBoolean(key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key) {
		// Missing keys read as -1.
		return getSharedPreferences(context).getInt(key, -1);
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	public static String[] getLoginInfo(Context context) {

		SharedPreferences settings = getSharedPreferences(context);
		// Absent entries come back as null in their slot.
		return new String[] { settings.getString("superUid", null), settings.getString("superUname", null), settings.getString("superTaken", null), settings.getString("superOpenid", null) };
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("kw9665SuperInfo", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getSharedPreferences(context).getString(key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return getSharedPreferences(context).getString(key, defValue);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences sp = getSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// Only Integer, String and Boolean values are written; any other type, or null, writes
		// nothing, yet commit still runs.
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		}
		if (value instanceof String) {
			editor.putString(key, (String) value);
		}
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		}

		editor.commit();
	}

	/**
	 * info must hold at least four entries in getLoginInfo's order, otherwise an
	 * ArrayIndexOutOfBoundsException is thrown before commit.
	 */
	public static void saveLoginInfo(Context context, String[] info) {
		SharedPreferences settings = getSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("superUid", info[0]);
		editor.putString("superUname", info[1]);
		editor.putString("superTaken", info[2]);
		editor.putString("superOpenid", info[3]);
		editor.commit();
	}

	public static int yuanToFen(String yuan) {
		// Rounds to two decimals half up before scaling, so "19.995" becomes 20.00 and then 2000.
		return new BigDecimal(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue();
	}
}
