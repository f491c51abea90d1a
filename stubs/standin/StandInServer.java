/*
 * Stand-in for the servers the SDK talks to: the 9665 plugin's version and download server, and
 * the K9 game server. One HTTP server on 127.0.0.1; the code's URLs stay as written and reach it
 * through the JVM's proxy settings (http.proxyHost, http.proxyPort), which start sets and stop
 * clears. It checks each request's sign and answers from what it receives. HTTPS URLs go through
 * https.proxyHost/Port to a CONNECT tunnel and a TLS server whose certificate keytool makes for
 * the hosts in TLS_HOSTS; the JVM's HTTPS connections trust it.
 */
package standin;

import android.util.Log;

import com.obrario.plugin.SignUtil;
import com.ralredex.dialogs.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs an HTTP server, an HTTPS server and a CONNECT listener on loopback ports the system picks.
 * start points the JVM's proxy properties at them and sets the default HTTPS socket factory from
 * the keytool-made context. stop clears those properties and stops all three. The version-check
 * and /api/ handlers recompute each request's sign, and a mismatch gets an error reply. A /api/
 * body that fails to decrypt or parse gets an empty 200 reply. offerPlugin and h5Pay decide what
 * later replies hold, and lastParams keeps the decrypted parameters of the latest /api/ request.
 */
public class StandInServer {

    /** The HTTPS hosts the code names. */
    private static final String TLS_HOSTS = "dns:pay.api.sdkserver.example";
    private static SSLContext tlsContext;

    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnels;
    private final String channelKey;
    private final AtomicInteger orders = new AtomicInteger();
    private int pluginVersion;
    private byte[] plugin;
    /** When set, select_payment sends the player to the H5 pay page (result 2). */
    public volatile boolean h5Pay;
    /** The parameters of the last K9 request, as decrypted. */
    public volatile JSONObject lastParams;

    private StandInServer(String channelKey) throws IOException {
        this.channelKey = channelKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/conapi/Checkver/version.html", this::versionCheck);
        server.createContext("/plugin/", this::pluginFile);
        server.createContext("/api/", this::k9);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/api/", this::k9);
        tunnels = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts it and points the JVM's HTTP proxy at it; channelKey is the game channel's key. */
    public static StandInServer start(String channelKey) throws IOException {
        StandInServer s = new StandInServer(channelKey);
        s.server.start();
        s.tls.start();
        daemon(s::tunnel);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(s.tunnels.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tlsContext().getSocketFactory());
        return s;
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        tunnels.close();
        server.stop(0);
        tls.stop(0);
    }

    /** A key and certificate for TLS_HOSTS, made once by the JDK's keytool. */
    private static synchronized SSLContext tlsContext() throws IOException {
        if (tlsContext == null) {
            File store = File.createTempFile("standin", ".p12");
            store.delete();
            store.deleteOnExit();
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "standin",
                        "-alias", "standin", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=StandInServer",
                        "-ext", "SAN=" + TLS_HOSTS).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, "standin".toCharArray());
                }
                KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                km.init(keys, "standin".toCharArray());
                TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tm.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
                tlsContext = context;
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tlsContext;
    }

    /** Answers each CONNECT with a tunnel to the TLS server. */
    private void tunnel() {
        while (!tunnels.isClosed()) {
            try {
                Socket client = tunnels.accept();
                InputStream in = client.getInputStream();
                // The request's header ends at an empty line.
                for (int c, prev = 0; (c = in.read()) != -1 && !(c == '\n' && prev == '\n'); ) {
                    prev = c == '\r' ? prev : c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket upstream = new Socket("127.0.0.1", tls.getAddress().getPort());
                InputStream back = upstream.getInputStream();
                daemon(() -> relay(in, upstream, client));
                daemon(() -> relay(back, client, upstream));
            } catch (IOException e) {
                // closed by stop
            }
        }
    }

    private static void relay(InputStream from, Socket to, Socket source) {
        try {
            from.transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // one side closed
        } finally {
            try {
                to.close();
                source.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "StandInServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Offers a newer plugin apk to version checks below this version; a null apk is one it fails to send. */
    public void offerPlugin(int version, byte[] apk) {
        pluginVersion = version;
        plugin = apk;
    }

    private void versionCheck(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(ex).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String defVer = form.get("defVer");
        String reply;
        if (!SignUtil.sign(defVer + "-SIGN_SECRET_PLACEHOLDER").equals(form.get("sign"))) {
            reply = "{\"code\":-1,\"error\":\"sign error\"}";
        } else if (pluginVersion > Integer.parseInt(defVer)) {
            reply = "{\"code\":1,\"url\":\"http://" + ex.getRequestHeaders().getFirst("Host") + "/plugin/kw9665plugin.apk\"}";
        } else {
            reply = "{\"code\":0}";
        }
        Log.i("StandInServer", "version check defVer " + defVer + ": " + reply);
        send(ex, reply.getBytes(StandardCharsets.UTF_8));
    }

    private void pluginFile(HttpExchange ex) throws IOException {
        read(ex);
        Log.i("StandInServer", "plugin download: " + (plugin == null ? "missing" : plugin.length + " bytes"));
        if (plugin == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else {
            send(ex, plugin);
        }
    }

    private void k9(HttpExchange ex) throws IOException {
        String body = read(ex);
        JSONObject reply = new JSONObject();
        try {
            JSONObject params = new JSONObject(AesUtil.decrypt(body.substring(body.indexOf('=') + 1), "", ""));
            lastParams = params;
            if (!sign(params).equals(params.optString("sign"))) {
                reply.put("result", 0).put("error", "sign error");
            } else {
                answer(ex.getRequestURI().getPath(), params, reply);
            }
        } catch (JSONException | RuntimeException e) {
            send(ex, new byte[0]);
            return;
        }
        Log.i("StandInServer", (ex instanceof HttpsExchange ? "https " : "") + ex.getRequestURI().getPath() + ": " + reply);
        send(ex, AesUtil.encrypt(reply.toString(), "", "").getBytes(StandardCharsets.UTF_8));
    }

    /** The sign HttpPoster makes: MD5 of the sorted non-empty k=v pairs, then of that plus the key. */
    private String sign(JSONObject params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            String value = params.isNull(key) ? "" : params.optString(key).trim();
            if (!key.equals("sign") && !value.isEmpty()) {
                sorted.put(key, value);
            }
        }
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            values.append(values.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return SignUtil.sign(SignUtil.sign(values.toString()) + "--" + channelKey);
    }

    private void answer(String path, JSONObject params, JSONObject reply) throws JSONException {
        reply.put("result", 1);
        if (path.endsWith("/update_notice.html")) {
            reply.put("info", new JSONObject()
                    .put("update", new JSONObject().put("update_type", 0).put("update_url", ""))
                    .put("notice", new JSONObject().put("notice_type", 0).put("notice_url", "")));
        } else if (path.endsWith("/login.html")) {
            String channelUser = params.getString("channelUserID");
            reply.put("info", new JSONObject().put("name", params.getString("channelUserName"))
                    .put("token", UUID.randomUUID().toString()).put("userid", "k9-" + channelUser)
                    .put("openid", channelUser));
        } else if (path.endsWith("/select_payment.html")) {
            reply.put("result", h5Pay ? 2 : 1);
        } else if (path.endsWith("/createOrder.html")) {
            reply.put("info", new JSONObject().put("orderID", "K9-" + orders.incrementAndGet()));
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
