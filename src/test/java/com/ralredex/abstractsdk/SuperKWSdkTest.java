/*
 * Drives SuperKWSdk through its public calls and records every callback in Heard. With the config
 * from activity(), the calls go straight to the plugin and show up as KWSdk log lines. k9Game
 * installs a config of type k9, so the calls first go to the server from server(); its lastParams
 * and its log show what was sent. Other tests cover the pay parameter checks, the rule that
 * onCreate comes before init, init failures from missing plugin params, the H5 pay page and the
 * two exit dialogs.
 */
package com.ralredex.abstractsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.obrario.SdkTesting;
import com.obrario.kw9665sdk.out.KWSdk;
import com.ralredex.abstractsdk.bean.KWPayParams;
import com.ralredex.abstractsdk.bean.KWRoleInfo;
import com.ralredex.abstractsdk.util.SP;
import com.ralredex.dialogs.GameExitDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

public class SuperKWSdkTest extends SdkTesting {

    private final Heard heard = new Heard();

    @Test
    public void the9665TypeGoesStraightToThePlugin() {
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        Activity game = activity();
        sdk.onCreate(game);
        sdk.init(game, heard);
        sdk.login(game, heard);
        // The plugin logs getRoleInfo's parameters in the order serverName, areaId, gameId,
        // roleId, roleName. The expected "r1 Hero 10 1 S1" therefore shows that role id, role
        // name, level, server id and server name are passed in that order.
        sdk.collectData(game, role(), true);
        sdk.pay(game, payParams(), heard);
        // The first pay is refused with an empty message, which is recorded as "unpaid "; after
        // setPaid(true) the same call reports "paid".
        KWSdk.setPaid(true);
        sdk.pay(game, payParams(), heard);

        assertEquals(Arrays.asList("init", "login", "unpaid ", "paid"), heard.said);
        assertTrue(logs("KWSdk").contains("getRoleInfo r1 Hero 10 1 S1"));
        // The price of 600 fen appears as 6 in the logged pay line.
        assertTrue(logs("KWSdk").contains("gamePay 60 gems o1 6 r1 1"));
    }

    @Test
    public void otherTypesGoThroughTheK9ServerFirst() throws Exception {
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        StandInServer server = server();
        // k9Game loads the k9 configs and runs onCreate, so this init goes to the server first.
        Activity game = k9Game("gameName", "K9 Example", "id", "1001");
        sdk.init(game, heard);
        // The loading dialog is checked straight after init returns, before the server's reply has
        // been handled.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加载中..."));
        assertTrue(await(() -> heard.said.contains("init")));
        // The version sent is the versionName 1.0.0 that k9Game writes into the impl config.
        assertEquals("1.0.0", server.lastParams.getString("version"));

        sdk.login(game, heard);
        assertTrue(await(() -> heard.said.contains("login")));
        assertTrue(logs("StandInServer").stream().anyMatch(m -> m.startsWith("https /api/Mber/login.html")));
        String[] saved = SP.getLoginInfo(game);
        // The saved login's first entry is expected to be its fourth entry with the prefix "k9-".
        assertEquals("k9-" + saved[3], saved[0]);

        sdk.collectData(game, role(), true);
        assertTrue(await(() -> logs("KWSdk").contains("getRoleInfo r1 Hero 10 1 S1")));
        // lastParams holds only the latest request, which here is the role report.
        assertEquals("r1", server.lastParams.getString("roleID"));

        sdk.pay(game, payParams(), heard);
        assertTrue(await(() -> heard.said.contains("unpaid ")));
        // The plugin now receives order id K9-1 instead of the game's o1, so the id is expected to
        // come from the server's reply.
        assertTrue(logs("KWSdk").contains("gamePay 60 gems K9-1 6 r1 1"));
    }

    @Test
    public void anH5PaymentOpensThePayPage() throws Exception {
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        // With h5Pay set on the server, pay is expected to open HFShow instead of calling the
        // plugin.
        server().h5Pay = true;
        Activity game = k9Game("gameName", "K9 Example", "id", "1001");
        sdk.pay(game, payParams(), heard);
        assertTrue(await(() -> shadowOf(game).peekNextStartedActivity() != null));
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(HFShow.class.getName(), page.getComponent().getClassName());
        assertEquals("o1", ((KWPayParams) page.getParcelableExtra("payParams")).getGameOrderId());
        // Identity check: the callback is kept on the sdk so that HFShow can report through it
        // later.
        assertTrue(sdk.payCallback == heard);
    }

