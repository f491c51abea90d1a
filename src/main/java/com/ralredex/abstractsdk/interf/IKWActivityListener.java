/*
 * Mirrors the Activity lifecycle callbacks plus the activity-result, permission-result, new-intent
 * and configuration-change hooks. Each method takes the Activity it concerns, so one
 * implementation can serve any activity.
 */
package com.ralredex.abstractsdk.interf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IKWActivityListener {

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

	void onConfigurationChanged(Activity act, Configuration newConfig);

	void onCreate(Activity act);

	void onDestroy(Activity act);

	void onNewIntent(Activity act, Intent intent);

	void onPause(Activity act);

	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

	void onRestart(Activity act);

	void onResume(Activity act);

	void onStart(Activity act);

	void onStop(Activity act);
}
