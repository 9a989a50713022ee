/*
 * Stand-in for the app's backend HTTP API server, which can't be had.
 * Serves the paths the app builds as serverUrl + a native code path
 * (com.obtefen.police.constants.Constants, stubs/native/police-lib.c;
 * com.obtefen.desla.constants.DeslaConstants, stubs/native/desla-lib.c)
 * from in-memory state only: what the app writes, it reads back.
 * Requests are routed through a table of (method, path pattern) -> handler;
 * later steps add their routes with route(...).
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    /** Account "me": Constants.logoutUrl (a1003); GET reads, PATCH {"updater":{...}} writes. */
    public static final String ME = "/a1003";
    /** Dating "me": DeslaConstants.FOOTER_TEXT (d1614); GET reads, PATCH {"update":{...}} writes. */
    public static final String DATING_ME = "/d1614";
    /** Dating sign message: DeslaConstants.getProductDescription (a product's d000N + a1037). */
    public static final String DATING_SIGN = "/{}/a1037";
    /** Dating login: DeslaConstants.MESSAGE_LABEL (d1601), body {signed_message, app_id}. */
    public static final String DATING_LOGIN = "/d1601";

    /** One request as a handler sees it; params are the "{}" parts of the matched pattern. */
    public record Request(String method, String path, List<String> params,
                          Map<String, String> query, String token, Object body) {
        @SuppressWarnings("unchecked")
        public Map<String, Object> jsonObject() {
            return body instanceof Map ? (Map<String, Object>) body : null;
        }
    }

    /** Status code and JSON body (null body: none sent). */
    public record Reply(int code, Object body) {
        public static Reply ok(Object body) { return new Reply(200, body); }
        public static Reply data(Object data) { return ok(wrap("data", data)); }
        public static Reply error(int code, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("data", null);
            body.put("code", code);
            body.put("message", message);
            return new Reply(code, body);
        }
    }

    /** A reply body sent as these bytes of this content type (a file), not as JSON. */
    public record Bytes(String type, byte[] bytes) {}

    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    /** The fields in which the app sends pictures by the names it uploaded them under. */
    static final Set<String> PICTURES = Set.of("medias", "work_photo", "daily_photo", "hobby_photo", "picture", "cover", "license_url");

    private static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class).serializeNulls();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    /** Account users by user_id, and user_id by access token. */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Dating profiles by their own token (the app sends it as Authorization on dating calls). */
    private final Map<String, Map<String, Object>> datingUsers = new ConcurrentHashMap<>();
    /** Account user_id by the messages signed for them (dating login proves the account with one). */
    private final Map<String, String> signedMessages = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    /** The state of the route groups added at start (AccountRoutes, PostRoutes ...), one per class. */
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();

    private ReplacementServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);

        route("GET", ME, req -> Reply.data(copy(me(req))));
        route("PATCH", ME, req -> Reply.data(patch(me(req), req, "updater")));
        route("GET", DATING_ME, req -> Reply.ok(copy(datingMe(req))));
        route("PATCH", DATING_ME, req -> Reply.ok(patch(datingMe(req), req, "update")));
        route("GET", DATING_SIGN, req -> {
            String signed = UUID.randomUUID().toString();
            signedMessages.put(signed, String.valueOf(me(req).get("user_id")));
            return Reply.ok(wrap("signed", signed));
        });
        route("POST", DATING_LOGIN, this::datingLogin);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ReplacementServer server = new ReplacementServer(http);
        CompanyRoutes.register(server);
        SignUpRoutes.register(server);
        AccountRoutes.register(server);
        PostRoutes.register(server);
        PostPageRoutes.register(server);
        DatingChatRoutes.register(server);
        DatingProfileRoutes.register(server);
        PaymentRoutes.register(server);
        DatingRoutes.register(server);
        PlaylistRoutes.register(server);
        ProfileRoutes.register(server);
        ChatRoutes.register(server);
        NotificationRoutes.register(server);
        http.start();
        return server;
    }

    /** A route group's state on this server (tests seed and read it), or null. */
    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** Keeps a route group's state with this server; returns it. */
    <T> T addPart(T part) {
        parts.put(part.getClass(), part);
        return part;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * An uploaded file's name (one path segment) as its address on this server, url()/files/name
     * (SignUpRoutes serves it), and so each name of a list; what has a slash (an http(s) address, a
     * sticker's path), an empty name or null stays as it is.
     */
    @SuppressWarnings("unchecked")
    public <T> T fileUrl(T name) {
        if (name instanceof List<?> names) return (T) new ArrayList<>(names.stream().map(this::fileUrl).toList());
        return name instanceof String s && !s.isEmpty() && !s.contains("/") ? (T) (url() + "/files/" + s) : name;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds a route; "{}" in the pattern matches one path segment, handed to the handler in
     * Request.params. Earlier routes win.
     */
    public synchronized ReplacementServer route(String method, String pathPattern, Handler handler) {
        String regex = ("\\Q" + pathPattern + "\\E").replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler));
        return this;
    }

    /**
     * Stores an account user (keys as in UserDetailInfo: user_id, username, review_status ...)
     * over the empty defaults; user_id and token are made up when absent. Returns the token.
     */
    public String addUser(Map<String, Object> user) {
        Map<String, Object> stored = defaultUser();
        stored.putAll(normalize(user));
        if (stored.get("user_id") == null) stored.put("user_id", String.valueOf(nextId.getAndIncrement()));
        if (stored.get("token") == null) stored.put("token", UUID.randomUUID().toString());
        String id = String.valueOf(stored.get("user_id"));
        String token = String.valueOf(stored.get("token"));
        Map<String, Object> old = users.put(id, stored);
        if (old != null) tokens.remove(String.valueOf(old.get("token")));
        tokens.put(token, id);
        return token;
    }

    /** The stored account user for a token, or null (the live map: lock it to read while serving). */
    public Map<String, Object> userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The stored account user whose field key holds value (not null), or null. */
    public Map<String, Object> userWhere(String key, Object value) {
        for (Map<String, Object> user : users.values()) if (value != null && value.equals(user.get(key))) return user;
        return null;
    }

    /** The stored account user for a user id, or null. */
    public Map<String, Object> userById(String userId) {
        return users.get(userId);
    }

    /**
     * Stores a dating profile (keys as in MyDatingUserProfile: user_id, name, gender ...) over the
     * empty defaults; token is made up when absent. Returns the token.
     */
    public String addDatingUser(Map<String, Object> profile) {
        Map<String, Object> stored = defaultDatingUser();
        stored.putAll(normalize(profile));
        if (stored.get("user_id") == null) stored.put("user_id", String.valueOf(nextId.getAndIncrement()));
        if (stored.get("token") == null) stored.put("token", UUID.randomUUID().toString());
        String token = String.valueOf(stored.get("token"));
        datingUsers.put(token, stored);
        return token;
    }

    /** The stored dating profile for its token, or null (the live map). */
    public Map<String, Object> datingUserByToken(String token) {
        return token == null ? null : datingUsers.get(token);
    }

    /** The stored dating profile for a user id, or null (the live map). */
    public Map<String, Object> datingUserById(String userId) {
        for (Map<String, Object> profile : datingUsers.values()) if (String.valueOf(profile.get("user_id")).equals(userId)) return profile;
        return null;
    }

    /** Every stored dating profile (the live maps). */
    public java.util.Collection<Map<String, Object>> datingUsers() {
        return datingUsers.values();
    }

    /** The account user id a signed message was made for, taken (a message proves once), or null. */
    public String takeSignedMessage(Object message) {
        return message == null ? null : signedMessages.remove(String.valueOf(message));
    }

    // ---- handlers ----

    private Map<String, Object> me(Request req) throws HttpError {
        Map<String, Object> user = userByToken(req.token());
        if (user == null) throw new HttpError(401, "invalid token");
        return user;
    }

    /** The dating profile the request's token signs in (the live map), else a 401. */
    Map<String, Object> datingMe(Request req) throws HttpError {
        Map<String, Object> user = req.token() == null ? null : datingUsers.get(req.token());
        if (user == null) throw new HttpError(401, "invalid token");
        return user;
    }

    /** The dating profile of the account that the signed message was made for; 404 when it has none. */
    private Reply datingLogin(Request req) throws HttpError {
        Map<String, Object> body = req.jsonObject();
        String userId = body == null ? null : signedMessages.remove(String.valueOf(body.get("signed_message")));
        if (userId == null) throw new HttpError(401, "invalid signed message");
        for (Map<String, Object> profile : datingUsers.values()) {
            if (userId.equals(String.valueOf(profile.get("user_id")))) return Reply.ok(copy(profile));
        }
        throw new HttpError(404, "dating user not found");
    }

    /** A copy taken under the user's lock, safe to serialize while a PATCH runs. */
    static Map<String, Object> copy(Map<String, Object> user) {
        synchronized (user) { return new LinkedHashMap<>(user); }
    }

    /** Copies the set fields of body[key] onto the user (not its id or token; pictures as addresses); returns a copy. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> patch(Map<String, Object> user, Request req, String key)
            throws HttpError {
        Map<String, Object> body = req.jsonObject();
        Object fields = body == null ? null : body.get(key);
        if (!(fields instanceof Map)) throw new HttpError(400, "missing " + key);
        synchronized (user) {
            ((Map<String, Object>) fields).forEach((name, value) -> {
                if (value != null && !name.equals("user_id") && !name.equals("token")) user.put(name, PICTURES.contains(name) ? fileUrl(value) : value);
            });
            return new LinkedHashMap<>(user);
        }
    }

    /** The fields UserDetailInfo needs, at their empty values. */
    static Map<String, Object> defaultUser() {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", null);
        u.put("username", "");
        for (String k : new String[]{"gender", "bio", "link", "picture", "cover", "department",
                "facility", "alma_mater", "position", "character", "bucket", "access_expired_at",
                "license_url", "notif_type", "phone", "email", "birthday"}) u.put(k, null);
        for (String k : new String[]{"level", "post_count", "favorites_count", "followers_count",
                "comment_count", "likes", "superlikes", "notif_badge", "msg_badge", "healing_score"}) u.put(k, 0L);
        for (String k : new String[]{"is_official", "is_followed", "is_admin", "is_vendor"}) u.put(k, false);
        u.put("review_status", "inreview");
        u.put("login_at", now);
        u.put("created_at", now);
        u.put("token", null);
        return u;
    }

    /** The fields MyDatingUserProfile needs, at their empty values. */
    private static Map<String, Object> defaultDatingUser() {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", null);
        u.put("name", "");
        u.put("gender", "Female");
        u.put("birthday", 0L);
        Map<String, Object> action = new LinkedHashMap<>();
        for (String k : new String[]{"left", "right", "top", "bottom"}) action.put(k, null);
        u.put("action", action);
        u.put("logined_at", System.currentTimeMillis() / 1000);
        u.put("dislike_jobs", new ArrayList<>());
        u.put("token", null);
        return u;
    }

    // ---- plumbing ----

    static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = handle(ex);
        } catch (HttpError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        send(ex, reply);
    }

    private Reply handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        List<Route> table;
        synchronized (this) { table = new ArrayList<>(routes); }
        boolean pathKnown = false;
        for (Route r : table) {
            Matcher m = r.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equalsIgnoreCase(method)) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(decode(m.group(i)));
            return r.handler().handle(new Request(method, path, params,
                    query(ex.getRequestURI().getRawQuery()), token(ex), body(ex)));
        }
        return pathKnown ? Reply.error(405, "method not allowed") : Reply.error(404, "not found");
    }

    /** The Authorization header as the app sends it (the bare token; a "Bearer " prefix is dropped). */
    private static String token(HttpExchange ex) {
        String value = ex.getRequestHeaders().getFirst("Authorization");
        if (value == null || value.isBlank()) return null;
        value = value.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value;
    }

    private static Object body(HttpExchange ex) throws IOException, HttpError {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.isBlank()) return null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && !type.contains("json")) return type.startsWith("multipart/") ? bytes : text;
        try {
            return normalize(JSON.fromJson(text));
        } catch (Exception e) {
            throw new HttpError(400, "bad json: " + e.getMessage());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Whole numbers parsed as Double become Long, so they go back out as integers. */
    @SuppressWarnings("unchecked")
    private static <T> T normalize(T value) {
        if (value instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 9.0e15) {
            return (T) Long.valueOf(d.longValue());
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(String.valueOf(k), normalize(v)));
            return (T) out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object v : list) out.add(normalize(v));
            return (T) out;
        }
        return value;
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        try (ex) {
            if (reply.body() == null) {
                ex.sendResponseHeaders(reply.code(), -1);
                return;
            }
            byte[] bytes = reply.body() instanceof Bytes b ? b.bytes() : JSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.body() instanceof Bytes b ? b.type() : "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.code(), bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
    }

    private static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /**
     * Start command: java server.ReplacementServer [port] [user-json]; seeds the user when given
     * and prints the url and its token. Port defaults to 8080, the native stubs' default.
     */
    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        if (args.length > 1) {
            @SuppressWarnings("unchecked")
            Map<String, Object> user = (Map<String, Object>) JSON.fromJson(args[1]);
            System.out.println("token " + server.addUser(user));
        }
        Thread.currentThread().join();
    }
}
