/*
 * Binds LoadingBuilder to SILoading and adds no behavior of its own.
 */
package com.ralredex.loadingview;

import android.content.Context;

public class SLoadingDlg extends LoadingBuilder implements SILoading {

    public SLoadingDlg(Context context) {
        super(context);
    }

}
