/*
 * Uncaught-exception handler tied to KWApplication that relaunches the app. It logs the throwable,
 * starts the package's launcher intent in a new task, and then kills the current process.
 */
package com.ralredex.abstractsdk;

import android.content.Intent;
import android.util.Log;

class RestartExceptionHandler implements Thread.UncaughtExceptionHandler {
    final KWApplication application;

    RestartExceptionHandler(KWApplication app) {
        application = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("kwsdk_error", "捕获异常重启：" + ex);

        try {
            // 获取应用的启动Intent
            Intent intent = application.getPackageManager().
                    getLaunchIntentForPackage(application.getPackageName());
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed because the launch comes from the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);// 启动应用
            // The exception is not passed on to any other handler; the process ends here.
            android.os.Process.killProcess(android.os.Process.myPid());// 结束进程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
