// Stand-in for the SDK's backend, config and image servers: a plain in-memory replacement, run in
// its own process, that the code reaches through its own host names (stubs/hosts maps them to
// 127.0.0.1). Not the maker's server.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Keeps players, pre-orders, role data and events in memory and answers each request from what it
 * is sent, in the {resultCode, resultDesc, data} envelope with 100 as success. A test sets flags
 * with POST /__test/set and reads what was recorded with GET /__test/state.
 * Usage: BackendServer httpsPort httpPort keystore password
 */
public class BackendServer {

    private final Map<String, String> flags = new ConcurrentHashMap<>();
    private final Map<String, String> players = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final List<Map<String, String>> roles = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(10000);

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        char[] password = args[3].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("stand-in backend ready");
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(exchange.getRequestHeaders().getFirst("Host") + path + "?" + body);
            }
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(exchange, "image/png", image(path));
                return;
            }
            Map<String, String> params = form(body);
            Object answer = answer(path, params, exchange.getRequestHeaders().getFirst("box_id"));
            // an answer already encoded (the account SDK's Base64 bodies) goes out as it is
            send(exchange, "application/json;charset=utf-8", answer instanceof byte[] ? (byte[]) answer : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private synchronized Object answer(String path, Map<String, String> p, String boxId) {
        if (path.equals("/__test/set")) {
            flags.putAll(p);
            return ok(null);
        }
        if (path.equals("/__test/state")) {
            return map("flags", flags, "players", players, "orders", orders, "roles", roles,
                    "events", events, "requests", requests, "accounts", AccountEndpoints.state(),
                    "taldedor", AccountSdkEndpoints.state(), "center", AccountCenterEndpoints.state());
        }
        if (path.equals("/gameuser/init_data")) {
            return ok(config(boxId, p.get("app_no")));
        }
        if (path.equals("/gameuser/channel_config")) {
            return ok(map("param_list", map("login_type", 0, "pop_hide_time", 10, "account_login", true,
                    "phone_login", true, "quick_login", true, "quick_register", true)));
        }
        if (path.startsWith("/fusionRoute/login_and_verify/")) {
            String openId = p.get("fusion_user_id");
            if (isEmpty(openId) || isEmpty(p.get("user_token"))) {
                return fail("token invalid");
            }
            String userId = players.computeIfAbsent(openId, k -> "fu" + ids.incrementAndGet());
            return ok(map("fusion_user_id", userId, "data_accountId", "acc_" + userId));
        }
        if (path.equals("/fusionRoute/check_fusion_app_status")) {
            return ok(map("limit_status", Integer.parseInt(flags.getOrDefault("limit_status", "0")),
                    "is_third_pay", Boolean.parseBoolean(flags.getOrDefault("is_third_pay", "false"))));
        }
        if (path.equals("/fusionRoute/create_pre_order")) {
            String tradeNo = p.get("app_trade_no");
            if (isEmpty(tradeNo) || !players.containsValue(p.getOrDefault("fusion_user_id", ""))) {
                return fail("订单参数错误");
            }
            p.put("status", "created");
            orders.put(tradeNo, p);
            return ok(map("total_amount", p.get("total_amount"),
                    "pay_info", "https://pay.payhost.example/qrcode/" + tradeNo));
        }
        if (path.startsWith("/fusionRoute/sync_order/")) {
            Map<String, String> order = orders.get(p.getOrDefault("developerPayload", ""));
            if (order == null || !"0".equals(p.get("purchaseState"))) {
                return fail("订单不存在");
            }
            order.put("status", "delivered");
            order.put("purchaseToken", p.get("purchaseToken"));
            return ok("SUCCESS");
        }
        if (path.equals("/userRoute/update_role_info") || path.equals("/gameuser/update_role_info")) {
            roles.add(p);
            return ok(null);
        }
        if (path.equals("/gameuser/upload_game_event")) {
            events.add(p);
            return ok(null);
        }
        Object answer = AccountEndpoints.answer(path, p);
        if (answer == null) answer = AccountSdkEndpoints.answer(path, p, flags);
        if (answer == null) answer = AccountCenterEndpoints.answer(path, p, flags);
        if (answer != null) return answer;
        return fail("unknown path " + path);
    }

    /** The config server's answer: the defaults the client falls back to, with this server's icons. */
    private static Map<String, Object> config(String boxId, String appNo) {
        String icons = "https://assets.example/sdk/config/" + boxId + "/";
        return map("param_list", map("base_url", "https://pay.payhost.example",
                "sdk_logo_url", icons + "sdk_logo.png", "login_icon_url", icons + "login_icon.png",
                "default_avatar_url", icons + "avatar.png", "scheme_pay_type", "gamebox" + boxId,
                "channel_dir", "PandaGameBox"),
                "need_invite_code", false, "box_auth_login", false, "channel_no", "", "app_no", appNo);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> o = map("resultCode", 100, "resultDesc", "success");
        if (data != null) o.put("data", data);
        return o;
    }

    static Map<String, Object> fail(String desc) {
        return map("resultCode", 101, "resultDesc", desc);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    /** Splits a form body; values the client sent unencoded are kept as they came. */
    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
                // not encoded
            }
            map.putIfAbsent(pair.substring(0, eq), value);
        }
        return map;
    }

    /** A plain placeholder picture: one solid colour chosen by the file name. */
    private static byte[] image(String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int rgb = (name.hashCode() * 0x9E3779B1) & 0xFFFFFF;
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
