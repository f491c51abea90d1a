/*
 * Feeds hand-built JSON replies to UpdateChecker.checkUpdate and counts how often its completion
 * runs. update_type 1 is expected to offer the link and a way to go on, and update_type 2 only a
 * way to leave. notice_type 1 shows a page that goes on when closed, and notice_type 2 one that
 * offers to leave. A reply with nothing to show, with a result other than 1, or that is not JSON
 * goes straight on.
 */
package com.ralredex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obrario.SdkTesting;
import com.ralredex.abstractsdk.SuperKWSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckerTest extends SdkTesting {

    private int completed;

    @Test
    public void anOptionalUpdateOffersTheLinkOrGoesOn() {
        Activity game = start();
        check(1, "http://update.example/game.apk", 0, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button opens update_url in a viewer and must not count as going on.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://update.example/game.apk", open.getDataString());
        assertEquals(0, completed);
        assertEquals("下次再说", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that the completion posted by the second button runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed);
    }

    @Test
    public void aForcedUpdateOnlyOffersToLeave() {
        start();
        check(2, "http://update.example/game.apk", 0, "");
        assertEquals("退出游戏", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // No completion is expected, because a forced update gives the game no way forward.
        assertEquals(0, completed);
    }

    @Test
    public void aNoticeShowsItsPageThenGoesOnOrOffersToLeave() {
        start();
        check(0, "", 1, "http://notice.example/today.html");
        WebNoticeDialog notice = (WebNoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("关   闭"));
        assertEquals(0, completed);
        // Clicks every label that reads "关   闭"; the completion is then expected exactly once.
        for (TextView label : views(notice.getWindow().getDecorView(), TextView.class)) {
            if (label.getText().toString().equals("关   闭")) {
                label.performClick();
            }
        }
        assertEquals(1, completed);

        check(0, "", 2, "http://notice.example/today.html");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退出游戏"));
    }

    @Test
    public void nothingToShowOrABadReplyGoesOn() {
        start();
        check(0, "", 0, "");
        new UpdateChecker(this::complete).checkUpdate("{\"result\":0}");
        new UpdateChecker(this::complete).checkUpdate("not json");
        // Three replies, each expected to complete once: nothing to show, result 0, and text that
        // is not JSON.
        assertEquals(3, completed);
    }

    private Activity start() {
        Activity game = activity();
        SuperKWSdk.getInstance().onCreate(game);
        return game;
    }

    private void check(int updateType, String updateUrl, int noticeType, String noticeUrl) {
        // The reply has result 1 with info.update (update_type, update_url) and info.notice
        // (notice_type, notice_url). For example, check(1, url, 0, "") offers an update and no
        // notice.
        new UpdateChecker(this::complete).checkUpdate("{\"result\":1,\"info\":{\"update\":{\"update_type\":" + updateType
                + ",\"update_url\":\"" + updateUrl + "\"},\"notice\":{\"notice_type\":" + noticeType + ",\"notice_url\":\"" + noticeUrl + "\"}}}");
    }

    private void complete() {
        completed++;
    }
}
