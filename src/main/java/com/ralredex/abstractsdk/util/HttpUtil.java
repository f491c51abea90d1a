/*
 * Static post helper: each call builds a fresh HttpPoster and passes all arguments on, and results
 * arrive only through callback.
 */
package com.ralredex.abstractsdk.util;

import android.app.Activity;

import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.dialogs.HttpPoster;

import java.util.TreeMap;

public class HttpUtil {

	public static void post(Activity activity, String url, TreeMap<String, String> params, HttpResultCallback callback) {
		new HttpPoster().submit(activity, url, params, callback);
	}
}
