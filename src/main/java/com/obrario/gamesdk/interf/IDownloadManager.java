package com.obrario.gamesdk.interf;

/**
 * The plugin's download manager, taken by KWSdkDownloadService.
 */
public interface IDownloadManager {

    void stopAllDownload();
}
