/*
 * Click handler that opens the given URL with an ACTION_VIEW intent through the SDK's context.
 */
package com.ralredex.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralredex.abstractsdk.SuperKWSdk;

class OpenUrlListener implements View.OnClickListener{
    final UpdateChecker owner;
    private final String url;

    OpenUrlListener(UpdateChecker owner,String url){
        this.owner=owner;
        this.url=url;
    }
    @Override
    public void onClick(View v) {
        try {
            SuperKWSdk.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
