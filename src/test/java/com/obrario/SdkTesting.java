package com.obrario;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrario.kw9665sdk.out.KWSdk;
import com.ralredex.abstractsdk.out.K9Application;
import com.ralredex.abstractsdk.out.K9GameExitCallback;
import com.ralredex.abstractsdk.out.K9InitCallback;
import com.ralredex.abstractsdk.out.K9LoginCallback;
import com.ralredex.abstractsdk.out.K9LoginResult;
import com.ralredex.abstractsdk.out.K9PayCallback;
import com.ralredex.example.Host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandInServer;

/**
 * Base of the tests: the app runs as a game joins it (K9Application, the example's config), the
 * stand-in server is started on demand, and the SDK's singletons start afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = K9Application.class)
public abstract class SdkTesting {

    /**
     * Null until server() is called, so tests that never call it run without a server.
     */
    private StandInServer server;

    protected StandInServer server() throws Exception {
        if (server == null) {
            // Every test uses this same fixed key.
            server = StandInServer.start("example-channel-key");
        }
        return server;
    }

    @After
    public void resetSdk() throws Exception {
        // Only a server this test started is stopped.
        if (server != null) {
            server.stop();
        }
        KWSdk.setPaid(false);
        // A renamed or removed field makes getDeclaredField throw NoSuchFieldException here, which
        // fails the teardown of every test.
        clear("com.obrario.plugin.PluginManager", "instance");
        clear("com.ralredex.abstractsdk.SuperKWSdk", "instance");
        clear("com.obrario.gamesdk.KW9665Sdk", "mkwSdkInitCallback");
        clear("com.obrario.gamesdk.service.KWSdkDownloadService", "downloadmanager", "gameUpdater");
    }

    private static void clear(String cls, String... fields) throws Exception {
        for (String name : fields) {
            // getDeclaredField finds fields declared in that exact class, private ones included;
            // set(null, null) works only on static fields.
            Field f = Class.forName(cls).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected static Activity activity() {
        // Plain Activity, already created, started and resumed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the app's threads and clock until done holds. */
    protected static boolean await(java.util.function.BooleanSupplier done) {
        // A Host with no tags prints nothing and has no activities, so this only advances the
        // looper and sleeps, for at most 30 s.
        return new Host().runUntil(done);
    }

    /**
     * Messages only, in the order logged; empty if the tag was never used.
     */
    protected static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /** The views of a type in a view tree, in order. */
    protected static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order, depth first: a view comes before its children, and children in index order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // The instanceof test sits in the loop condition, so a plain View adds no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The texts shown in a view tree. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        for (TextView text : views(view, TextView.class)) {
            // Subclasses such as Button are TextViews too, so button labels are among the texts.
            found.add(text.getText().toString());
        }
        return found;
    }

    /** An activity whose assets are the given files, path and content in turn, in place of the example's. */
    protected static AssetsActivity withAssets(String... files) throws Exception {
        // Entries under assets/ inside a zip give the layout addAssetPath reads, so files are
        // found by their paths below assets/.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Arguments alternate path and content: withAssets("a.xml", "<x/>") writes entry
            // assets/a.xml holding <x/>; an odd count throws on the last path.
            for (int i = 0; i < files.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + files[i]));
                zip.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // The constructor and addAssetPath are reached by reflection because they are not part of
        // the public SDK.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
        AssetsActivity activity = Robolectric.buildActivity(AssetsActivity.class).setup().get();
        // Set after setup, so the activity's own onCreate still used its default assets.
        activity.assets = assets;
        return activity;
    }

    public static class AssetsActivity extends Activity {
        AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // Falls back to the normal assets while none were set.
            return assets != null ? assets : super.getAssets();
        }
    }

    /** A config xml of params, name and value in turn. */
    protected static String params(String... nameValues) {
        // Example: params("gameId", "1") gives <config><param name="gameId" value="1"/></config>.
        StringBuilder xml = new StringBuilder("<config>");
        for (int i = 0; i < nameValues.length; i += 2) {
            xml.append("<param name=\"").append(nameValues[i]).append("\" value=\"").append(nameValues[i + 1]).append("\"/>");
        }
        return xml.append("</config>").toString();
    }

    /** Records what the K9 callbacks hear, in order. */
    public static class Heard extends K9LoginCallback implements K9InitCallback, K9PayCallback, K9GameExitCallback {
        public final List<String> said = new ArrayList<>();

        public void onInitFail(String errorMsg) {
            said.add("init failed " + errorMsg);
        }

        public void onInitSuccess() {
            said.add("init");
        }

        public void onLoginSuccess(K9LoginResult result) {
            said.add("login");
        }

        public void onSwitchAccount() {
            said.add("switch account");
        }

        public void onLoginFail(String errorMsg) {
            said.add("login failed " + errorMsg);
        }

        public void onPayCancel() {
            said.add("pay cancelled");
        }

        public void onPayFail(String errorMsg) {
            said.add("unpaid " + errorMsg);
        }

        public void onPaySuccess() {
            said.add("paid");
        }

        public void onGameExit() {
            said.add("exit");
        }

        public void cancelExit() {
            said.add("exit cancelled");
        }

        public void onGameDestroyResource() {
            said.add("exit confirmed");
        }
    }
}
