/*
 * Listens for package install and removal broadcasts. On install it cuts the scheme prefix from
 * the intent's data string to get the package name, looks up that package's display label through
 * PackageManager, and stores both in static fields that other code can read. On removal it only
 * logs the package name.
 */
package com.obrario.gamesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppChangeReciver extends BroadcastReceiver {

	public static final String TAG = AppChangeReciver.class.getSimpleName();
	/**
	 * Static and not synchronized; written from onReceive and null until the first install
	 * broadcast arrives.
	 */
	public static String installPackageName = null;
	public static String installGameName = null;
	/**
	 * Returns the application label of the named package, or null when PackageManager cannot find
	 * it; GET_ACTIVITIES is requested but only applicationInfo is read.
	 */
	private String getFileName(Context mContext, String pkgname) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi;
		String title = null;
		try {
			pi = pm.getPackageInfo(pkgname,
					PackageManager.GET_ACTIVITIES);
			title = pi.applicationInfo.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return title;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
			try{
				Log.d(TAG, intent.getDataString()+"");
				//每一个游戏都有其独有的包名，dataString形如"package:包名"，截掉前8个字符
				String localPackageName = intent.getDataString().substring(8);
				//获取该游戏的名字
				String localPackageFilename = getFileName(context, localPackageName);
				Log.d(TAG, localPackageName+"==="+localPackageFilename);
				// Each install broadcast overwrites both fields, so they hold only the most
				// recently installed package.
				installPackageName = localPackageName;
				installGameName = localPackageFilename;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
			try{
				String localPackageName = intent.getDataString().substring(8);
				Log.d(TAG, localPackageName+"");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
