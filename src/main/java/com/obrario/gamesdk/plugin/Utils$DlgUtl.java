package com.obrario.gamesdk.plugin;

import android.app.Activity;

import com.obrario.loadingview.LoadingDlg;

public class Utils$DlgUtl {

        /**
         * Call on the UI thread of a live Activity. The shown dialog is returned so the caller can
         * dismiss it.
         */
        public static LoadingDlg showLoadingDlg(Activity a, String msg) {
            LoadingDlg d = new LoadingDlg(a);
            d.setLoadingMsg(msg);
            d.show();
            return d;
        }
    }
