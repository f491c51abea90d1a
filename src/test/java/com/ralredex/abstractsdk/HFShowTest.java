/*
 * Checks the HFShow pay page that is opened for an order. The page's WebView is expected to load a
 * URL carrying the app id, the order id and a sign computed by SignUtil.sign over a fixed string
 * of parameters plus a key. Clicking the close view and loading the completepayment page each
 * finish the activity; the first reports a cancel and the second a payment. A second test checks
 * that a ReadyWebView built in code gets JavaScript, a WebViewClient and a download listener.
 */
package com.ralredex.abstractsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obrario.SdkTesting;
import com.obrario.plugin.SignUtil;
import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.util.ReadyWebView;
import com.ralredex.abstractsdk.util.SP;
import com.ralredex.abstractsdk.util.XXView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HFShowTest extends SdkTesting {

    private final Heard heard = new Heard();

    @Test
    public void payPageIsSignedAndReportsCancelOrSuccess() {
        Activity game = activity();
        SuperKWSdk.getInstance().onCreate(game);
        SuperKWSdk.getInstance().payCallback = heard;
        // The first and fourth entries, u1 and open1, are the ones expected to appear as userID
        // and openid in the signed string.
        SP.saveLoginInfo(game, new String[] {"u1", "Hero", "token", "open1"});

        HFShow page = show();
        Uri url = Uri.parse(shadowOf(views(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        assertEquals("1001", url.getQueryParameter("appId"));
        assertEquals("o1", url.getQueryParameter("cpOrderID"));
        // The signed string is rebuilt from known values: money 600 from setPrice and channel 9
        // from the config. The time value is read back from the URL because it changes on each
        // run, and the key is appended after "||" before signing.
        String signed = "Uchannelid=9&appId=1001&money=600&openid=open1&userID=u1&time=" + url.getQueryParameter("time");
        assertEquals(SignUtil.sign(signed + "||YOUR_PAY_SIGN_KEY"), url.getQueryParameter("sign"));

        // The first XXView is taken as the close control; clicking it should finish the page and
        // report "pay cancelled".
        views(page.getWindow().getDecorView(), XXView.class).get(0).performClick();
        assertTrue(page.isFinishing());

        HFShow paid = show();
        WebView web = views(paid.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Only the start of the load is simulated, so the client is expected to react to the
        // completepayment URL in onPageStarted by finishing the page with "paid".
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://pay.api.example/payment/completepayment.html", null);
        assertTrue(paid.isFinishing());
        // Heard keeps callbacks in arrival order, so the cancel from the first page comes before
        // the payment from the second.
        assertEquals(Arrays.asList("pay cancelled", "paid"), heard.said);
    }

    @Test
    public void aWebViewMadeInCodeGetsTheSameSetup() {
        WebView made = new ReadyWebView(activity());
        assertTrue(made.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(made).getWebViewClient());
        assertNotNull(shadowOf(made).getDownloadListener());
    }

    /**
     * Builds the order that the URL checks expect (o1, price 600, one item) and passes it as the
     * payParams extra, which is the key HFShow reads.
     */
    private static HFShow show() {
        KWPayParams params = new KWPayParams();
        params.setGameOrderId("o1");
        params.setProductName("60 gems");
        params.setPrice(600);
        params.setBuyNum(1);
        return Robolectric.buildActivity(HFShow.class, new Intent().putExtra("payParams", params)).setup().get();
    }
}
