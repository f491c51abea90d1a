/*
 * Defines what a concrete SDK adapter provides: application setup, init, login and logout,
 * payment, role data reporting, device info, an exit dialog and teardown. Because it extends
 * IKWActivityListener, every implementation also receives activity lifecycle callbacks. Results of
 * init, login and pay come back through callback interfaces rather than return values.
 */
package com.ralredex.abstractsdk.interf;

import android.app.Activity;
import android.app.Application;

import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.bean.KWRoleInfo;

public interface IKWSdk extends IKWActivityListener {

	public void applicationOncreate(final Application application);

	public void collectData(Activity act, KWRoleInfo kwRoleInfo, Boolean hasCallback);

	public String getDeviceInfo();

	public void init(Activity act, SuperInitCallback callback);

	public void login(Activity act, SuperLoginCallback callback);

	public void loginOut();

	public void pay(Activity act, KWPayParams payParams, SuperPayCallback superPayCallback);

	public void sdkDestroy();

	public void showExitGameDlg(Activity act, IKWGameExitCallback callback);
}
