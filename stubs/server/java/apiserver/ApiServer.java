// API server replacement for this app's tests and start command: the plain HTTP server (the JVM's http proxy),
// a CONNECT relay (the https proxy) tunnelling to a local HttpsServer with the same handlers, and request parsing.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the API on loopback: start() loads the seed Store and opens a plain HttpServer, an
 * HttpsServer on a free port with the same handler, and a relay socket that reads each
 * connection's request head, answers 200 and pipes bytes both ways to the HttpsServer. handle()
 * logs each request, returns .png paths under /img/ from uploads or as a one-colour 16x16 image,
 * and otherwise builds an Api.Req from the last two path segments, the query and a URL-encoded or
 * multipart body, query values winning through putIfAbsent. Api.call then runs under the server's
 * lock, which reset() and login() also take.
 */
public class ApiServer {
    public static final String TRUST_STORE = "stubs/server/truststore.jks", TRUST_PASSWORD = "changeit";
    static final String SEED = "stubs/server/seed.json", KEY_STORE = "stubs/server/server.jks";

    /** The state; reset() replaces it with a fresh copy of the seed. */
    public volatile Store store;
    /** Each request since the last reset(), as "http|https path?query" (the query as sent, still encoded). */
    public final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket relay;

    public static ApiServer start(int httpPort, int connectPort) throws IOException {
        ApiServer s = new ApiServer();
        s.store = Store.load(SEED);
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        s.https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        SSLContext ctx = sslContext();
        // Initialises the JDK's TLS classes now: once Robolectric has put Conscrypt first among the security providers,
        // their first use fails (Conscrypt's EC parameters reject the JDK's binary-field curves).
        ctx.createSSLEngine();
        s.https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        for (HttpServer h : new HttpServer[] {s.http, s.https}) {
            h.createContext("/", s::handle);
            h.setExecutor(s.pool);
            h.start();
        }
        s.relay = new ServerSocket(connectPort, 50, lo);
        s.pool.execute(() -> {
            while (!s.relay.isClosed()) {
                try {
                    Socket c = s.relay.accept();
                    s.pool.execute(() -> s.tunnel(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return s;
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int connectPort() { return relay.getLocalPort(); }

    public synchronized void reset() {
        try {
            store = Store.load(SEED);
            requests.clear();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        close(relay);
        pool.shutdownNow();
    }

    /** Logs in as the login endpoint does: a fresh token, or null for a wrong username or password. */
    public synchronized String login(String username, String password) {
        return Api.login(store, username, password);
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("API server replacement: http proxy port " + s.httpPort() + ", CONNECT (https proxy) port " + s.connectPort());
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, TRUST_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TRUST_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Reads the CONNECT request up to its blank line, answers 200 and pipes both ways to the HttpsServer. */
    private void tunnel(Socket c) {
        try {
            Socket up = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            InputStream in = c.getInputStream();
            int w = 0;
            do {
                int b = in.read();
                if (b < 0) {
                    close(c);
                    close(up);
                    return;
                }
                w = (w << 8) | b;
            } while (w != 0x0D0A0D0A);
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pipe(up, c));
            pipe(c, up);
        } catch (IOException e) {
            close(c);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String query = ex.getRequestURI().getRawQuery();
            requests.add((ex instanceof com.sun.net.httpserver.HttpsExchange ? "https " : "http ") + path + (query == null ? "" : "?" + query));
            if (path.contains("/img/") && path.endsWith(".png")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                byte[] png = store.uploads.get(name);
                send(ex, "image/png", png != null ? png : png(name));
                return;
            }
            Api.Req r = new Api.Req();
            String[] seg = path.toLowerCase().replaceAll("/+$", "").split("/");
            r.route = seg.length < 2 ? "" : seg[seg.length - 2] + "/" + seg[seg.length - 1];
            form(ex.getRequestURI().getRawQuery(), r);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r);
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
            Object reply;
            synchronized (this) {
                reply = Api.call(store, r);
            }
            if (reply instanceof String html) send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            else send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    /** A 16x16 PNG in one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void form(String s, Api.Req r) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            r.p.putIfAbsent(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart body on its boundary: parts with a filename become files, the others parameters. */
    private static void multipart(byte[] body, String boundary, Api.Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, sep, 0);
        while (i >= 0 && i + sep.length + 2 <= body.length && body[i + sep.length] != '-') {
            int start = i + sep.length + 2, next = indexOf(body, sep, start), head = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (next < 0 || head < 0) return;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(h, "name"), file = attr(h, "filename");
            if (file == null) r.p.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            else r.files.add(new Api.Part(name, file, data));
            i = next;
        }
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
