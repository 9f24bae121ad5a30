// Stand-in for the app's backend: a plain-JDK HTTP server answering the app's POST/JSON API with its envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Every answer is HTTP 200 with the envelope
 * {"data": T, "meta": {"code", "success", "error_message", "hostname", "count", "real_count", "next_url"}}.
 * All state lives in this instance; handlers run one at a time (under one lock), so they need no synchronization.
 *
 * <p>Adding an endpoint: {@code backend.route("/api/v1/x/y", req -> ...)} (see {@link MiscApi} for an example).
 */
public class Backend {
    /** Gson for data: nulls are left out (the app's Kotlin defaults then apply), no HTML escaping. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Gson for the envelope: keeps "next_url": null. */
    private static final Gson ENVELOPE_GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Who may call a route. */
    public enum Access {
        /** session_key ignored when unknown (answered as anonymous). */
        PUBLIC,
        /** Empty/missing session_key = anonymous; a non-empty unknown one gets "请登录". */
        ANONYMOUS,
        /** A known session_key is required; otherwise "请登录". */
        USER
    }

    private static final class Route {
        final Handler handler;
        final Access access;

        Route(Handler handler, Access access) {
            this.handler = handler;
            this.access = access;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> rawContexts = new LinkedHashMap<>();
    private final Sessions sessions = new Sessions();
    private final Users users = new Users();
    private final AuthApi auth;
    private final FriendApi friends;
    private final ImApi im;
    private final OrderApi orders;
    private final JsonObject config;
    private final Object lock = new Object();
    private volatile boolean log;
    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        this.config = loadJson("/backend/config.json").getAsJsonObject();
        users.seed(loadJson("/backend/users.json").getAsJsonArray(), config);
        MiscApi.install(this);
        IndexApi.install(this);
        auth = AuthApi.install(this);
        UserApi.install(this);
        im = ImApi.install(this, UploadApi.install(this));
        friends = FriendApi.install(this);
        MomentApi.install(this);
        MeApi.install(this);
        orders = OrderApi.install(this);
        LogoutApi.install(this);
        MediaApi.install(this);
    }

    // ---------------------------------------------------------------- routes

    /** Registers a route that needs a logged-in user (a missing/empty/unknown session_key gets "请登录"). */
    public Backend route(String path, Handler handler) {
        return route(path, Access.USER, handler);
    }

    /** Registers a route open to anonymous callers (a non-empty unknown session_key still gets "请登录"). */
    public Backend anonymousRoute(String path, Handler handler) {
        return route(path, Access.ANONYMOUS, handler);
    }

    /** Registers a route that ignores an unknown session_key. */
    public Backend publicRoute(String path, Handler handler) {
        return route(path, Access.PUBLIC, handler);
    }

    public Backend route(String path, Access access, Handler handler) {
        routes.put(normalize(path), new Route(handler, access));
        return this;
    }

    /** Serves a path outside the JSON API (file upload and download) with its own handler. */
    Backend rawContext(String path, HttpHandler handler) {
        rawContexts.put(path, handler);
        return this;
    }

    // ---------------------------------------------------------------- state

    public Sessions sessions() {
        return sessions;
    }

    public Users users() {
        return users;
    }

    FriendApi friends() {
        return friends;
    }

    /** The average of the ratings the user received, as friend/view reports it. */
    public JsonObject ratingOf(User user) {
        return locked(() -> friends.received(user.id));
    }

    /** Whether [by] has blocked [whom]. */
    public boolean blocks(User by, User whom) {
        return locked(() -> friends.blocks.getOrDefault(by.id, java.util.Set.of()).contains(whom.id));
    }

    /** The feedback and reports users sent, oldest first. */
    public java.util.List<JsonObject> feedback() {
        return locked(() -> new java.util.ArrayList<>(friends.feedback));
    }

    /** The id of the user's latest order, or null. */
    public String latestOrder(User user) {
        return locked(() -> {
            OrderApi.Order order = orders.latest(user);
            return order == null ? null : order.id;
        });
    }

    /** The pay service's notice that an order was paid (what a test's paid answer stands for): credits its user. */
    public void payOrder(String orderId) {
        locked(() -> {
            orders.paid(orderId);
            return null;
        });
    }

