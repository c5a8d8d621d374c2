/*
 * Stand-in for the app's server (which can't be had), used by the tests and the start.
 * The JDK's HttpServer on 127.0.0.1 serves every endpoint the loaders call under "pj_zhonghangxin/":
 * POST application/x-www-form-urlencoded (UTF-8) in, JSON out, over a fresh copy of the seed data
 * (classpath "/stubserver/seed.json", or the file stubs/server-data/stubserver/seed.json when run alone).
 * The app's file host is stood in for one path only: GET /project/qrcode/sign_<memberId>.png, the sign-in
 * QR code (made with ZXing, encoding the member id); the app reaches it through the http.proxyHost setting.
 * The SMS service is stood in for too: verification codes go to System.out and to lastCode(mobile).
 *
 * Seeded logins (password 123456 for all; the token is the member's until the next login):
 *   mobile        memberId  kind                                      seed token
 *   13800000001   1001      普通会员                                   seed-token-1001
 *   13800000002   1002      银卡, valid to 2028-12-31, quota 3 used up  seed-token-1002
 *   13800000003   1003      金卡, valid to 2028-12-31, quota 30         seed-token-1003
 *   13800000004   1004      银卡, expired 2025-06-30 (memberValid "0")  seed-token-1004
 *
 * Rule for member endpoints: `memberId` must name a member and `token` must be that member's current
 * token, else the caller counts as logged out (member-only endpoints then answer status "0005" 请先登录;
 * public lists still answer 200). Status is always a JSON string.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String BASE_PATH = "/pj_zhonghangxin/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 一个接口：表单进，JSON 出 */
    interface Api {
        JsonObject call(Req q);
    }

    final JsonObject db;
    /** 最后发出的验证码（lastCode 用），和还没用掉的验证码 */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> heads = new ConcurrentHashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port, JsonObject seed) throws IOException {
        db = seed;
        UserApi.register(this);
        CourseApi.register(this);
        InvoiceApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext(BASE_PATH, this::handle);
        http.createContext("/project/", this::qrcode);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, loadSeed());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** 该手机号最后一次收到的验证码，没有则为 null */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server: " + s.baseUrl() + " (Ctrl-C to stop)");
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get(System.getProperty("stub.seed", "stubs/server-data/stubserver/seed.json")));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** 线下签到二维码图片，内容是会员编号；没有这个会员或别的路径：404 */
    private void qrcode(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/project/qrcode/sign_(\\w+)\\.png").matcher(ex.getRequestURI().getPath());
        if (!m.matches() || first("members", "id", m.group(1)) == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            BitMatrix bits = new QRCodeWriter().encode(m.group(1), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) {
                    img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            System.out.println("[stub server] " + ex.getRequestURI().getPath() + " -> 200");
            send(ex, 200, "image/png", png.toByteArray());
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE_PATH.length());
        try {
            if (path.startsWith("head/")) {
                //头像图片
                byte[] img = heads.get(path.substring(5));
                send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
                return;
            }
            Api api = routes.get(path);
            if (api == null || !"POST".equals(ex.getRequestMethod())) {
                sendJson(ex, 404, fail("404", "没有这个接口"));
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject out = api.call(new Req(this, form));
            System.out.println("[stub server] " + path + " -> " + out.get("status").getAsString());
            sendJson(ex, 200, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("500", String.valueOf(e)));
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- 数据帮助方法 ----

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** 表中满足条件的行（原对象，可修改） */
    List<JsonObject> rows(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject first(String name, String key, String value) {
        if (value == null) return null;
        List<JsonObject> l = rows(name, o -> value.equals(str(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** 复制一行，只留给出的键 */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) c.add(k, o.get(k).deepCopy());
        }
        return c;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = fail("200", "成功");
        if (result != null) o.add("result", result);
        return o;
    }

    static JsonObject fail(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** 请求：表单字段和当前会员 */
    static final class Req {
        final StubServer s;
        final Map<String, String> form;

        Req(StubServer s, Map<String, String> form) {
            this.s = s;
            this.form = form;
        }

        String get(String key) {
            return form.get(key);
        }

        /** 字段有值（非空串） */
        boolean has(String key) {
            String v = form.get(key);
            return v != null && !v.isEmpty();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(form.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** token 与 memberId 对得上的会员，否则 null（未登录） */
        JsonObject member() {
            String id = has("memberId") ? get("memberId") : get("memberid");
            JsonObject m = s.first("members", "id", id);
            return m != null && has("token") && get("token").equals(str(m, "token")) ? m : null;
        }

        /** 分页：pageNo 从 1 起，pageSize 缺省 10 */
        <T> List<T> page(List<T> all, int defSize) {
            int size = Math.max(1, num("pageSize", defSize));
            int from = (Math.max(1, num("pageNo", 1)) - 1) * size;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        int pageCount(List<?> all, int defSize) {
            int size = Math.max(1, num("pageSize", defSize));
            return (all.size() + size - 1) / size;
        }
    }
}
