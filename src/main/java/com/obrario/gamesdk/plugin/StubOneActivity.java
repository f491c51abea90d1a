/*
 * Permission stub that checks four permissions on creation. If it was launched with a startOri
 * extra, it applies that orientation on each resume.
 */
package com.obrario.gamesdk.plugin;

import android.Manifest;
import android.os.Bundle;

public class StubOneActivity extends CheckPermissionsActivity {

    /**
     * -666 marks that no startOri extra was passed.
     */
    private int ori = -666;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ori = getIntent().getIntExtra("startOri",-666);
        onCheckPermissions(new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        });
    }

    @Override
    protected void onResume() {
        if(-666!=ori){
            setRequestedOrientation(ori);
        }
        super.onResume();
    }
}
