package com.obrario.gamesdk.plugin;

import android.content.Intent;
import android.view.View;

/**
 * What ProxyAct and KWSdkFragment need of a plugin fragment: the host's intent and views, the
 * layout to inflate, its one-time setup, and the back key.
 */
public interface IKWActFgmt {

    Intent getIntent();

    View findViewById(int id);

    int getLayoutResId();

    void initView();

    void onBackPressed();
}
