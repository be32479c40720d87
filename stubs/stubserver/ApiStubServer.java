package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 (JDK
 * httpserver + Gson) answering the endpoints unnamed.ApiService declares, each in the server's
 * shape {"meta":{"code":200,"message":"..."},"data":...}. Users, verification codes and tokens
 * live in memory. Business errors answer HTTP 200 with their meta code, a refused token request
 * HTTP 400 (a token endpoint answers only tokens), a missing or stale login HTTP 401. It grants
 * pro to nobody, knows no third-party sign-in and takes no payments, so it has no order to refund.
 */
public class ApiStubServer {
    /** Token lifetime in milliseconds: the app compares expires_in with a millisecond age. */
    static final int TOKEN_LIFETIME_MS = 7 * 24 * 3600 * 1000;

    private static final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final List<JsonObject> sharedCards = new ArrayList<>();
    /** The inspiration catalogue and today's cards (see InspirationStub). */
    public final InspirationStub inspiration = new InspirationStub();
    private final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private HttpServer server;
    private int nextUserId = 1;

    /**
     * Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL.
     */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/inspiration", inspiration::handle);
        server.createContext("/daily/", inspiration::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int getUserCount() {
        return users.size();
    }

    /** The last code sent to a phone number, as its owner would read it. */
    public synchronized String getSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The names of a user's categories (or palettes) the server holds as not deleted, as a test reads them. */
    public synchronized List<String> getSyncedNames(String mobile, boolean categories) {
        List<String> names = new ArrayList<>();
        for (JsonObject row : (categories ? users.get(mobile).categories : users.get(mobile).colors).values()) {
            if (row.get("is_delete").getAsInt() == 0) {
                names.add(str(row, "name"));
            }
        }
        return names;
    }

    /** How many requests have come in, answered or not: a test holding this server's lock sees a request arrive. */
    public int getRequestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        int status = 200;
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            answer = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (JsonParseException e) {
            status = 400;
            answer = envelope(400, "Malformed JSON: " + e.getMessage(), null);
        } catch (HttpError e) {
            status = e.status;
            answer = envelope(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope(500, "Server error: " + e, null);
        }
        send(exchange, status, answer);
    }

    /** Writes one JSON answer with its HTTP status. */
    static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject route(String call, JsonObject body, String auth) {
        switch (call) {
            case "GET /app/startup":
                return ok(new JsonPrimitive(server != null));
            case "POST /auth/login":
                return login(body);
            case "POST /auth/third-party":
                int type = body.has("auth_type") ? body.get("auth_type").getAsInt() : 0;
                throw new HttpError(400, type == 1 ? "WeChat sign-in is not available on this server" : "Unknown sign-in type " + type);
            case "POST /auth/refresh":
                return refreshToken(str(body, "refresh_token"));
            case "POST /auth/logout":
                Session session = session(auth);
                sessions.remove(session.accessToken);
                refreshTokens.remove(session.refreshToken);
                return ok(new JsonPrimitive(session.user.id));
            case "POST /sms/code":
                return sendSms(str(body, "mobile"));
            case "POST /user/register":
                return register(body);
            case "GET /user/me":
                return ok(userJson(session(auth).user));
            case "GET /backup":
                User backupOwner = session(auth).user;
                return backupOwner.backup != null ? ok(backupOwner.backup) : fail(404, "No backup for " + backupOwner.name);
            case "POST /backup":
                return backup(session(auth).user, body);
            case "GET /orders/refundable":
                session(auth);
                return ok(new JsonArray());
            case "POST /orders/refund":
                return fail(404, "No refundable order " + str(body, "id") + " for " + session(auth).user.name);
            case "POST /sms/reset-password":
                return users.containsKey(str(body, "mobile")) ? sendSms(str(body, "mobile")) : fail(400, "This phone number is not registered");
            case "POST /user/reset-password":
                return resetPassword(body);
            case "POST /user/nickname":
                return updateNickname(session(auth).user, str(body, "nickname"));
            case "POST /user/bind-phone/code":
                return bindPhoneCode(session(auth).user, str(body, "cellphone"));
            case "POST /user/bind-phone":
                return bindPhone(session(auth).user, body);
            case "POST /user/bind-third-party":
                session(auth);
                return fail(400, "WeChat is not available on this server");
            case "POST /user/unregister":
                return unregister(session(auth).user);
            case "GET /orders":
                return ok(orders());
            case "GET /orders/purchase-info":
                JsonObject info = new JsonObject();
                info.addProperty("content", "Pro is a one-time purchase for this account. This server takes no payments.");
                return ok(info);
            case "POST /orders/pay":
                return payOrder(session(auth).user, body);
            case "POST /user/activate":
                session(auth);
                // Every activation code is refused: this server grants pro to nobody.
                return fail(400, "Invalid activation code " + str(body, "code"));
            case "POST /palettes/sync":
                return paletteSync(session(auth).user, body);
            case "POST /cards/share":
                return shareCard(body, auth);
            default:
                throw new HttpError(404, "No such endpoint: " + call);
        }
    }

    /** Keeps a shared colour card for review (status "0"), numbered in the order cards arrive. */
    private JsonObject shareCard(JsonObject body, String auth) {
        Session sharer = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
        String name = str(body, "name");
        JsonArray colors;
        try {
            colors = gson.fromJson(str(body, "color"), JsonArray.class);
        } catch (RuntimeException e) {
            colors = null;
        }
        if (name == null || name.isEmpty() || colors == null || colors.size() == 0) {
            return fail(400, "A shared card needs a name and its colours");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", sharedCards.size() + 1);
        card.addProperty("uuid", token());
        card.addProperty("name", name);
        card.addProperty("color", str(body, "color"));
        card.addProperty("content", str(body, "content"));
        card.addProperty("user_id", sharer == null ? null : Integer.valueOf(sharer.user.id));
        card.addProperty("status", "0");
        card.addProperty("create_at", java.time.Instant.now().toString());
        sharedCards.add(card);
        return ok(card);
    }

    private JsonObject login(JsonObject body) {
        if (!"password".equals(str(body, "grant_type"))) {
            throw new HttpError(400, "Unsupported grant type " + str(body, "grant_type"));
        }
        User user = users.get(str(body, "username"));
        if (user == null || !user.passwordHash.equals(hash(user.salt, str(body, "password")))) {
            throw new HttpError(400, "Wrong user name or password");
        }
        return ok(newSession(user));
    }

    private JsonObject refreshToken(String refreshToken) {
        Session old = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (old == null) {
            throw new HttpError(401, "Invalid refresh token, please log in again");
        }
        sessions.remove(old.accessToken);
        return ok(newSession(old.user));
    }

    private JsonObject sendSms(String mobile) {
        if (mobile == null || !mobile.matches("\\+?\\d{5,15}")) {
            return fail(400, "Invalid phone number");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        return ok(new JsonPrimitive("Code sent to " + mobile));
    }

    private JsonObject register(JsonObject body) {
        String name = str(body, "username");
        String password = str(body, "password");
        if (name == null || password == null || password.isEmpty()) {
            return fail(400, "Phone number and password are required");
        }
        if (!password.equals(str(body, "confirmed_password"))) {
            return fail(400, "The passwords do not match");
        }
        String code = smsCodes.get(name);
        if (code == null || !code.equals(str(body, "code"))) {
            return fail(400, "Wrong verification code");
        }
        if (users.containsKey(name)) {
            return fail(100013, "This phone number is already registered");
        }
        smsCodes.remove(name);
        User user = new User(String.valueOf(nextUserId++), name, token());
        user.passwordHash = hash(user.salt, password);
        users.put(name, user);
        return ok(new JsonPrimitive(user.id));
    }

    private JsonObject resetPassword(JsonObject body) {
        String name = str(body, "cellphone");
        String password = str(body, "password");
        User user = name == null ? null : users.get(name);
        if (user == null) {
            return fail(400, "This phone number is not registered");
        }
        if (password == null || password.isEmpty() || !password.equals(str(body, "confirmed_password"))) {
            return fail(400, "The passwords do not match");
        }
        String code = smsCodes.get(name);
        if (code == null || !code.equals(str(body, "code"))) {
            return fail(400, "Wrong verification code");
        }
        smsCodes.remove(name);
        user.passwordHash = hash(user.salt, password);
        return ok(new JsonPrimitive(user.id));
    }

    private JsonObject updateNickname(User user, String nickname) {
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 255) {
            return fail(400, "Invalid nickname");
        }
        user.nickname = nickname;
        return ok(new JsonPrimitive(nickname));
    }

    private JsonObject bindPhoneCode(User user, String mobile) {
        JsonObject sent = sendSms(mobile);
        if (sent.getAsJsonObject("meta").get("code").getAsInt() != 200) {
            return sent;
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", users.containsKey(mobile) && users.get(mobile) != user ? "exists" : "new");
        return ok(data);
    }

    private JsonObject bindPhone(User user, JsonObject body) {
        String mobile = str(body, "cellphone");
        String code = mobile == null ? null : smsCodes.get(mobile);
        if (code == null || !code.equals(str(body, "code"))) {
            return fail(400, "Wrong verification code");
        }
        User owner = users.get(mobile);
        if (owner != null && owner != user) {
            return fail(400, "This phone number belongs to another account");
        }
        smsCodes.remove(mobile);
        user.mobile = mobile;
        return ok(new JsonPrimitive(mobile));
    }

    /**
     * Palette sync: stores the pushed categories and palettes ("colors"; act "update" or "delete",
     * is_delete on the answer), gives new ones a server id, and answers the rows changed after
     * the server_version the app sent (all of them when it sent none), each with the local_id it
     * was last sent with. A palette sent without a category server id is put in the category
     * pushed with its local_category_id.
     */
    private JsonObject paletteSync(User user, JsonObject body) {
        String sent = str(body, "server_version");
        int after = sent == null || !sent.matches("\\d+") ? 0 : Integer.parseInt(sent);
        user.paletteVersion++;
        mergeSync(user, user.categories, body.getAsJsonArray("categories"), "c");
        mergeSync(user, user.colors, body.getAsJsonArray("colors"), "p");
        for (JsonObject palette : user.colors.values()) {
            if (str(palette, "category_id") == null || str(palette, "category_id").isEmpty()) {
                for (JsonObject category : user.categories.values()) {
                    if (palette.has("local_category_id") && category.has("local_id")
                            && category.get("local_id").getAsLong() == palette.get("local_category_id").getAsLong()) {
                        palette.addProperty("category_id", str(category, "id"));
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonArray categories = new JsonArray();
        user.categories.values().stream().filter(row -> row.get("server_version").getAsInt() > after).forEach(categories::add);
        JsonArray colors = new JsonArray();
        user.colors.values().stream().filter(row -> row.get("server_version").getAsInt() > after).forEach(colors::add);
        data.add("categories", categories);
        data.add("colors", colors);
        data.addProperty("server_version", String.valueOf(user.paletteVersion));
        return ok(data);
    }

    private void mergeSync(User user, Map<String, JsonObject> stored, JsonArray pushed, String prefix) {
        if (pushed == null) {
            return;
        }
        for (JsonElement element : pushed) {
            JsonObject item = element.getAsJsonObject();
            String id = str(item, "id");
            JsonObject row = id == null ? null : stored.get(id);
            if (row == null) {
                id = prefix + user.id + "-" + (++user.lastPaletteId);
                row = new JsonObject();
                row.addProperty("id", id);
                stored.put(id, row);
            }
            for (String key : item.keySet()) {
                if (!key.equals("id") && !key.equals("act")) {
                    row.add(key, item.get(key));
                }
            }
            if (item.has("color")) {
                // Palettes come with a colour list and are answered with it as JSON text.
                row.addProperty("color", gson.toJson(item.get("color")));
            }
            row.addProperty("is_delete", "delete".equals(str(item, "act")) ? 1 : 0);
            row.addProperty("user_id", user.id);
            row.addProperty("server_version", user.paletteVersion);
        }
    }

    private JsonObject unregister(User user) {
        users.values().remove(user);
        sessions.values().removeIf(session -> session.user == user);
        refreshTokens.values().removeIf(session -> session.user == user);
        return ok(new JsonPrimitive(user.id));
    }

    private JsonObject backup(User user, JsonObject body) {
        JsonObject backup = new JsonObject();
        backup.addProperty("version", body.has("version") ? body.get("version").getAsInt() : 1);
        backup.addProperty("color_cards", str(body, "color_cards"));
        backup.addProperty("palette_category", str(body, "palette_category"));
        String now = java.time.Instant.now().toString();
        backup.addProperty("create_at", user.backup != null ? user.backup.get("create_at").getAsString() : now);
        backup.addProperty("update_at", now);
        user.backup = backup;
        return ok(new JsonPrimitive(now));
    }

    /** The catalogue of pro orders; buying them needs a payment this server never takes. */
    private static JsonArray orders() {
        JsonArray list = new JsonArray();
        String[][] rows = {{"1", "Pro forever", "9900", "All pro features, once and for all"}, {"2", "Pro for a year", "3000", "All pro features for 12 months"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", Integer.parseInt(rows[i][0]));
            order.addProperty("ord", i);
            order.addProperty("title", rows[i][1]);
            order.addProperty("price", Integer.parseInt(rows[i][2]));
            order.addProperty("content", rows[i][3]);
            order.addProperty("valid", true);
            list.add(order);
        }
        return list;
    }

    /**
     * An Alipay order string for the Alipay SDK (whose stand-in answers "cancelled"); WeChat Pay is
     * not offered. Nothing here marks anyone as paid.
     */
    private JsonObject payOrder(User user, JsonObject body) {
        int platform = body.has("platform_type") ? body.get("platform_type").getAsInt() : 0;
        if (platform != 1) {
            return fail(400, "This pay type is not available on this server");
        }
        JsonObject order = new JsonObject();
        order.addProperty("ali_trade_response", "out_trade_no=" + token() + "&commodity_id=" + str(body, "commodity_id") + "&buyer=" + user.id);
        return ok(order);
    }

    /**
     * The session of the request's "Bearer token" header; HTTP 401 when missing or expired.
     */
    private Session session(String auth) {
        Session session = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
        if (session != null && System.currentTimeMillis() - session.issuedAt > TOKEN_LIFETIME_MS) {
            sessions.remove(session.accessToken);
            session = null;
        }
        if (session == null) {
            throw new HttpError(401, "Login expired, please log in again");
        }
        return session;
    }

    private JsonObject newSession(User user) {
        Session session = new Session(user, token(), token());
        sessions.put(session.accessToken, session);
        refreshTokens.put(session.refreshToken, session);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", session.accessToken);
        json.addProperty("refresh_token", session.refreshToken);
        json.addProperty("token_type", "Bearer");
        json.addProperty("expires_in", TOKEN_LIFETIME_MS);
        return json;
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("username", user.name);
        json.addProperty("mobile", user.mobile);
        json.addProperty("nickname", user.nickname);
        json.addProperty("create_at", user.createAt);
        json.addProperty("role", "ROLE_USER");
        // No one is pro here: this server grants it to nobody and takes no payments.
        json.addProperty("subscribed", false);
        json.addProperty("android_pro", false);
        json.addProperty("ios_pro", false);
        // The app reads subscribe_until as text: empty for a user who never subscribed.
        json.addProperty("subscribe_until", "");
        return json;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "success", data);
    }

    private static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("meta", meta);
        json.add("data", data);
        return json;
    }

    private static final class User {
        final String id;
        final String name;
        final String salt;
        final String createAt = java.time.Instant.now().toString();
        String passwordHash;
        String nickname;
        String mobile;
        JsonObject backup;
        final Map<String, JsonObject> categories = new java.util.LinkedHashMap<>();
        final Map<String, JsonObject> colors = new java.util.LinkedHashMap<>();
        int paletteVersion;
        int lastPaletteId;

        User(String id, String name, String salt) {
            this.id = id;
            this.name = name;
            this.salt = salt;
            this.mobile = name;
        }
    }

    private static final class Session {
        final User user;
        final String accessToken;
        final String refreshToken;
        final long issuedAt = System.currentTimeMillis();

        Session(User user, String accessToken, String refreshToken) {
            this.user = user;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
