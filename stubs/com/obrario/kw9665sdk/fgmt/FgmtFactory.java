/*
 * Stand-in for the 9665 plugin apk's fragment factory (see KWSdk): every fgmtType gives one plain
 * page that names its type. Its layout is a framework one, which the plugin's Resources resolve.
 */
package com.obrario.kw9665sdk.fgmt;

import android.util.Log;
import android.widget.TextView;

import com.obrario.gamesdk.plugin.KWSdkFragment;

public class FgmtFactory {

    public static KWSdkFragment getFgmt(int fgmtType) {
        PageFgmt fgmt = new PageFgmt();
        fgmt.type = fgmtType;
        return fgmt;
    }

    public static class PageFgmt extends KWSdkFragment {
        int type;

        @Override
        public int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            ((TextView) findViewById(android.R.id.text1)).setText("9665 page " + type);
        }

        /** Back closes the page. */
        @Override
        public void onBackPressed() {
            that.finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            Log.i("KWSdk", "page onActivityResult " + requestCode + " " + resultCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Log.i("KWSdk", "page onRequestPermissionsResult " + requestCode);
        }
    }
}
