/*
 * Runnable posted by SplashUI.initSuccess that starts the game activity named by the "gameActName"
 * config entry and closes the splash screen; a missing or wrong class name shows an error dialog
 * instead.
 */
package com.obrario.gamesdk;

import android.content.Intent;

import com.obrario.plugin.SdkStartup;

class LaunchGameTask implements Runnable {

    final SplashUI splashUi;

    LaunchGameTask(SplashUI splashUi) {
        this.splashUi = splashUi;
    }

    @Override
    public void run() {
        try {
            Class actClazz = Class.forName(splashUi.map.get("gameActName"));
            Intent intent = new Intent(splashUi, actClazz);
            splashUi.startActivity(intent);
            splashUi.finish();
        } catch (Exception e) {
            SdkStartup.showErrorDialog(splashUi, "启动游戏Activity异常,请检查游戏act全类名配置是否正确！！！");
            e.printStackTrace();
        }
    }
}
