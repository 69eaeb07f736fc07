// Stand-in for the app's unavailable backend: serves the endpoints the app calls (JSON envelope
// {"status","msg","result":{"data"}}), placeholder media, and a TCP echo on port+1 for the OpenVPN stand-in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {
    private record Req(Map<String, String> q, Map<String, String> form, Store.User user, String base) {
        String p(String k) { return q.get(k); }
        String f(String k) { return form.get(k); }
    }

    private record Reply(String status, String msg, Object data) {}

    private static final Gson GSON = new Gson();
    private static final int PAGE = 20;
    private static BackendServer instance;

    private final int port;
    private final Store store;
    private final HttpServer http;
    private final ServerSocket echo;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Thread echoThread = new Thread(this::echoLoop, "backend-echo");
    private final Set<Socket> echoConns = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private final Map<String, Function<Req, Reply>> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        this.port = port;
        store = new Store(Path.of(System.getProperty("backend.data", "stubs/backend/data")));
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        echo = new ServerSocket();
        echo.setReuseAddress(true);
        echo.bind(new InetSocketAddress(lo, port + 1));
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::api);
        http.createContext("/media/", this::media);
        http.createContext("/h5/", this::page);
        routes();
        http.start();
        echoThread.setDaemon(true);
        echoThread.start();
    }

    public static synchronized BackendServer start(int port) {
        if (instance != null) {
            if (instance.port != port) throw new IllegalStateException("backend already running on " + instance.port);
            return instance;
        }
        try {
            return instance = new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (instance == this) instance = null;
        }
        http.stop(0);
        try {
            echo.close();
            echoThread.join(2000);
        } catch (IOException | InterruptedException ignored) { }
        for (Socket s : echoConns) try { s.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public static synchronized Store store() { return instance == null ? null : instance.store; }

    public static synchronized void reset() { if (instance != null) instance.store.clear(); }

    public int port() { return port; }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "18765"));
        start(port);
        System.out.println("backend on http://127.0.0.1:" + port + "/, echo on " + (port + 1));
        Thread.currentThread().join();
    }

    // ---- TCP echo (OpenVPN stand-in's remote) ----
    private void echoLoop() {
        while (!echo.isClosed()) {
            try {
                Socket s = echo.accept();
                echoConns.add(s);
                pool.execute(() -> {
                    try (s) { s.getInputStream().transferTo(s.getOutputStream()); } catch (IOException ignored) {
                    } finally { echoConns.remove(s); }
                });
            } catch (IOException e) {
                if (echo.isClosed()) return;
            }
        }
    }

    // ---- HTTP plumbing ----
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private String base(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (Store.empty(h) ? "backend-host.example:" + port : h);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private void api(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = query(type != null && type.startsWith("application/x-www-form-urlencoded") ? body : null);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String token = Store.empty(q.get("token")) ? ex.getRequestHeaders().getFirst("token") : q.get("token");
            Req req = new Req(q, form, store.byToken(token), base(ex));
            Function<Req, Reply> h = routes.get(ex.getRequestURI().getPath());
            Reply r;
            try {
                r = h == null ? err("404", "Not found") : h.apply(req);
            } catch (RuntimeException e) {
                r = err("500", "Server error");
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("status", r.status());
            env.put("msg", r.msg());
            Map<String, Object> result = new LinkedHashMap<>();
            if (r.data() != null) result.put("data", r.data());
            env.put("result", result);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply ok(Object data) { return new Reply("200", "ok", data); }

    private static Reply err(String status, String msg) { return new Reply(status, msg, null); }

    private static final Reply NO_LOGIN = err("101", "Please log in again");

    // ---- endpoints ----
    private void routes() {
        routes.put("/app/v1/auth/tourist-login", r -> {
            Store.User u = store.touristLogin(r.q());
            return ok(userInfo(u, store.issueToken(u)));
        });
        routes.put("/app/v1/game/xiaoxiang/user", r -> r.user() == null ? NO_LOGIN : ok(userInfo(r.user(), null)));
        routes.put("/app/v1/auth/accountRegistered", r -> {
            String e = store.register(r.user(), r.f("account"), r.f("password"));
            return e == null ? ok(null) : err("105", e);
        });
        routes.put("/app/v1/auth/accountPasswordLogin", r -> {
            Store.User u = store.login(r.f("account"), r.f("password"));
            return u == null ? err("105", "Incorrect account or password") : ok(userInfo(u, store.issueToken(u)));
        });
        routes.put("/app/v1/app_info", r -> {
            JsonObject o = store.appInfo.deepCopy();
            o.addProperty("wallpaper_icon", r.base() + o.get("wallpaper_icon").getAsString());
            o.add("vip_protocol_node", store.nodes.get(o.get("vip_protocol_node").getAsString()));
            for (String k : new String[]{"img_category_list", "video_category_list"}) o.add(k, store.media.get(k));
            return ok(o);
        });
        routes.put("/app/v1/appvpn/getCountryList", r -> {
            String type = r.q().containsKey("type") ? r.p("type") : "";
            JsonArray ids = store.countries.getAsJsonObject("lists").getAsJsonArray(type);
            if (ids == null) return err("400", "Unknown type");
            JsonArray out = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject n = store.nodes.get(id.getAsString()).deepCopy();
                if (type.equals("VIP")) n.addProperty("isBuy", store.bought(r.user(), id.getAsString()) ? "1" : "0");
                out.add(n);
            }
            return ok(out);
        });
        routes.put("/app/v1/appvpn/getProtocolList", r -> {
            JsonArray a = Store.empty(r.p("countryId")) ? null : store.protocols.getAsJsonArray(r.p("countryId"));
            return ok(a == null ? new JsonArray() : a);
        });
        routes.put("/app/v1/appvpn/getProtocolConfigure", r -> config(r, r.p("protocolId")));
        routes.put("/app/v1/appvpn/beforeConnect", r -> {
            JsonObject c = store.countries.getAsJsonObject("connect");
            Map<String, Integer> m = new LinkedHashMap<>();
            boolean member = store.isMember(r.user());
            int n = member || r.user() == null ? 1 : store.countConnect(r.user());
            boolean free = member || n <= c.get("free_per_day").getAsInt();
            m.put("status", free ? 1 : 0);
            m.put("success_time", free && !member ? c.get("free_session_ms").getAsInt() : 0);
            m.put("wait_time", free ? 0 : c.get("refuse_wait_ms").getAsInt());
            return ok(m);
        });
        routes.put("/app/v1/appvpn/saveUserToken", r -> {
            if (r.user() == null) return NO_LOGIN;
            if (Store.empty(r.p("registrationToken"))) return err("400", "registrationToken required");
            store.savePushToken(r.user(), r.p("registrationToken"));
            return ok(null);
        });
        routes.put("/app/v1/appvpn/saveUserTokenStatus", r -> {
            if (r.user() == null) return NO_LOGIN;
            store.setNotice(r.user(), "1".equals(r.p("status")) ? 1 : 0);
            return ok(null);
        });
        routes.put("/app/v1/appvpn/problemUpload", r -> {
            if (Store.empty(r.p("email")) || Store.empty(r.p("problem"))) return err("400", "email and problem required");
            store.addFeedback(r.user(), r.p("email"), r.p("problem"));
            return ok(null);
        });
        routes.put("/app/v1/appvpn/getImgList", r -> mediaPage(r, false));
        routes.put("/app/v1/appvpn/getVideoList", r -> mediaPage(r, true));
        routes.put("/app/v1/appvpn/imgUserDetail", r -> {
            if (r.user() == null) return NO_LOGIN;
            String e = store.mark(r.user(), r.p("imgId"), r.p("type"), r.p("status"));
            return e == null ? ok(null) : err(e.startsWith("Unknown item") ? "404" : "400", e);
        });
        routes.put("/app/v2/location/user/pay-config", r -> {
            String mode = r.p("payMode");
            List<Map<String, Object>> list = goods(Store.empty(mode) ? null : mode);
            if (list.isEmpty()) list = goods(null);
            return ok(Map.of("goodsList", list));
        });
        routes.put("/app/v2/location/user/pay", r -> {
            if (r.user() == null) return NO_LOGIN;
            if (!"4".equals(r.p("payType"))) return err("400", "Unsupported pay type");
            if (Store.empty(r.p("goodsId")) || !store.products.containsKey(r.p("goodsId"))) return err("404", "Unknown product");
            return ok(Map.of("outTradeNo", store.createOrder(r.user(), r.p("goodsId"), r.p("payMode")).outTradeNo()));
        });
    }

    private Map<String, Object> userInfo(Store.User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (token != null) m.put("token", token);
        m.put("uid", u.uid);
        m.put("account", u.account == null ? "" : u.account);
        m.put("nickname", u.account == null ? "Guest" + u.uid : u.account.replaceFirst("@.*", ""));
        m.put("headImage", "");
        m.put("ava", "");
        m.put("flowTag", u.flowTag);
        m.put("member", store.isMember(u));
        m.put("isNewUser", Store.isNew(u));
        m.put("noticeStatus", u.noticeStatus);
        return m;
    }

    private Reply config(Req r, String id) {
        JsonObject c = Store.empty(id) ? null : store.configs.getAsJsonObject("configs").getAsJsonObject(id);
        if (c == null) return err("404", "Line not found");
        for (JsonElement e : store.countries.getAsJsonObject("lists").getAsJsonArray("VIP"))
            if (e.getAsString().equals(id) && !store.bought(r.user(), id)) return err("105", "Purchase required");
        StringBuilder ovpn = new StringBuilder();
        for (JsonElement l : store.configs.getAsJsonArray("template"))
            ovpn.append(l.getAsString().replaceFirst("^remote (\\S+) \\d+$", "remote $1 " + (port + 1))).append('\n');
        Map<String, String> m = new LinkedHashMap<>();
        m.put("country", Store.str(c, "country"));
        m.put("setting", ovpn.toString());
        m.put("account", Store.str(c, "account"));
        m.put("password", Store.str(c, "password"));
        return ok(m);
    }

    private Reply mediaPage(Req r, boolean video) {
        int page;
        try {
            page = Integer.parseInt(r.p("page"));
        } catch (RuntimeException e) {
            return err("400", "Bad page");
        }
        String g = r.p("group");
        if (Store.empty(g) || g.equals("null")) g = Store.str(store.media.getAsJsonArray(video ? "video_category_list" : "img_category_list").get(0), "name");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Media m : Store.page(video ? store.videos : store.images, g, page, PAGE)) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", m.id());
            if (video) {
                o.put("img_url", r.base() + "/media/cover/" + m.id() + ".png");
                o.put("video_url", r.base() + "/media/video/" + m.id() + ".mp4");
            } else {
                o.put("img_thumb", r.base() + "/media/thumb/" + m.id() + ".png");
                o.put("img_big", r.base() + "/media/img/" + m.id() + ".png");
                o.put("is_vague", m.locked() && !store.unlocked(r.user(), m.id()) ? 1 : 0);
                o.put("ad_type", m.adType());
            }
            o.put("is_like", store.liked(r.user(), m.id(), video) ? 1 : 0);
            out.add(o);
        }
        return ok(out);
    }

    private List<Map<String, Object>> goods(String node) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject p : store.products.values())
            if (Objects.equals(Store.str(p, "node"), node)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : p.entrySet())
                    if (!e.getKey().equals("node")) m.put(e.getKey(), e.getValue().getAsString());
                l.add(m);
            }
        return l;
    }

    // ---- the H5 pages the app links to (NetConfig.H5), from data/h5 ----
    private void page(HttpExchange ex) throws IOException {
        try (ex) {
            String name = Path.of(ex.getRequestURI().getPath()).getFileName().toString();
            Path file = Path.of(System.getProperty("backend.data", "stubs/backend/data"), "h5", name);
            if (Files.isRegularFile(file)) send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- placeholder media ----
    private void media(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String[] p = path.substring("/media/".length()).split("/");
            String id = p.length == 2 ? p[1].replaceFirst("\\.\\w+$", "") : "";
            byte[] body = null;
            String type = "image/png";
            if (path.equals("/media/icon.png")) body = png(path, 96, 96, 0x3366CC);
            else if (p.length == 2 && p[0].equals("video") && store.videos.containsKey(id)) {
                body = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
                type = "video/mp4";
            } else if (p.length == 2 && p[0].equals("cover") && store.videos.containsKey(id)) body = png(path, 180, 320, id.hashCode());
            else if (p.length == 2 && p[0].equals("thumb") && store.images.containsKey(id)) body = png(path, 90, 160, id.hashCode());
            else if (p.length == 2 && p[0].equals("img") && store.images.containsKey(id)) body = png(path, 360, 640, id.hashCode());
            if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type, body);
        }
    }

    private byte[] png(String key, int w, int h, int seed) {
        return mediaCache.computeIfAbsent(key, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (seed * 0x9E3779B1 & 0xBFBFBF);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