    /** The SMS code last sent to the number (what the user reads on the phone), or null. */
    public String smsCode(String number) {
        return locked(() -> auth.code(number));
    }

    /** An IM login signature for any account, as the IM console signs one (for admin accounts in tests). */
    public String imSign(String account) {
        return locked(() -> im.sign(account));
    }

    /** The global config (stubs/resources/backend/config.json), read once. */
    public JsonObject config() {
        return config;
    }

    /** Prints each request and its answer to stderr. */
    public Backend log(boolean on) {
        this.log = on;
        return this;
    }

    /** Runs an action under the lock the handlers run under (for tests changing state while the app runs). */
    public <T> T locked(java.util.function.Supplier<T> action) {
        synchronized (lock) {
            return action.get();
        }
    }

    // ---------------------------------------------------------------- server

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public synchronized Backend start(int port) {
        if (server != null) throw new IllegalStateException("already started");
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        rawContexts.forEach(server::createContext);
        server.start();
        return this;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        String text;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject envelope;
            synchronized (lock) {
                envelope = answer(ex.getRequestMethod(), path, query, ex, raw);
            }
            text = ENVELOPE_GSON.toJson(envelope);
            if (log) System.err.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + raw + "\n    -> " + text);
        } catch (Throwable t) {
            t.printStackTrace();
            text = ENVELOPE_GSON.toJson(error(500, "服务器异常"));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String method, String path, Map<String, String> query, HttpExchange ex, String raw) {
        try {
            if (!"POST".equalsIgnoreCase(method)) throw new ApiError(405, "不支持的请求方法");
            Route route = routes.get(path);
            if (route == null) throw ApiError.notFound("接口不存在: " + path);
            JsonObject body = parseBody(raw);
            String key = "";
            JsonElement k = body.get("session_key");
            if (k != null && k.isJsonPrimitive()) key = k.getAsString();
            String userId = sessions.userOf(key);
            if (userId == null) {
                if (route.access == Access.USER) throw ApiError.loginRequired();
                if (route.access == Access.ANONYMOUS && !key.isEmpty()) throw ApiError.loginRequired();
            }
            Request req = new Request(path, query, body, key, userId);
            Object result = route.handler.handle(req);
            return success(result);
        } catch (ApiError e) {
            return error(e.code == 0 ? 1 : e.code, e.getMessage() == null ? "" : e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "服务器异常");
        }
    }

    private static JsonObject parseBody(String raw) {
        if (raw == null || raw.trim().isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(raw);
        } catch (RuntimeException ex) {
            throw ApiError.badRequest("请求格式错误");
        }
        if (e.isJsonNull()) return new JsonObject();
        if (!e.isJsonObject()) throw ApiError.badRequest("请求格式错误");
        return e.getAsJsonObject();
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject success(Object result) {
        Reply reply = result instanceof Reply ? (Reply) result : Reply.of(result);
        return envelope(toData(reply.data), meta(0, true, "", reply.count, reply.realCount, reply.nextUrl));
    }

    static JsonObject error(int code, String message) {
        return envelope(new JsonObject(), meta(code, false, message, 0, 0, null));
    }

    private static JsonElement toData(Object data) {
        if (data == null) return new JsonObject();
        JsonElement e = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        return e.isJsonNull() ? new JsonObject() : e;
    }

    private static JsonObject envelope(JsonElement data, JsonObject meta) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta);
        return o;
    }

    private static JsonObject meta(int code, boolean success, String message, int count, int realCount, String next) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("success", success);
        m.addProperty("error_message", message);
        m.addProperty("hostname", "");
        m.addProperty("count", count);
        m.addProperty("real_count", realCount);
        if (next == null) m.add("next_url", JsonNull.INSTANCE);
        else m.addProperty("next_url", next);
        return m;
    }

    // ---------------------------------------------------------------- util

    private static String normalize(String path) {
        if (path == null || path.isEmpty()) return "/";
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads a JSON file from the class path (e.g. "/backend/config.json"). */
    public static JsonElement loadJson(String resource) {
        InputStream in = Backend.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing class-path resource " + resource);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- main

    /** Runs the stand-in by hand: {@code java backend.Backend [port]} (no port or 0 = a free port). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend backend = new Backend().log(true).start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
        System.out.flush();
    }
}
