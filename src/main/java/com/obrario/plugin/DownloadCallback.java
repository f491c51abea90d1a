/*
 * Receives the result of the plugin download started by the version check and feeds it back into
 * PluginUpdater: an archive whose signature matches is installed, while a failed or mismatched
 * download falls back to downloadPlugin, which installs the cached file or copies the bundled one.
 */
package com.obrario.plugin;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class DownloadCallback implements Callback.ProgressCallback<File> {
    final PluginUpdater updater;

    DownloadCallback(final PluginUpdater updater) {
        this.updater = updater;
    }

    public void onCancelled(Callback.CancelledException cex) {
    }

    public void onError(Throwable error, boolean isOnCallback) {
        // Only non-HTTP errors remove the '.tmp' file next to the plugin path; HTTP errors leave
        // it in place.
        if (!(error instanceof HttpException)) {
            new File(updater.pluginFile.getAbsolutePath() + ".tmp").delete();
        }
        updater.downloadPlugin();
    }

    public void onFinished() {
    }

    public void onLoading(long total, long current, boolean isDownloading) {
    }

    public void onStarted() {
    }

    public void onSuccess(File result) {
        Logger.error(PluginUpdater.tag, "下载插件成功：" + result.getAbsolutePath());
        if (updater.verifySignature(result.getAbsolutePath())) {
            Logger.info(PluginUpdater.tag, "签名一致");
            updater.installPlugin();
        } else {
            // With the file gone, downloadPlugin below copies the bundled asset instead.
            boolean delete = result.delete();
            Logger.info(PluginUpdater.tag, "文件下载签名不一致 先删除:" + delete);
            updater.downloadPlugin();
        }
    }

    public void onWaiting() {
    }
}
