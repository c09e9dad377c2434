/*
 * Replacement for the shop's server (not available): a small working server for the app's host names
 * (stubs/hosts), on port 80 (http) and 443 (https, key from the javax.net.ssl.trustStore keystore).
 * Plain JDK com.sun.net.httpserver and Gson. Handlers are registered by area in the *Routes classes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public class StubServer {
    /* Robolectric loads this class in more than one class loader: the server runs once per JVM, in the loader
       that started it; what other loaders may read is kept in JDK types under these system property keys. */
    private static final String STARTED = "stubserver.started";
    private static final String LOG_EVENTS = "stubserver.logEvents";
    private static final String SMS_CODES = "stubserver.smsCodes";
    private static final String STATE = "stubserver.state";
    private static final String FAILING = "stubserver.failing";
    /* The routes that take the safety code or name the update package: like the shop's server, only over https. */
    private static final Set<String> HTTPS_ONLY = Set.of("security", "setSafety", "EditSafety", "loadVersion");

    private static final Color[] COLORS = {
        new Color(0xE57373), new Color(0x64B5F6), new Color(0x81C784), new Color(0xFFD54F), new Color(0xBA68C8), new Color(0x4DB6AC)
    };

    private static Store store;
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final List<byte[]> images = new ArrayList<>();

    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            Map<String, String> smsCodes = new ConcurrentHashMap<>();
            List<String> logEvents = Collections.synchronizedList(new ArrayList<>());
            String data = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"))), StandardCharsets.UTF_8);
            store = Store.parse(data, smsCodes);
            for (Color c : COLORS) images.add(png(c));
            Map<Object, Object> props = System.getProperties();
            props.put(LOG_EVENTS, logEvents);
            props.put(SMS_CODES, smsCodes);
            StartRoutes.register(routes, store);
            AccountRoutes.register(routes, store);
            MainRoutes.register(routes, store);
            CatalogueRoutes.register(routes, store);
            BuyingRoutes.register(routes, store);
            OrderRoutes.register(routes, store);
            MeRoutes.register(routes, store);
            StewardRoutes.register(routes, store);

            String ip = System.getProperty("lu9.stubIp", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", StubServer::dispatch);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // The servers' dispatcher threads take the daemon state of the thread that starts them: the JVM may end.
            Thread starter = new Thread(() -> { http.start(); https.start(); });
            starter.setDaemon(true);
            starter.start();
            starter.join();

            props.put(STATE, (Supplier<String>) () -> { synchronized (store) { return store.toJson(); } });
            System.setProperty(STARTED, ip);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The server's state: live in the class loader that started it, else a copy of it as it is now. */
    @SuppressWarnings("unchecked")
    public static Store store() {
        if (store != null) return store;
        Supplier<String> state = (Supplier<String>) System.getProperties().get(STATE);
        return state == null ? null : Store.parse(state.get(), smsCodes());
    }

    /** The bodies of the log events received at .../android/logevent/, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> logEvents() {
        Object l = System.getProperties().get(LOG_EVENTS);
        return l == null ? Collections.emptyList() : (List<String>) l;
    }

    /** For tests: requests whose path ends in name answer 500, as a server that is down, until recover(name). */
    public static void fail(String name) { failing().add(name); }

    public static void recover(String name) { failing().remove(name); }

    @SuppressWarnings("unchecked")
    private static Set<String> failing() {
        return (Set<String>) System.getProperties().computeIfAbsent(FAILING, k -> ConcurrentHashMap.newKeySet());
    }

    /** The last SMS code the server "sent" to phone, or null. */
    public static String lastSmsCode(String phone) { return smsCodes().get(phone); }

    @SuppressWarnings("unchecked")
    private static Map<String, String> smsCodes() {
        Object m = System.getProperties().get(SMS_CODES);
        return m == null ? Collections.emptyMap() : (Map<String, String>) m;
    }

    private static void dispatch(HttpExchange ex) {
        try {
            Call call = new Call(ex);
            String path = call.path();
            String name = lastSegment(path);
            Handler h = routes.get(name);
            if (failing().contains(name)) {
                call.sendJson(500, Call.envelope("500", "服务器异常"));
            } else if (HTTPS_ONLY.contains(name) && !(ex instanceof HttpsExchange)) {
                call.fail("请使用 https 连接");
            } else if (h != null) {
                synchronized (store) { h.handle(call); }
            } else if (name.matches("(?i).*\\.(png|jpe?g|gif)")) {
                call.send(200, "image/png", images.get(Math.floorMod(path.hashCode(), images.size())));
            } else if (name.toLowerCase().endsWith(".html") || call.host().startsWith("app.") || call.host().startsWith("www.")) {
                String title = (call.host() + path).replace("&", "&amp;").replace("<", "&lt;");
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1></body></html>";
                call.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                call.sendJson(404, Call.envelope("404", "没有这个接口: " + path));
            }
            if (!call.replied()) call.fail("500", "服务器没有回复");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] b = ("{\"code\":\"500\",\"message\":\"服务器异常\"}").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
                // reply already under way
            }
        } finally {
            ex.close();
        }
    }

    /** "/api/user/login" -> "login"; "/android/logevent/" -> "logevent". */
    static String lastSegment(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore ks = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static byte[] png(Color color) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
