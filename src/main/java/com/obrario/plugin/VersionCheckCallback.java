/*
 * Handles the server's version reply: code 1 starts a download of the returned URL straight into
 * pluginFile, reported to DownloadCallback; any other code, or a failed request, falls back to
 * downloadPlugin with the local archive.
 */
package com.obrario.plugin;

import com.google.gson.Gson;
import com.obrario.gamesdk.plugin.PluginInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

class VersionCheckCallback implements Callback.CommonCallback<String> {
    final PluginUpdater updater;

    VersionCheckCallback(final PluginUpdater updater) {
        this.updater = updater;
    }

    public void onCancelled(Callback.CancelledException cex) {
    }

    public void onError(Throwable ex, boolean isOnCallback) {
        updater.downloadPlugin();
    }

    public void onFinished() {
    }

    public void onSuccess(String result) {
        Logger.debug(PluginUpdater.tag, "对比版本请求结果：" + result);
        PluginInfo pluginInfo = new Gson().fromJson(result, PluginInfo.class);
        if (1 == pluginInfo.getCode()) {
            RequestParams params = new RequestParams(pluginInfo.getUrl());
            params.setUseCookie(false);
            params.setAutoResume(true);
            // Keeps the exact save path that installPlugin reads, instead of a name taken from the
            // response.
            params.setAutoRename(false);
            // 取消的时候是否立即停止下载，不等待回调结束
            params.setCancelFast(true);
            // 保存路径
            params.setSaveFilePath(updater.pluginFile.getAbsolutePath());
            x.http().get(params, updater.downloadCallback);
        } else {
            updater.downloadPlugin();
        }
    }
}
