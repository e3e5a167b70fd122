/*
 * Part of the stand-in backend: its whole in-memory state (accounts and sessions, invitation and
 * e-mailed codes, posts of the three walls with comments and likes, live stream, archives, videos,
 * photos, gigs, albums, notifications, device tokens, wallets and payments), loaded from seed.json.
 * Fields are public so tests can read and arrange them; requests run one at a time on it.
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendState {

    /** The request header that carries the session's user hash. */
    static final String AUTH_HEADER = "Authorization";

    static final String[] WALLS = {"wall", "fanwall", "premiumwall"};

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    public final java.util.Set<String> apiKeys = new java.util.HashSet<>();
    public int minVersionCode;
    /** The User-Agent of the last request, as the app sent it. */
    public volatile String lastUserAgent;
    public JsonObject environment;
    /** The realtime-database root the live nodes live under (the artist id). */
    public String liveDatabaseRoot;

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> sessions = new HashMap<>();
    public final Set<String> invitationCodes = new HashSet<>();
    /** 4-digit codes "sent" by e-mail, by address (no mail is sent; tests read them here). */
    public final Map<String, String> emailedCodes = new HashMap<>();
    /** Invitation code each pending registration came with, by address. */
    public final Map<String, String> pendingInvitations = new HashMap<>();
    public final Map<String, String> resetCodes = new HashMap<>();

    public final Map<String, List<Post>> walls = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();

    public final LiveStream stream = new LiveStream();
    public final List<JsonObject> liveComments = new ArrayList<>();
    public final Map<Integer, Integer> giftPrices = new LinkedHashMap<>();

    public final List<JsonObject> liveVideos = new ArrayList<>();
    public final List<JsonObject> videos = new ArrayList<>();
    public final List<JsonObject> photos = new ArrayList<>();
    public final List<JsonObject> gigs = new ArrayList<>();
    public final Map<String, List<String>> gigEmailsSent = new HashMap<>();
    public final List<JsonObject> albums = new ArrayList<>();
    public final Map<String, Integer> plays = new HashMap<>();

    public final Map<String, List<Notification>> notifications = new HashMap<>();
    /** Registered push tokens: token to user id, and the network each came from. */
    public final Map<String, String> deviceTokens = new LinkedHashMap<>();
    public final Map<String, String> deviceNetworks = new HashMap<>();
    public final Set<String> subscriptionProducts = new HashSet<>();
    /** Purchase tokens already credited, so one purchase is credited once. */
    public final Set<String> validatedPurchases = new HashSet<>();
    public final Map<String, Integer> coinPacks = new LinkedHashMap<>();
    /** Uploaded files (avatars, post media) by id, served at media/{id}. */
    final Map<String, Multipart.Part> media = new HashMap<>();

    public static final class Account {
        public String id;
        public String hash;
        public String email;
        public String salt;
        public String passwordHash;
        public String firstName;
        public String lastName;
        public String username;
        public String roleId;
        public String roleLabel;
        public String avatarUrl;
        public String color;
        public String about;
        public String deletionDate;
        public String platform;
        public int coins;
        public final Set<String> blocked = new HashSet<>();
        public final List<String> paymentPlatforms = new ArrayList<>();
    }

    public static final class Post {
        public String id;
        public String wall;
        public String ownerId;
        public long ts;
        public String msg;
        public String rate;
        public boolean pinned;
        public long views;
        public long lastCommentTs;
        public final JsonArray photos = new JsonArray();
        public final JsonArray videos = new JsonArray();
        public final Set<String> likedBy = new HashSet<>();
        public final Set<String> reportedBy = new HashSet<>();
        public final List<String> commentIds = new ArrayList<>();
    }

    public static final class Comment {
        public String id;
        public String wall;
        public String postId;
        public String ownerId;
        public long ts;
        public String msg;
        public final List<String> mentions = new ArrayList<>();
        public final Set<String> likedBy = new HashSet<>();
        public final Set<String> reportedBy = new HashSet<>();
    }

    public static final class LiveStream {
        public long id;
        /** Start time in seconds; 0 when no stream is announced. */
        public long startTs;
        public String hlsUrl;
        public final Set<String> viewers = new HashSet<>();
    }

    public static final class Notification {
        public int id;
        public String title;
        public String msg;
        public String type;
        public String uri;
        public long ts;
        public boolean viewed;
        public JsonObject asset;
    }

    // ---- seed ----

    /** The state from the seed; its media addresses, written as "media/..." paths, are made absolute on baseUrl. */
    static BackendState fromSeed(String baseUrl) {
        BackendState state = new BackendState();
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        resolveMedia(seed, baseUrl);
        state.load(seed);
        return state;
    }

    /** Puts baseUrl in front of every string value that starts with "media/". */
    private static void resolveMedia(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("media/")) {
                    field.setValue(new JsonPrimitive(baseUrl + value.getAsString()));
                } else {
                    resolveMedia(value, baseUrl);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) resolveMedia(item, baseUrl);
        }
    }

    private static String readSeed() {
        String override = System.getProperty("talnotec.backend.seed");
        try {
            if (override != null) return Files.readString(Paths.get(override));
            InputStream in = BackendState.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).toString();
                }
            }
            Path inTree = Paths.get("stubs/com/talnotec/stubs/backend/seed.json");
            return Files.readString(inTree);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend seed not readable", e);
        }
    }

    private void load(JsonObject seed) {
        seed.getAsJsonArray("apiKeys").forEach(key -> apiKeys.add(key.getAsString()));
        minVersionCode = seed.get("minVersionCode").getAsInt();
        environment = seed.getAsJsonObject("environment");
        liveDatabaseRoot = environment.get("artistId").getAsString();
        for (JsonElement code : seed.getAsJsonArray("invitationCodes")) invitationCodes.add(code.getAsString());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = createAccount(string(u, "email"), md5(string(u, "password")),
                    string(u, "firstName"), string(u, "lastName"), u.get("id").getAsString());
            a.username = string(u, "username");
            a.roleId = string(u, "roleId");
            a.roleLabel = string(u, "roleLabel");
            a.color = string(u, "color");
            a.about = string(u, "about");
            a.avatarUrl = string(u, "avatarUrl");
            a.coins = u.get("coins").getAsInt();
            for (JsonElement p : u.getAsJsonArray("paymentPlatforms")) a.paymentPlatforms.add(p.getAsString());
            if (u.has("hash")) {
                sessions.remove(a.hash);
                a.hash = u.get("hash").getAsString();
                sessions.put(a.hash, a);
            }
        }
        for (String wall : WALLS) walls.put(wall, new ArrayList<>());
        JsonObject posts = seed.getAsJsonObject("posts");
        for (String wall : WALLS) {
            for (JsonElement e : posts.getAsJsonArray(wall)) {
                JsonObject p = e.getAsJsonObject();
                Post post = addPost(wall, p.get("ownerId").getAsString(), string(p, "msg"), p.get("ts").getAsLong());
                if (p.has("id")) post.id = p.get("id").getAsString();
                post.pinned = p.has("pinned") && p.get("pinned").getAsBoolean();
                post.rate = p.has("rate") ? string(p, "rate") : "0";
                if (p.has("photos")) post.photos.addAll(Json.array(numericIds(withIds(p.getAsJsonArray("photos")))));
                if (p.has("videos")) post.videos.addAll(Json.array(numericIds(withIds(p.getAsJsonArray("videos")))));
                if (p.has("comments")) {
                    for (JsonElement c : p.getAsJsonArray("comments")) {
                        JsonObject co = c.getAsJsonObject();
                        addComment(post, co.get("ownerId").getAsString(), string(co, "msg"), co.get("ts").getAsLong(), new ArrayList<>());
                    }
                }
            }
        }
        for (JsonElement g : seed.getAsJsonArray("gifts")) {
            JsonObject gift = g.getAsJsonObject();
            giftPrices.put(gift.get("idx").getAsInt(), gift.get("price").getAsInt());
        }
        for (JsonElement p : seed.getAsJsonArray("coinPacks")) {
            JsonObject pack = p.getAsJsonObject();
            coinPacks.put(pack.get("sku").getAsString(), pack.get("coins").getAsInt());
        }
        for (JsonElement p : seed.getAsJsonArray("subscriptionProducts")) subscriptionProducts.add(p.getAsString());
        liveVideos.addAll(withIds(seed.getAsJsonArray("liveVideos")));
        videos.addAll(numericIds(withIds(seed.getAsJsonArray("videos"))));
        photos.addAll(withIds(seed.getAsJsonArray("photos")));
        gigs.addAll(withIds(seed.getAsJsonArray("gigs")));
        albums.addAll(numericIds(withIds(seed.getAsJsonArray("albums"))));
        for (JsonObject album : albums) {
            for (JsonElement track : album.getAsJsonArray("tracks")) track.getAsJsonObject().addProperty("albumId", album.get("id").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            notify(n.get("userId").getAsString(), string(n, "type"), string(n, "title"), string(n, "msg"),
                    string(n, "uri"), n.has("asset") ? n.getAsJsonObject("asset") : null, n.get("ts").getAsLong());
        }
    }

    private List<JsonObject> withIds(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("id")) o.addProperty("id", newId());
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                if (field.getValue().isJsonArray() && field.getValue().getAsJsonArray().size() > 0
                        && field.getValue().getAsJsonArray().get(0).isJsonObject()) {
                    JsonArray nested = new JsonArray();
                    for (JsonObject inner : withIds(field.getValue().getAsJsonArray())) nested.add(inner);
                    field.setValue(nested);
                }
            }
            out.add(o);
        }
        return out;
    }

    /** Makes the items' ids numbers, for the models that read them as numbers. */
    private static List<JsonObject> numericIds(List<JsonObject> items) {
        for (JsonObject o : items) o.addProperty("id", o.get("id").getAsLong());
        return items;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- operations shared by the routes and open to tests ----

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized Account createAccount(String email, String md5Password, String firstName, String lastName, String id) {
        Account a = new Account();
        a.id = id != null ? id : newId();
        a.email = email;
        a.salt = token(8);
        a.passwordHash = sha256(a.salt + md5Password);
        a.firstName = firstName;
        a.lastName = lastName;
        a.roleId = "0";
        a.roleLabel = "Fan";
        a.color = "#9E9E9E";
        a.about = "";
        a.hash = token(16);
        accounts.put(a.id, a);
        sessions.put(a.hash, a);
        return a;
    }

    boolean passwordMatches(Account a, String md5Password) {
        return a.passwordHash.equals(sha256(a.salt + md5Password));
    }

    void setPassword(Account a, String md5Password) {
        a.salt = token(8);
        a.passwordHash = sha256(a.salt + md5Password);
    }

    Account accountForHash(String hash) {
        return hash == null ? null : sessions.get(hash);
    }

    public Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    public Account accountByUsername(String username) {
        for (Account a : accounts.values()) {
            if (a.username != null && a.username.equalsIgnoreCase(username)) return a;
        }
        return null;
    }

    /** A fresh 4-digit code e-mailed to the address (kept in emailedCodes). */
    synchronized String emailCode(String email) {
        String code = String.format("%04d", random.nextInt(10000));
        emailedCodes.put(email.toLowerCase(), code);
        return code;
    }

    boolean isVersionDeprecated(int versionCode) {
        return versionCode >= 0 && versionCode < minVersionCode;
    }

    public synchronized Post addPost(String wall, String ownerId, String msg, long ts) {
        Post post = new Post();
        post.id = newId();
        post.wall = wall;
        post.ownerId = ownerId;
        post.msg = msg;
        post.ts = ts;
        post.lastCommentTs = ts;
        walls.get(wall).add(post);
        return post;
    }

    public Post post(String wall, String id) {
        List<Post> posts = walls.get(wall);
        if (posts == null) return null;
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }

    public synchronized Comment addComment(Post post, String ownerId, String msg, long ts, List<String> mentions) {
        Comment c = new Comment();
        c.id = newId();
        c.wall = post.wall;
        c.postId = post.id;
        c.ownerId = ownerId;
        c.msg = msg;
        c.ts = ts;
        c.mentions.addAll(mentions);
        comments.put(c.id, c);
        post.commentIds.add(c.id);
        post.lastCommentTs = ts;
        return c;
    }

    public synchronized Notification notify(String userId, String type, String title, String msg, String uri, JsonObject asset, long ts) {
        Notification n = new Notification();
        n.id = Integer.parseInt(newId());
        n.type = type;
        n.title = title;
        n.msg = msg;
        n.uri = uri;
        n.asset = asset;
        n.ts = ts;
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(n);
        return n;
    }

    // ---- helpers ----

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    static String sha256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
