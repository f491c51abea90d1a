/*
 * Hosts one plugin fragment in a full-screen, transparent, title-less dialog window. The fragment
 * is looked up in PluginManager by the KEY_FGMT_TYPE int extra. The activity's assets, resources
 * and class loader are all taken from PluginManager, so whatever the fragment inflates resolves
 * against them. Activity results, permission results and Back go to the fragment when one is set.
 * Starting activities and finishing run without animation.
 */
package com.obrario.gamesdk.plugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obrario.plugin.PluginManager;

public class ProxyAct extends FragmentActivity {

    public final static String KEY_FGMT_TYPE = "fgmtType";
    KWSdkFragment currentFgmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup must come before setContentView; requestWindowFeature throws if called
        // after content is set.
        setTheme(android.R.style.Theme_Dialog);
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout rootView = new FrameLayout(this);
        // This fixed id is the container the fragment transaction below replaces into, so both
        // must stay equal.
        rootView.setId(96659665);
        setContentView(rootView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));

        // A missing extra yields -1, which is passed to getFragment unchanged.
        int fgmtType = getIntent().getIntExtra(KEY_FGMT_TYPE, -1);
        currentFgmt = PluginManager.getInstance().getFragment(fgmtType);

        getSupportFragmentManager().beginTransaction().replace(96659665, currentFgmt).commit();

    }

    @Override
    public AssetManager getAssets() {
        return PluginManager.getInstance().getAssetManager();
    }

    @Override
    public Resources getResources() {
        return PluginManager.getInstance().getResources();
    }

    @Override
    public ClassLoader getClassLoader() {
        return PluginManager.getInstance().getClassLoader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the hosted fragment instead of through default dispatch; default
        // handling runs only when there is no fragment.
        if(currentFgmt != null){
            currentFgmt.onActivityResult(requestCode, resultCode, data);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("Override")
    @TargetApi(23)
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if(currentFgmt != null){
            currentFgmt.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    @Override
    public void onBackPressed() {
        // Back is left to the fragment; the default close happens only when no fragment is set.
        if(currentFgmt != null){
            currentFgmt.onBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown, so the forwarding methods take their default branches
        // afterwards.
        currentFgmt = null;
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        // Zero enter and exit animations make swaps between proxy activities instant.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
