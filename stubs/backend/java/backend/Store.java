// Stand-in for the app's unavailable backend (state part): data files plus in-memory users, sessions,
// likes/unlocks, orders and feedback. Not the real service.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

public final class Store {
    public record Feedback(String uid, String email, String problem, long createdAt) {}
    public record Order(String outTradeNo, String uid, String goodsId, String payMode, int status, long createdAt) {}
    public record UserView(String uid, String account, String pushToken, int noticeStatus, Set<String> unlockedImages,
                           Set<String> likedImages, Set<String> likedVideos, int connectsToday) {}
    record Media(String id, String group, boolean locked, int adType) {}

    static final class User {
        String uid, account, salt, hash, pushToken, flowTag = "natural";
        int noticeStatus, connects;
        long createdAt;
        LocalDate connectDay;
        final Set<String> unlocked = new HashSet<>(), likedImg = new HashSet<>(), likedVid = new HashSet<>();
    }

    private static final SecureRandom RND = new SecureRandom();
    private static final String[] DEVICE_KEYS = {"aid", "device_uuid", "device", "imei"};
    final JsonObject appInfo, countries, protocols, configs, media;
    final Map<String, JsonObject> nodes = new LinkedHashMap<>(), products = new LinkedHashMap<>();
    final Map<String, Media> images = new LinkedHashMap<>(), videos = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), devices = new HashMap<>(), accounts = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int uidSeq = 100000, orderSeq;

    Store(Path dir) throws IOException {
        appInfo = read(dir, "app_info.json").getAsJsonObject();
        countries = read(dir, "countries.json").getAsJsonObject();
        protocols = read(dir, "protocols.json").getAsJsonObject();
        configs = read(dir, "configs.json").getAsJsonObject();
        media = read(dir, "media.json").getAsJsonObject();
        for (JsonElement e : countries.getAsJsonArray("nodes")) nodes.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : read(dir, "products.json").getAsJsonArray()) products.put(str(e, "goodsId"), e.getAsJsonObject());
        int per = media.get("per_category").getAsInt(), lockEvery = media.get("locked_every").getAsInt();
        int adEvery = media.get("interstitial_every").getAsInt();
        for (String kind : new String[]{"img", "video"}) {
            JsonArray cats = media.getAsJsonArray(kind + "_category_list");
            for (int c = 0; c < cats.size(); c++)
                for (int n = 1; n <= per; n++) {
                    String id = (kind.equals("img") ? "" : "v") + ((c + 1) * 1000 + n);
                    String group = str(cats.get(c), "name");
                    if (kind.equals("img")) images.put(id, new Media(id, group, n % lockEvery == 0, n % adEvery == 0 ? 1 : 2));
                    else videos.put(id, new Media(id, group, false, 0));
                }
        }
    }

    private static JsonElement read(Path dir, String f) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(f), StandardCharsets.UTF_8));
    }

    static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    // ---- users and sessions ----
    private User newUser() {
        User u = new User();
        u.uid = String.valueOf(++uidSeq);
        u.createdAt = System.currentTimeMillis();
        users.put(u.uid, u);
        return u;
    }

    synchronized User touristLogin(Map<String, String> q) {
        User u = null;
        for (String k : DEVICE_KEYS)
            if (u == null && !empty(q.get(k))) u = users.get(devices.get(k + ":" + q.get(k)));
        if (u == null) u = newUser();
        for (String k : DEVICE_KEYS) if (!empty(q.get(k))) devices.put(k + ":" + q.get(k), u.uid);
        if (!empty(q.get("flowTag"))) u.flowTag = q.get("flowTag");
        return u;
    }

    synchronized String issueToken(User u) {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, u.uid);
        return t;
    }

    synchronized User byToken(String token) { return empty(token) ? null : users.get(tokens.get(token)); }

    private static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** Returns an error message, or null when the account was stored. */
    synchronized String register(User caller, String account, String password) {
        if (empty(account) || empty(password)) return "Please enter account and password";
        String key = account.trim().toLowerCase(Locale.ROOT);
        if (accounts.containsKey(key)) return "Account already exists";
        User u = caller != null && caller.account == null ? caller : newUser();
        byte[] s = new byte[16];
        RND.nextBytes(s);
        u.account = account.trim();
        u.salt = HexFormat.of().formatHex(s);
        u.hash = hash(u.salt, password);
        accounts.put(key, u.uid);
        return null;
    }

    synchronized User login(String account, String password) {
        User u = empty(account) || password == null ? null : users.get(accounts.get(account.trim().toLowerCase(Locale.ROOT)));
        if (u == null || !MessageDigest.isEqual(hash(u.salt, password).getBytes(StandardCharsets.UTF_8),
                u.hash.getBytes(StandardCharsets.UTF_8))) return null;
        return u;
    }

    static boolean isNew(User u) { return System.currentTimeMillis() - u.createdAt < 86_400_000L; }

    // ---- purchases: only paid orders (status 1) grant anything; nothing in this server confirms one ----
    private boolean granted(User u, String node) {
        if (u == null) return false;
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            JsonObject p = products.get(o.goodsId());
            if (o.status() == 1 && o.uid().equals(u.uid) && Objects.equals(str(p, "node"), node)
                    && o.createdAt() + Long.parseLong(str(p, "days")) * 86_400_000L > now) return true;
        }
        return false;
    }

    synchronized boolean isMember(User u) { return granted(u, null); }

    synchronized boolean bought(User u, String nodeId) { return granted(u, nodeId); }

    synchronized Order createOrder(User u, String goodsId, String payMode) {
        String no = String.format("GP%d%05d", System.currentTimeMillis(), ++orderSeq);
        Order o = new Order(no, u.uid, goodsId, payMode, 0, System.currentTimeMillis());
        orders.put(no, o);
        return o;
    }

    // ---- push, feedback, connects ----
    synchronized void savePushToken(User u, String token) {
        for (User o : users.values()) if (o != u && Objects.equals(o.pushToken, token)) o.pushToken = null;
        u.pushToken = token;
    }

    synchronized void setNotice(User u, int status) { u.noticeStatus = status; }

    synchronized void addFeedback(User u, String email, String problem) {
        feedback.add(new Feedback(u == null ? null : u.uid, email, problem, System.currentTimeMillis()));
    }

    /** Counts this connect attempt and returns the number of attempts today. */
    synchronized int countConnect(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.connectDay)) { u.connectDay = today; u.connects = 0; }
        return ++u.connects;
    }

    // ---- media ----
    /** Returns an error message, or null when the like/unlock was recorded. */
    synchronized String mark(User u, String id, String type, String status) {
        Set<String> set = "1".equals(type) ? u.unlocked : "2".equals(type) ? u.likedImg : "3".equals(type) ? u.likedVid : null;
        if (set == null) return "Unknown type";
        if (!("3".equals(type) ? videos : images).containsKey(id)) return "Unknown item";
        if ("1".equals(status)) set.add(id);
        else if ("0".equals(status)) set.remove(id);
        else return "Unknown status";
        return null;
    }

    synchronized boolean unlocked(User u, String id) { return u != null && u.unlocked.contains(id); }

    synchronized boolean liked(User u, String id, boolean video) { return u != null && (video ? u.likedVid : u.likedImg).contains(id); }

    static List<Media> page(Map<String, Media> all, String group, int page, int size) {
        List<Media> l = all.values().stream().filter(m -> m.group().equals(group)).toList();
        long from = (page - 1L) * size;
        return page < 1 || from >= l.size() ? List.of() : l.subList((int) from, (int) Math.min(l.size(), from + size));
    }

    // ---- read-only views for tests ----
    public synchronized List<Feedback> feedback() { return List.copyOf(feedback); }

    public synchronized List<Order> orders() { return List.copyOf(orders.values()); }

    public synchronized String uidForToken(String token) { return tokens.get(token); }

    public synchronized String uidForAccount(String account) { return accounts.get(account.trim().toLowerCase(Locale.ROOT)); }

    public synchronized UserView user(String uid) {
        User u = users.get(uid);
        return u == null ? null : new UserView(u.uid, u.account, u.pushToken, u.noticeStatus, Set.copyOf(u.unlocked),
                Set.copyOf(u.likedImg), Set.copyOf(u.likedVid), LocalDate.now().equals(u.connectDay) ? u.connects : 0);
    }

    public synchronized int userCount() { return users.size(); }

    synchronized void clear() {
        users.clear(); tokens.clear(); devices.clear(); accounts.clear(); feedback.clear(); orders.clear();
        uidSeq = 100000;
        orderSeq = 0;
    }
}
