/*
 * Concrete loading dialog: LoadingBuilder's public methods satisfy ILoading, and its show returns
 * the builder as the Object result.
 */
package com.obrario.loadingview;

import android.content.Context;

public class LoadingDlg extends LoadingBuilder implements ILoading {
    public LoadingDlg(Context context) {
        super(context);
    }

}
