package backend;

import com.alvilia.android.architecture.data.support.DesCipher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app store's backend, on 127.0.0.1 with the JDK's HTTP server. POST requests
 * arrive as the app sends them (a body DES-encrypted with the app's DesCipher, or a multipart
 * upload) and are answered with the envelope {"responseCode","errorMsg","data"}, data being the
 * DesCipher-encrypted JSON text of the answer (plain JSON when the request came plain). GET serves
 * the generated pictures (/img/NAME.png), the APKs built from stubs/backend/apk (/apk/NAME.apk,
 * with Range), uploads (/upload/N) and small pages (/agreement/TYPE, /app/ID, /society/ID).
 * Paths are answered whatever the Host header says.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store(url());
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + server.url());
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Non-zero makes /domeStore/isUpgrade report maintenance. */
    public void setMaintenance(int flag) {
        store.setMaintenance(flag);
    }

    /** The last SMS code sent to tel (also printed to stdout, standing in for the SMS). */
    public String smsCode(String tel) {
        return store.smsCode(tel);
    }

    /** The digits of the captcha picture issued under key. */
    public String captcha(String key) {
        return store.captcha(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                post(exchange, path);
            } else {
                get(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void post(HttpExchange exchange, String path) throws IOException {
        byte[] raw = read(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        boolean plain = text.startsWith("{") || text.startsWith("[");
        int code = Store.OK;
        String message = "success";
        Object data;
        try {
            if (type.startsWith("multipart/")) {
                data = store.upload(part(raw, type, "imgFile"));
            } else {
                String json = plain || text.isEmpty() ? text : DesCipher.decrypt(text, DesCipher.DEFAULT_KEY);
                if (json == null) {
                    throw new Store.Fail(Store.FAILED, "请求无法解密", null);
                }
                System.out.println("[backend] " + path + " " + json);
                JsonElement body = json.isEmpty() ? null : new JsonParser().parse(json);
                data = store.answer(path, new Store.Req(body, exchange.getRequestHeaders().getFirst("token")));
            }
        } catch (Store.Fail e) {
            code = e.code;
            message = e.getMessage();
            data = e.data;
        } catch (RuntimeException e) {
            code = Store.FAILED;
            message = "请求无效: " + e;
            data = null;
        }
        String json = data == null ? null : GSON.toJson(data);
        Map<String, Object> envelope = Store.m("responseCode", code, "errorMsg", message, "data",
                json == null ? (plain ? null : "") : plain ? GSON.toJsonTree(data) : DesCipher.encrypt(json));
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/", 3);
        String name = parts.length == 3 ? parts[2] : "";
        if (path.startsWith("/img/") && name.endsWith(".png")) {
            send(exchange, 200, "image/png", files.computeIfAbsent(name, n -> Pictures.named(n.substring(0, n.length() - 4))));
        } else if (path.startsWith("/apk/") && apk(name) != null) {
            range(exchange, apk(name));
        } else if (path.startsWith("/upload/") && name.matches("\\d+") && store.uploaded(Integer.parseInt(name)) != null) {
            send(exchange, 200, "application/octet-stream", store.uploaded(Integer.parseInt(name)));
        } else if (parts.length == 3 && store.page(parts[1], name) != null) {
            String html = "<html><body>" + store.page(parts[1], name) + "</body></html>";
            send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The APK built from stubs/backend/apk/NAME/AndroidManifest.xml, or null. */
    private byte[] apk(String name) throws IOException {
        if (!files.containsKey("apk/" + name)) {
            InputStream in = BackendServer.class.getResourceAsStream("/backend/apk/" + name);
            if (in == null || name.contains("/")) {
                return null;
            }
            files.put("apk/" + name, read(in));
        }
        return files.get("apk/" + name);
    }

    /** Sends the APK whole, or the part a "Range: bytes=FROM-[TO]" (or "bytes=-LAST") header asks. */
    private static void range(HttpExchange exchange, byte[] apk) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        String[] bounds = range.substring(6).split(",")[0].split("-", 2);
        int from, to = apk.length - 1;
        if (bounds[0].trim().isEmpty()) {
            from = Math.max(0, apk.length - Integer.parseInt(bounds[1].trim()));
        } else {
            from = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1].trim()));
            }
        }
        if (from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(apk, from, part, 0, part.length);
        send(exchange, 206, "application/vnd.android.package-archive", part);
    }

    /** The bytes of the multipart/form-data part called name. */
    private static byte[] part(byte[] raw, String type, String name) throws Store.Fail {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0 && part.substring(0, split).contains("name=\"" + name + "\"")) {
                return part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new Store.Fail(Store.FAILED, "缺少文件 " + name, null);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
