/*
 * Base fragment shown inside ProxyAct. The host activity is captured in onCreate. The view from
 * getLayoutResId is cached, so initView runs once per fragment instance. Navigation starts a new
 * ProxyAct for the target type and finishes the current one. Resume and pause are reported to
 * KW9665Sdk.
 */
package com.obrario.gamesdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrario.gamesdk.KW9665Sdk;

public abstract class KWSdkFragment extends Fragment implements IKWActFgmt {

    protected View rootView;
    /**
     * Set in onCreate; methods using it must not run earlier.
     */
    protected Activity that ;

    public void startActivity(int fgmtType){
        that.startActivity(new Intent(that,ProxyAct.class).putExtra(ProxyAct.KEY_FGMT_TYPE, fgmtType));
        that.finish();
    }
    public void startActivity(int fgmtType,Intent intent){
        // Reuses the caller's intent, overwriting its target class and type extra.
        that.startActivity(intent.putExtra(ProxyAct.KEY_FGMT_TYPE, fgmtType).setClass(that, ProxyAct.class));
        that.finish();
    }

    @Override
    public Intent getIntent() {
        return that.getIntent();
    }

    @Override
    public View findViewById(int id) {
        // Searches this fragment's view first, then the activity; rootView must already exist.
        View v = rootView.findViewById(id);
        return v==null?that.findViewById(id):v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.that = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(getLayoutResId(), container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        KW9665Sdk.onResume(that);
    }

    @Override
    public void onPause() {
        super.onPause();
        KW9665Sdk.onPause(that);
    }
}
