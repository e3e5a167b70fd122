/*
 * Stand-in for the app's REST backend (the API the app reaches at the `talnotec.api.url` setting).
 * A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, answering the app's
 * ApiService calls with JSON from its own in-memory state (BackendState), seeded from seed.json.
 * It also feeds the in-process realtime-database stand-in (stream status, live comments).
 * Start it from a test with StandInBackend.start(0), or standalone: java ... StandInBackend [port].
 */
package com.talnotec.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The constructor registers the route groups in order, and in handle the first route that matches
 * wins. handle builds a Call, then answers 405 when the path matches only under another method,
 * 410 for a deprecated app version and 401 for a missing session. Otherwise it runs the handler
 * while holding the lock on state. A thrown HttpError becomes a JSON body with its status, and any
 * other runtime error becomes a 500. A returned Multipart.Part is sent as raw bytes, and anything
 * else is sent as JSON. Call puts query, form and multipart fields into params, which keep the
 * first value of each field, and into lists, which keep every value.
 */
public final class StandInBackend {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final BackendState state;

    private StandInBackend(HttpServer server, BackendState state) {
        this.server = server;
        this.state = state;
        this.executor = Executors.newFixedThreadPool(4);
        AuthRoutes.register(this);
        WallRoutes.register(this);
        LiveRoutes.register(this);
        MediaRoutes.register(this);
        AccountRoutes.register(this);
        open("GET", "media/{mediaId}", call -> {
            Multipart.Part file = state.media.get(call.param("mediaId"));
            return file != null ? file : placeholder(call.param("mediaId"));
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the backend on 127.0.0.1 at the given port (0 = any free port), state loaded from the seed. */
    public static StandInBackend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInBackend backend = new StandInBackend(server,
                    BackendState.fromSeed("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Announces a live stream starting at startTs (seconds; now or earlier means live now) playing
     * from hlsUrl: the status reaches the app through the realtime database.
     */
    public void startStream(long startTs, String hlsUrl) {
        synchronized (state) {
            state.stream.id++;
            state.stream.startTs = startTs;
            state.stream.hlsUrl = hlsUrl;
            state.stream.viewers.clear();
            LiveRoutes.publishStream(state);
        }
    }

    /**
     * Keeps an uploaded file and gives the address it is served at; the address holds a query, as
     * the app appends "&w=<width>" to image addresses.
     */
    String store(Multipart.Part file) {
        String id = state.newId();
        state.media.put(id, file);
        return baseUrl() + "media/" + id + "?v=1";
    }

    /** A 1x1 grey PNG. */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC");

    /**
     * The seed's media (named "media/<name>.<extension>" in seed.json): a tiny image for pictures,
     * a one-segment playlist for HLS and a few bytes for audio and video files.
     */
    private Multipart.Part placeholder(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "png":
            case "jpg":
                return new Multipart.Part(name, name, "image/png", PLACEHOLDER_PNG);
            case "m3u8":
                String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\n"
                        + baseUrl() + "media/segment.ts\n#EXT-X-ENDLIST\n";
                return new Multipart.Part(name, name, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
            case "ts":
                return new Multipart.Part(name, name, "video/mp2t", new byte[188]);
            case "mp4":
                return new Multipart.Part(name, name, "video/mp4", new byte[16]);
            case "mp3":
                return new Multipart.Part(name, name, "audio/mpeg", new byte[16]);
            default:
                throw new HttpError(404, "no such file");
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The backend's whole state, for tests to read and arrange. */
    public BackendState state() {
        return state;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend listening at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String pattern, boolean needsUser, Handler handler) {
            this.method = method;
            this.pattern = segments(pattern);
            this.needsUser = needsUser;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != pattern.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** A route open to anyone. */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route answering 401 unless the request carries a known session. */
    void user(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    BackendState stateRef() {
        return state;
    }

    static String[] segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) out.add(decode(s));
        }
        return out.toArray(new String[0]);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        BackendState.Account account = null;
        try {
            Call call = new Call(exchange, readAll(exchange.getRequestBody()), state);
            account = call.account;
            Route found = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (r.match(r.method, call.segments) != null) pathKnown = true;
                params = r.match(call.method, call.segments);
                if (params != null) {
                    found = r;
                    break;
                }
            }
            if (found == null) throw new HttpError(pathKnown ? 405 : 404, "no such endpoint: " + call.method + " " + call.path);
            if (state.isVersionDeprecated(call.versionCode())) {
                throw new HttpError(410, "This version of the app is no longer supported. Please update to the newest version of the app");
            }
            if (found.needsUser && account == null) throw new HttpError(401, "not signed in");
            call.params.putAll(params);
            synchronized (state) {
                body = found.handler.handle(call);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            error.addProperty("msg", e.getMessage());
            body = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            body = error;
        }
        byte[] bytes;
        if (body instanceof Multipart.Part) {
            Multipart.Part file = (Multipart.Part) body;
            bytes = file.data;
            exchange.getResponseHeaders().set("Content-Type", file.contentType == null ? "application/octet-stream" : file.contentType);
        } else {
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (account != null) exchange.getResponseHeaders().set("X-roleId", account.roleId);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** An answer other than 200: the app reads the text from "error". */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: path parameters, query and form fields, multipart files, the caller's session. */
    static final class Call {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> lists = new LinkedHashMap<>();
        final Map<String, Multipart.Part> files = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final String body;
        final BackendState.Account account;

        Call(HttpExchange exchange, byte[] raw, BackendState state) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            segments = segments(path);
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            state.lastUserAgent = headers.get("user-agent");
            addFields(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                body = "";
                for (Multipart.Part part : Multipart.parse(raw, type)) {
                    if (part.filename != null) {
                        files.put(part.name, part);
                    } else {
                        add(part.name, part.text());
                    }
                }
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type.startsWith("application/x-www-form-urlencoded")) addFields(body);
            }
            account = state.accountForHash(sessionHash());
        }

        private void addFields(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                add(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void add(String key, String value) {
            String plain = key.endsWith("[]") ? key.substring(0, key.length() - 2) : key;
            lists.computeIfAbsent(plain, k -> new ArrayList<>()).add(value);
            params.putIfAbsent(plain, value);
        }

        /** The user hash the app sends for its session. */
        String sessionHash() {
            String hash = headers.get(BackendState.AUTH_HEADER.toLowerCase());
            return hash != null ? hash : params.get("userHash");
        }

        String param(String name) {
            String value = params.get(name);
            if (value == null) throw new HttpError(400, "missing parameter: " + name);
            return value;
        }

        String optional(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        List<String> list(String name) {
            return lists.getOrDefault(name, new ArrayList<>());
        }

        /** versionCode from the User-Agent "os/package/versionName/versionCode:userId", or -1. */
        int versionCode() {
            String agent = headers.get("user-agent");
            if (agent == null) return -1;
            String[] parts = agent.split("/");
            if (parts.length < 4) return -1;
            String code = parts[3].split(":")[0];
            try {
                return Integer.parseInt(code);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        BackendState.Account me() {
            return account;
        }
    }
}
