/*
 * Stand-in server for the app's and the SDK's back ends (not available here). Serves the app API
 * under /app/ and the SDK API under /sdk/ as the HTTP contract describes, on loopback only, with
 * in-memory state (tokens, users, SMS codes, cards, portraits, OCR orders); lists and texts come
 * from data.json next to this class.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Set<String> PAGES = new HashSet<>(Arrays.asList("about", "feedback", "favorites", "travel", "friends"));
    private static final List<String> OCR_PARTS = Arrays.asList("frontPhoto", "backPhoto", "headPhoto");
    private static final List<String> FACE_PARTS = Arrays.asList("livenessToken", "bestImage", "fakeImage", "actionImage1", "actionImage2", "actionImage3");
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private Integer versionCode;

    // token -> mobile of the bound user ("" while no user is bound)
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    // order id -> {userId, type}
    private final Map<String, String[]> orders = new HashMap<>();
    private final Set<String> sdkTokens = new HashSet<>();
    private final Map<String, Map<String, String>> lastHeaders = new HashMap<>();
    private final Map<String, String[]> failures = new HashMap<>();
    private String lastDeviceId;

    private static final class User {
        String userId;
        String enUserId;
        String mobile;
        String portrait = "";
        byte[] portraitBytes;
        String portraitType;
        int portraitVersion;
        final Set<String> cards = new HashSet<>();
        // completed verification types: "ocr", "face"
        final Set<String> verified = new HashSet<>();
    }

    private static final class Part {
        String contentType;
        byte[] bytes;
    }

    /** Answer of one request: HTTP status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.loadData();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
        System.out.println("StubServer listening on " + stub.url());
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL with a trailing slash, e.g. "http://localhost:18480/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Last SMS code issued for the mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Device id of the last fingerprint request, or null. */
    public synchronized String lastDeviceId() {
        return lastDeviceId;
    }

    /** Headers (names in lower case) of the last request to the path, e.g. "/app/pages/about.html"; null if none. */
    public synchronized Map<String, String> lastHeaders(String path) {
        return lastHeaders.get(path);
    }

    /** Version code that GET /app/version answers from now on. */
    public synchronized void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /** The next request to the path (e.g. "/sdk/token") is refused with this status and envelope. */
    public synchronized void failNext(String path, int status, String code, String message) {
        failures.put(path, new String[]{String.valueOf(status), code, message});
    }

    private void loadData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("data.json not found");
            }
            // Links in the data file name port 18480; they follow the port actually bound.
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("http://localhost:18480/", url());
            data = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (JsonParseException e) {
            reply = fail(400, "400", "请求无效");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, "500", "服务器错误");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
        lastHeaders.put(path, headers);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String[] failure = failures.remove(path);
        if (failure != null) {
            return fail(Integer.parseInt(failure[0]), failure[1], failure[2]);
        }
        String method = exchange.getRequestMethod();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/sdk/")) {
            return sdk(method + " " + path.substring(5), headers, body);
        }
        if (!path.startsWith("/app/")) {
            return fail(404, "404", "接口不存在");
        }
        String route = path.substring(5);
        if (method.equals("GET") && route.startsWith("pages/")) {
            return page(route.substring(6));
        }
        if (method.equals("GET") && route.startsWith("portrait/")) {
            User owner = userById(route.substring(9));
            if (owner == null || owner.portraitBytes == null) {
                return fail(404, "404", "头像不存在");
            }
            return new Reply(200, owner.portraitType, owner.portraitBytes);
        }
        if (method.equals("GET") && route.equals("token")) {
            String token = hex(16);
            sessions.put(token, "");
            JsonObject info = new JsonObject();
            info.addProperty("token", token);
            return ok(info);
        }
        // An empty token means no session yet; a token this server never issued is refused.
        String token = headers.getOrDefault("token", "");
        if (!token.isEmpty() && !sessions.containsKey(token)) {
            return fail(401, "401", "登录已失效，请重新登录");
        }
        User user = token.isEmpty() ? null : users.get(sessions.get(token));
        switch (method + " " + route) {
            case "POST sms/send": {
                String mobile = parseForm(text(body)).getOrDefault("mobile", "");
                if (!MOBILE.matcher(mobile).matches()) {
                    return fail(400, "400", "手机号格式错误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("[StubServer] SMS code for " + mobile + ": " + code);
                return ok(null);
            }
            case "POST login/sms": {
                if (token.isEmpty()) {
                    return fail(401, "401", "登录已失效，请重新登录");
                }
                Map<String, String> form = parseForm(text(body));
                String mobile = form.getOrDefault("mobile", "");
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(form.get("code"))) {
                    return fail(400, "400101", "验证码错误");
                }
                User bound = users.get(mobile);
                if (bound == null) {
                    bound = new User();
                    bound.userId = String.valueOf(10001 + users.size());
                    bound.enUserId = Base64.getUrlEncoder().withoutPadding().encodeToString(bound.userId.getBytes(StandardCharsets.UTF_8));
                    bound.mobile = mobile;
                    users.put(mobile, bound);
                }
                sessions.put(token, mobile);
                return ok(null);
            }
            case "POST logout":
                if (!token.isEmpty()) {
                    sessions.put(token, "");
                }
                return ok(null);
            case "GET home": {
                JsonObject home = new JsonObject();
                home.add("banners", data.get("banners"));
                return ok(home);
            }
            case "GET me/items": {
                JsonObject items = new JsonObject();
                items.add("items", data.get("meItems"));
                return ok(items);
            }
            case "GET recommend/config":
                return ok(data.get("recommendConfig"));
            case "GET recommend/list": {
                int page = Math.max(1, intParam(query, "page", 1));
                return ok(slice(data.getAsJsonArray("recommend"), (page - 1) * PAGE_SIZE, PAGE_SIZE));
            }
            case "GET recommend/more":
                // Sends three more than asked; the client caps the list itself.
                return ok(slice(data.getAsJsonArray("recommend"), 0, Math.max(0, intParam(query, "pageSize", 5)) + 3));
            case "GET rights":
                return ok(data.get("rights"));
            case "GET faceocr/info":
                return ok(data.get("faceOcr"));
            case "GET version": {
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                if (versionCode != null) {
                    version.addProperty("versionCode", versionCode);
                }
                return ok(version);
            }
            default:
                break;
        }
        if (user == null) {
            return fail(403, "403", "请先登录");
        }
        switch (method + " " + route) {
            case "GET user/info": {
                JsonObject info = new JsonObject();
                info.addProperty("userId", user.userId);
                info.addProperty("enUserId", user.enUserId);
                info.addProperty("mobile", user.mobile);
                info.addProperty("portrait", user.portrait);
                return ok(info);
            }
            case "POST user/portrait": {
                Part image = parseMultipart(exchange, body).get("image");
                if (image == null || image.bytes.length == 0) {
                    return fail(400, "400", "图片为空");
                }
                user.portraitBytes = image.bytes;
                user.portraitType = image.contentType;
                user.portrait = url() + "app/portrait/" + user.userId + "?v=" + (++user.portraitVersion);
                return ok(null);
            }
            case "GET identity": {
                JsonObject identity = new JsonObject();
                identity.addProperty("name", "");
                identity.addProperty("idNumber", "");
                identity.addProperty("mobile", user.mobile);
                return ok(identity);
            }
            case "POST card": {
                JsonElement card = JsonParser.parseString(text(body));
                String number = card.isJsonObject() && card.getAsJsonObject().has("cardNumber")
                        ? card.getAsJsonObject().get("cardNumber").getAsString() : "";
                if (number.isEmpty()) {
                    return fail(400, "400", "卡号为空");
                }
                if (!user.cards.add(number)) {
                    return fail(400, "400201", "该卡片已添加");
                }
                return ok(null);
            }
            case "POST ocr/idcard/create":
                return createOrder(user, "ocr", "您已完成身份认证");
            case "POST ocr/face/create":
                return createOrder(user, "face", "您已完成活体认证");
            case "POST ocr/upload":
                return upload(user, parseMultipart(exchange, body));
            default:
                return fail(404, "404", "接口不存在");
        }
    }

    private Reply createOrder(User user, String type, String doneMessage) {
        if (user.verified.contains(type)) {
            return fail(400, "407401", doneMessage);
        }
        String orderId = "ord-" + hex(8);
        orders.put(orderId, new String[]{user.userId, type});
        JsonObject result = new JsonObject();
        result.addProperty("orderId", orderId);
        return ok(result);
    }

    private Reply upload(User user, Map<String, Part> parts) {
        String type = partText(parts, "type");
        String orderId = partText(parts, "orderId");
        String[] order = orders.get(orderId);
        if (order == null || !order[0].equals(user.userId) || !order[1].equals(type)) {
            return fail(200, "1", "验证流水号无效");
        }
        for (String name : type.equals("ocr") ? OCR_PARTS : FACE_PARTS) {
            Part part = parts.get(name);
            if (part == null || part.bytes.length == 0) {
                return fail(200, "1", "缺少" + name);
            }
        }
        orders.remove(orderId);
        user.verified.add(type);
        return ok(null);
    }

    private Reply sdk(String route, Map<String, String> headers, byte[] body) {
        switch (route) {
            case "GET config":
                return ok(data.get("sdkConfig"));
            case "POST fingerprint": {
                JsonElement request = JsonParser.parseString(text(body));
                TreeMap<String, String> params = new TreeMap<>();
                if (request.isJsonObject() && request.getAsJsonObject().get("params") instanceof JsonObject) {
                    for (Map.Entry<String, JsonElement> e : request.getAsJsonObject().getAsJsonObject("params").entrySet()) {
                        // Session ids are new at each start; the device's own values make its id.
                        if (e.getKey().endsWith("_session_id")) {
                            continue;
                        }
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
                StringBuilder joined = new StringBuilder();
                params.forEach((k, v) -> joined.append(joined.length() == 0 ? "" : "&").append(k).append('=').append(v));
                lastDeviceId = "dev-" + sha256Hex(joined.toString()).substring(0, 16);
                JsonObject result = new JsonObject();
                result.addProperty("deviceId", lastDeviceId);
                return ok(result);
            }
            case "POST token": {
                JsonElement request = JsonParser.parseString(text(body));
                JsonElement mobile = request.isJsonObject() ? request.getAsJsonObject().get("mobile") : null;
                if (mobile == null || !mobile.isJsonPrimitive() || !MOBILE.matcher(mobile.getAsString()).matches()) {
                    return fail(400, "1001", "手机号无效");
                }
                String token = hex(16);
                sdkTokens.add(token);
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                result.addProperty("userId", "sdk-" + mobile.getAsString());
                return ok(result);
            }
            case "POST logout":
                if (!sdkTokens.remove(headers.getOrDefault("sdk-token", ""))) {
                    return fail(401, "401", "token失效");
                }
                // An empty object rather than null: the SDK maps the envelope to its data.
                return ok(new JsonObject());
            default:
                return fail(404, "404", "接口不存在");
        }
    }

    private Reply page(String file) {
        String name = file.endsWith(".html") ? file.substring(0, file.length() - 5) : "";
        if (!PAGES.contains(name)) {
            return new Reply(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String title = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>Page " + name + " of the stand-in server.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private User userById(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static Reply ok(JsonElement payload) {
        return envelope(200, "0", "success", payload);
    }

    private static Reply fail(int status, String code, String message) {
        return envelope(status, code, message, null);
    }

    private static Reply envelope(int status, String code, String message, JsonElement payload) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", payload);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray slice(JsonArray all, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Splits a multipart/form-data body at its boundary; parts keyed by their form name. */
    private static Map<String, Part> parseMultipart(HttpExchange exchange, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 maps bytes one to one, so binary parts survive the string split.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : raw.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            Part part = new Part();
            part.contentType = type.find() ? type.group(1).trim() : "application/octet-stream";
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }

    private static String partText(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : new String(part.bytes, StandardCharsets.UTF_8);
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        byte[] buf = new byte[bytes];
        random.nextBytes(buf);
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String sha256Hex(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