    @Test
    public void refusesBadPayParamsAndCallsBeforeASuccessfulInit() throws Exception {
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        Activity game = activity();
        sdk.onCreate(game);
        // init succeeds first, so each later refusal comes from the parameter checks alone.
        sdk.init(game, heard);
        sdk.pay(game, null, heard);
        KWPayParams bad = payParams();
        // Each bad order differs from a valid one in a single field: here an empty product name,
        // then price 0, then buy count 0.
        bad.setProductName("");
        sdk.pay(game, bad, heard);
        bad = payParams();
        bad.setPrice(0);
        sdk.pay(game, bad, heard);
        bad = payParams();
        bad.setBuyNum(0);
        sdk.pay(game, bad, heard);
        // Four refusals, in order: null params, empty name, zero price and zero count.
        assertEquals(Arrays.asList("init", "unpaid 支付参数不可为null", "unpaid 商品名称，如：10元宝，一袋钻石，不可为空",
                "unpaid 支付价格，单位：分，需大于0", "unpaid 购买数量，一般都是1"), heard.said);

        heard.said.clear();
        // A k9 config with only id fails init for lack of gameName, and the next one, with only
        // gameName, fails for lack of id.
        k9Game("id", "1001");
        sdk.init(game, heard);
        k9Game("gameName", "K9 Example");
        sdk.init(game, heard);
        sdk.login(game, heard);
        // After the failed init, login and collectData report only by toast. The toast is reset
        // between them so the second toast can be told apart from the first.
        assertEquals("sdk尚未初始化", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        sdk.collectData(game, role(), true);
        assertEquals("sdk尚未初始化", ShadowToast.getTextOfLatestToast());
        // pay, unlike login and collectData, reports the uninitialised state through its callback.
        sdk.pay(game, payParams(), heard);
        assertEquals(Arrays.asList("init failed 未在assets下配置kw9665_plugin_sdk.xml中的：gameName",
                "init failed 未在assets下配置kw9665_plugin_sdk.xml中的：id", "unpaid sdk尚未初始化"), heard.said);
    }

    @Test
    public void initNeedsOnCreateFirst() {
        // init is called without onCreate first, and the failure message asks for onCreate.
        SuperKWSdk.getInstance().init(activity(), heard);
        assertEquals(Arrays.asList("init failed 请先执行：SuperKWSdk.getInstance().onCreate();"), heard.said);
    }

    @Test
    public void exitDialogIsThePluginsOrAfterAFailedInitTheSdksOwn() throws Exception {
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        Activity game = activity();
        sdk.onCreate(game);
        sdk.init(game, heard);
        // After an init with the activity() config the exit dialog is the plugin's; pressing "退出"
        // is expected to lead to its destroy log and an "exit confirmed" callback.
        sdk.showExitGameDlg(game, heard);
        click(AlertDialog.BUTTON_NEGATIVE, "退出");
        assertTrue(logs("KWSdk").contains("destroy"));

        k9Game("id", "1001");
        sdk.init(game, heard);
        // After the failed k9 init the sdk shows its own dialog, and its "取消" button reports "exit
        // cancelled".
        sdk.showExitGameDlg(game, heard);
        assertEquals("大侠确定要退出游戏嘛！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(AlertDialog.BUTTON_POSITIVE, "取消");
        assertEquals(Arrays.asList("init", "exit confirmed", "init failed 未在assets下配置kw9665_plugin_sdk.xml中的：gameName",
                "exit cancelled"), heard.said);

        // The dialog that is latest right after constructing GameExitDialog with true is taken as
        // its progress dialog, which cancelling the exit must dismiss.
        GameExitDialog withProgress = new GameExitDialog(game, "退出", true);
        Dialog progress = ShadowDialog.getLatestDialog();
        withProgress.showExitDialog(game, heard);
        click(AlertDialog.BUTTON_POSITIVE, "取消");
        assertFalse(progress.isShowing());
    }

    /**
     * Checks the button's text before clicking it, then idles the main looper so posted work runs
     * before the caller's next assertion.
     */
    private static void click(int button, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text, dialog.getButton(button).getText());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A game whose config is of another type than 9665, with the given plugin params. */
    private static Activity k9Game(String... pluginParams) throws Exception {
        // Both configs are re-read before onCreate so that the sdk works from these assets.
        Activity game = withAssets("kw9665_impl_sdk.xml", params("sdkImplName", "com.ralredex.fuse.K9SdkImpl",
                "typeOfSdk", "k9", "channelId", "9", "channelKey", "example-channel-key", "versionName", "1.0.0"),
                "kw9665_plugin_sdk.xml", params(pluginParams));
        SuperKWSdk.getInstance().initSuperConfigs(game);
        SuperKWSdk.getInstance().onCreate(game);
        return game;
    }

    private static KWRoleInfo role() {
        KWRoleInfo role = new KWRoleInfo();
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        return role;
    }

    /**
     * The server and role ids match role(), and 600 fen appears in the plugin log as 6.
     */
    private static KWPayParams payParams() {
        KWPayParams params = new KWPayParams();
        params.setGameOrderId("o1");
        params.setProductName("60 gems");
        params.setPrice(600);
        params.setBuyNum(1);
        params.setServerId("1");
        params.setRoleId("r1");
        return params;
    }
}
