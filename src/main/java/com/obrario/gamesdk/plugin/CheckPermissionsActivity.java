/*
 * Runs a runtime permission check and then closes itself with result code 66, whether or not the
 * permissions were granted. onCheckPermissions collects the permissions not yet granted and asks
 * for them through reflective calls to the API 23 permission methods. Every path ends in
 * sendResult: old Android, nothing denied, a reflection failure, or the request callback with this
 * request code. sendResult posts a FinishRunnable 100 ms later on the calling thread's looper.
 * Transitions are unanimated and Back is ignored.
 */
package com.obrario.gamesdk.plugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends Activity {

	private static final String TAG = "kwzhpermis";
	public static final int PERMISSON_REQUESTCODE = 0x01;

	/**
	 * 权限申请的回调
	 */
	@Override
	@SuppressLint("Override")
	@TargetApi(23)
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		// Only this request code is handled, and the grant results are not inspected, so a denial
		// still finishes with the same result.
		if (requestCode == PERMISSON_REQUESTCODE) {
			sendResult();
		}
	}

	public void sendResult(){
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		Handler h = new Handler();
		h.postDelayed(new FinishRunnable(this), 100);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * 显示提示信息
	 *
	 */
	public void showMissingPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("缺少sd卡权限，为了更好的保护你的游戏账号，请点击设置前往打开！");
		builder.setNegativeButton("设置", new SettingsClickListener(this));
		builder.setPositiveButton("关闭", new CloseClickListener(this));
		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * Left empty so Back cannot close the activity before the permission flow calls finish.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * 启动应用的设置
	 *
	 */
	public void startAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	//校验所有权限通过
	protected boolean verifyPermissions(int[] permissionResults) {
		// Starts true, so an empty results array counts as all granted.
		boolean verify = true;
		for (int permissionResult : permissionResults) {
			if (permissionResult != PackageManager.PERMISSION_GRANTED) {
				verify = false;
				break;
			}
		}
		return verify;
	}
	protected boolean selfPermissionGranted(String permission) {
		// For Android < Android M, self permissions are always granted.
		boolean result = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				try {
					Method checkSelfPermissionMethod = getClass().getMethod("checkSelfPermission", String.class);
					Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod(
							"shouldShowRequestPermissionRationale", String.class);
					// Counts as granted only if the check passes and no rationale is pending.
					// Granted with a rationale of true gives false, so the permission is requested
					// again. If reflection fails, result stays true.
					result = (PackageManager.PERMISSION_GRANTED ==
							(Integer) checkSelfPermissionMethod.invoke(this, permission)) &&
							(boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, permission) == false;
				} catch (Exception e) {
					Log.e(TAG, "异常：" + e);
				}
			} else {
				// targetSdkVersion < 23
				result = PermissionChecker.checkSelfPermission(this, permission) ==
						PackageManager.PERMISSION_GRANTED;
			}
		}

		return result;
	}
	protected List<String> findDeniedPermissions(String[] permissions) {

		List<String> needRequestPermissonList = new ArrayList<String>();

		for (String perm : permissions) {
			if (!selfPermissionGranted(perm)) {
				needRequestPermissonList.add(perm);
			}
		}
		return needRequestPermissonList;
	}

	protected void requestNeedPermissions(List<String> needRequestPermissonList) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Method requestPermissionsMethod = getClass().getMethod(
						"requestPermissions", String[].class, int.class);
				// The implicit "this" argument is not passed to reflective methods.
				requestPermissionsMethod.invoke(this, needRequestPermissonList.
						toArray(new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
			} else {
				sendResult();
			}
		} catch (Exception e) {
			// The activity still finishes when the reflective request fails.
			Log.e(TAG, "requestNeedPermissions:" + e);
			sendResult();
		}
	}
	public void onCheckPermissions(String[] permissions) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			List<String> needs = findDeniedPermissions(permissions);
			// Four permissions with one denied give a one-item list, which is then requested; an
			// empty list finishes straight away.
			if (null != needs && needs.size() > 0) {
				requestNeedPermissions(needs);
			}else {
				sendResult();
			}

		}else{
			sendResult();
		}

	}
}
