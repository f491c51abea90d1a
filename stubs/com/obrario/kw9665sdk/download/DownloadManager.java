/*
 * Stand-in for the 9665 plugin apk's download manager (see KWSdk). It runs no downloads here;
 * stopAllDownload is logged under the tag "KWSdk".
 */
package com.obrario.kw9665sdk.download;

import android.util.Log;

import com.obrario.gamesdk.interf.IDownloadManager;

public class DownloadManager implements IDownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    @Override
    public void stopAllDownload() {
        Log.i("KWSdk", "stopAllDownload");
    }
}
