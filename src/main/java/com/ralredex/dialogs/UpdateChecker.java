package com.ralredex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import com.ralredex.abstractsdk.SuperKWSdk;

import org.json.JSONObject;

public class UpdateChecker {

    UpdateCallback listener;

    public UpdateChecker(UpdateCallback listener) {
        this.listener = listener;
    }

    private void showUpdateDialog(final int uptype,final String updateUrl,final int nottype,final String noteUrl) {
        AlertDialog updateDialog = new AlertDialog.Builder(SuperKWSdk.getInstance().getContext(), 0)
                .setCancelable(false)// 设置用户不可主动关掉
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setMessage("有新版本更新")
                .setPositiveButton(1 == uptype ? "下次再说" : "退出游戏", new UpdatePromptListener(this,uptype,nottype,noteUrl))
                .setNegativeButton("立即升级", null) // 先设置为null，后面改
                .show();

        // 覆写onClick事件
        updateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new OpenUrlListener(this,updateUrl));
    }

    public void checkUpdate(String response) {
        try {
            final JSONObject result = new JSONObject(response);
            if (1==result.getInt("result")) {
                JSONObject info = result.getJSONObject("info");
                JSONObject update = info.getJSONObject("update");
                JSONObject notice = info.getJSONObject("notice");

                int uptype = update.getInt("update_type");
                String updateUrl = update.getString("update_url");
                int nottype = notice.getInt("notice_type");
                String noteUrl = notice.getString("notice_url");

                if (0!=uptype && !TextUtils.isEmpty(updateUrl)) {
                    showUpdateDialog(uptype,updateUrl,nottype,noteUrl);
                    return;
                }

                if (0!=nottype && !TextUtils.isEmpty(noteUrl)) {
                    Dialog dialog = new WebNoticeDialog(SuperKWSdk.getInstance().getContext(), 2==nottype, noteUrl,listener);
                    dialog.show();
                    return;
                }
            }
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
