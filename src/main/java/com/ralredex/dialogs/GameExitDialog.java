/*
 * Shows an optional, non-cancelable progress dialog when constructed. When showExitDialog is
 * called later, it dismisses that dialog and asks the player to confirm leaving. The two buttons
 * of the confirmation dialog hand off to CancelExitListener and ExitConfirmListener, each holding
 * the same game exit callback.
 */
package com.ralredex.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.ralredex.abstractsdk.interf.IKWGameExitCallback;

public class GameExitDialog
{
	private Activity activity;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(Looper.getMainLooper());
	private String taskName;

	public GameExitDialog(Activity activity, String taskName, boolean isShowDialog)
	{
		this.activity = activity;
		this.taskName = taskName;
		// The message is the task name with a trailing "中..." appended.
		showProgress(isShowDialog, activity, taskName + "中...");
	}

	private void showProgress(Boolean isShowDialog, Activity activity, String message)
	{
		if (isShowDialog)
		{
			progressDialog = new ProgressDialog(activity, 0);
			progressDialog.setTitle("进度提示");
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	/**
	 * 询问玩家是否确定退出游戏
	 */
	public void showExitDialog(Activity activity, final IKWGameExitCallback kwGameExitCallback)
	{
		// progressDialog is null when the constructor was told not to show it.
		if (progressDialog != null) progressDialog.dismiss();
		new AlertDialog.Builder(activity, 0).setTitle("提示")
				.setIcon(android.R.drawable.ic_menu_info_details).setMessage("大侠确定要退出游戏嘛！")
				.setPositiveButton("取消", new CancelExitListener(this,kwGameExitCallback))
				.setNegativeButton("确定",new ExitConfirmListener(this,kwGameExitCallback, activity)).show();
	}
}
