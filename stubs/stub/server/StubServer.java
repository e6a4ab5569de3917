// Stand-in for the app's backend (and the WeChat sign-in host, the Aliyun OSS/VOD upload hosts and the media host),
// on the JDK's own HTTP server. Run: java -cp <classpath> stub.server.StubServer [port]   (default 8089)
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Store store = new Store();
    private final HttpServer http;
    /** Uploaded objects (OSS PUT, VOD POST) and generated media, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>(), wxTokens = new ConcurrentHashMap<>();
    private int uploads;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The latest SMS code sent to a phone (also printed to the log). */
    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub] backend stand-in listening on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        URI u = ex.getRequestURI(); // "//key/x" (the OSS SDK's path-style PUT) parses as an authority: keep it
        String method = ex.getRequestMethod(), path = (u.getRawAuthority() != null && u.getScheme() == null ? "//" + u.getRawAuthority() : "") + u.getPath();
        path = ("/" + (path == null ? "" : path.trim())).replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort());
        try {
            byte[] body = read(ex.getRequestBody());
            if ("PUT".equals(method)) putObject(ex, path, body);
            else if ("POST".equals(method) && path.equals("/vod/upload")) vodUpload(ex, q, body, base);
            else if ("POST".equals(method)) api(ex, path, body, base);
            else if (path.startsWith("/sns/")) wechat(ex, path, q, base);
            else get(ex, path, q, base);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path, byte[] raw, String base) throws IOException {
        JsonObject b = body(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = Store.s(b, "token");
        Map<String, Object> env = store.api(path, b, token.trim());
        System.out.println("[stub] POST " + path + " " + b + " -> " + env.get("code") + " " + env.get("msg"));
        json(ex, env, base);
    }

    /** JSON object bodies; form-encoded or empty bodies are accepted too. */
    private static JsonObject body(byte[] raw, String type) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        JsonObject o = new JsonObject();
        if (type != null && type.contains("urlencoded")) for (Map.Entry<String, String> e : query(text).entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    /** Sign-in stand-in: a code "<account>[.<nonce>]" becomes the openid "wx_" + account, the same WeChat user each time. */
    private void wechat(HttpExchange ex, String path, Map<String, String> q, String base) throws IOException {
        String code = q.getOrDefault("code", ""), token = q.getOrDefault("access_token", "");
        if (path.equals("/sns/oauth2/access_token") && !code.isEmpty()) {
            String openid = "wx_" + code.replaceAll("\\..*", "").replaceAll("[^A-Za-z0-9_-]", "");
            // WeChat's real access_token endpoint also needs appid, secret and grant_type, and it
            // accepts a code only once. This stub ignores everything but code, so the same code
            // yields a new token and the same openid every time.
            token = "wxat" + Integer.toHexString(openid.hashCode()) + Long.toHexString(System.nanoTime());
            wxTokens.put(token, openid);
            // The token stays in wxTokens for the server's whole life and is never expired or
            // refreshed, whatever expires_in says.
            json(ex, Store.m("access_token", token, "expires_in", 7200, "refresh_token", token + "r", "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", openid), base);
        } else if (path.equals("/sns/userinfo") && q.getOrDefault("openid", "").equals(wxTokens.get(token))) {
            String openid = wxTokens.get(token);
            json(ex, Store.m("openid", openid, "nickname", "微信用户" + Math.abs(openid.hashCode() % 10000), "sex", 0,
                    "headimgurl", Store.B + "/media/avatar/" + openid + ".png", "unionid", openid), base);
        } else json(ex, Store.m("errcode", 40029, "errmsg", "invalid code or access_token"), base);
    }

    /** OSS PutObject: any PUT stores the bytes; GET of the same path serves them. */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // No Authorization signature is checked. OSS refuses an unsigned write unless the bucket
        // allows public writes, but here any client can store any path.
        files.put(path, body);
        types.put(path, type != null ? type : "application/octet-stream");
        System.out.println("[stub] PUT " + path + " (" + body.length + " bytes)");
        // This ETag is Arrays.hashCode of the body in hex, not the MD5 digest that OSS returns for
        // a simple PutObject. A client that compares it with its own MD5 of the upload will not
        // find a match.
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        send(ex, 200, "text/plain", new byte[0]);
    }

    /** VOD upload stand-in: POST /vod/upload?name=x.mp4 with the raw bytes -> {videoId|imageId, url}. */
    private void vodUpload(HttpExchange ex, Map<String, String> q, byte[] body, String base) throws IOException {
        String name = q.getOrDefault("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        boolean image = name.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$");
        int n;
        synchronized (this) { n = ++uploads; }
        String path = "/vod/" + n + "/" + name, id = (image ? "img" : "vod") + n;
        files.put(path, body);
        types.put(path, image ? "image/" + name.replaceAll(".*\\.", "").replace("jpg", "jpeg") : "video/mp4");
        store.vodStored(id, Store.B + path);
        System.out.println("[stub] VOD upload " + path + " (" + body.length + " bytes) -> " + id);
        json(ex, Store.m(image ? "imageId" : "videoId", id, "url", Store.B + path), base);
    }

    /** Uploaded files, generated media (solid-colour PNGs, tiny video/apk files) and HTML pages. */
    private void get(HttpExchange ex, String path, Map<String, String> q, String base) throws IOException {
        String lower = path.toLowerCase();
        if (files.containsKey(path)) send(ex, 200, types.get(path), files.get(path));
        else if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) send(ex, 200, "image/png", png(path));
        else if (lower.endsWith(".mp4")) send(ex, 200, "video/mp4", ("\0\0\0\u0018ftypmp42" + path).getBytes(StandardCharsets.ISO_8859_1));
        else if (lower.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive", ("PK" + path).getBytes(StandardCharsets.UTF_8));
        else {
            String html = path.startsWith("/page/") ? store.page(path.substring(6), q) : null;
            if (html == null) send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", html.replace(Store.B, base).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small PNG of one colour picked from the path, so each cover/avatar looks different. */
    private byte[] png(String path) throws IOException {
        byte[] cached = files.get("png:" + path);
        if (cached != null) return cached;
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        files.put("png:" + path, out.toByteArray());
        return out.toByteArray();
    }

    private void json(HttpExchange ex, Object o, String base) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).replace(Store.B, base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int k = kv.indexOf('=');
            try {
                q.put(URLDecoder.decode(k < 0 ? kv : kv.substring(0, k), "UTF-8"), k < 0 ? "" : URLDecoder.decode(kv.substring(k + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
        return q;
    }
}
