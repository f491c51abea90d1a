/*
 * Parses a server JSON response and decides among three steps: show an update prompt, show a web
 * notice, or call onComplete. Update takes priority over notice. Once a prompt or notice is shown,
 * completion comes later from UpdatePromptListener or NoticeCloseListener.
 */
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

    /**
     * The upgrade button's listener is set only after show(), replacing the builder's default, so
     * tapping it opens the URL without dismissing the dialog. A type of 1 labels the other button
     * as "later" and any other value labels it as "exit".
     */
    private void showUpdateDialog(final int updateType,final String updateUrl,final int noticeType,final String noticeUrl) {
        AlertDialog updateDialog = new AlertDialog.Builder(SuperKWSdk.getInstance().getContext(), 0)
                .setCancelable(false)// 设置用户不可主动关掉
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setMessage("有新版本更新")
                .setPositiveButton(1 == updateType ? "下次再说" : "退出游戏", new UpdatePromptListener(this,updateType,noticeType,noticeUrl))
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

                int updateType = update.getInt("update_type");
                String updateUrl = update.getString("update_url");
                int noticeType = notice.getInt("notice_type");
                String noticeUrl = notice.getString("notice_url");

                // An update prompt needs a non-zero type and a non-empty URL. If one is shown, the
                // notice is passed along to be shown after a "later" choice.
                if (0!=updateType && !TextUtils.isEmpty(updateUrl)) {
                    showUpdateDialog(updateType,updateUrl,noticeType,noticeUrl);
                    return;
                }

                // notice_type 2 makes closing the notice exit the game. For example, update_type 0
                // with notice_type 1 and a non-empty notice_url shows a notice that just closes.
                if (0!=noticeType && !TextUtils.isEmpty(noticeUrl)) {
                    Dialog dialog = new WebNoticeDialog(SuperKWSdk.getInstance().getContext(), 2==noticeType, noticeUrl,listener);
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
