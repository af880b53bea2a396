/*
 * Stand-in for the shop's remote server, the API under .../index.php/Personal/ that
 * data/remote/ApiService calls (the real server cannot be had here). It keeps its state in
 * memory, seeded from stubs/shopserver/seed.json (relative to the working directory; the system
 * property shopserver.seed overrides the path). Users, codes, carts, addresses, orders,
 * collections, comments, invoices, feedback, after-sale requests and team joins are made by the
 * app's own requests. It also serves /img/NAME.png (an uploaded profile picture's bytes, else one
 * plain placeholder image) and /page/NAME (small HTML pages) for the URLs it hands out.
 *
 * Start: ShopServer.start(port) (0 = a free port) from a test, then
 * System.setProperty("starfinder.host", server.baseUrl()) before DataManager is first used; or
 * main(args) with the port as first argument (default 8080), which prints the base URL.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import shopserver.Model.*;

public final class ShopServer {
    /** Path part of the API base; ApiService.HOST.BASE_HOST ends with it, endpoint paths follow it. */
    public static final String API = "/starfinderServer/index.php/Personal/";
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mO4iwMwDC0JAMOIpcG7biBmAAAAAElFTkSuQmCC");
    private static final String[] TOKEN_KEYS = {"usertoken", "user_token", "UserToken", "uid", "userid", "logintoken", "login_token"};

    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom rnd = new SecureRandom();
    final String root;
    final Seed seed;
    private long seq = 1000;

    // state
    final List<User> users = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final List<CartItem> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Team> teams = new ArrayList<>();
    final List<GOrder> gorders = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Refund> refunds = new ArrayList<>();
    final List<Map<String, Object>> invoices = new ArrayList<>(), feedback = new ArrayList<>();
    /** Uploaded pictures by the path they are served at. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Endpoints whose next request fails (see failNext). */
    private final Set<String> failing = new HashSet<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String path = System.getProperty("shopserver.seed", "stubs/shopserver/seed.json");
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        link();
        new UserApi(this);
        new StoreApi(this);
        new OrderApi(this);
        http.start();
    }

    /** Starts a fresh stand-in on 127.0.0.1 (port 0 = a free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at " + s.baseUrl());
        System.out.println("Run the app with -Dstarfinder.host=" + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL, e.g. http://127.0.0.1:8080/starfinderServer/index.php/Personal/ */
    public String baseUrl() {
        return root + API.substring(1);
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code made for a phone (also printed to standard output). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The merchant's side, for tests: ships a paid order (normal or group) by its order number. */
    public synchronized boolean ship(String orderno) {
        for (Order o : orders)
            if (orderno.equals(o.orderno) && o.state == 2 && !o.stock) {
                o.state = 3;
                o.logisticno = "SF" + nextId();
                return true;
            }
        for (GOrder g : gorders)
            if (orderno.equals(g.orderno) && g.type == 5) {
                g.type = 6;
                g.logisticno = "SF" + nextId();
                return true;
            }
        return false;
    }

    /** The merchant's side, for tests: answers an after-sale request (by refund or order number) with a new type; a refusal ("4") frees its goods for a new request. */
    public synchronized boolean answerRefund(String no, String type) {
        for (Refund f : refunds)
            if (no.equals(f.refund_sn) || no.equals(f.order_no)) {
                f.type = type;
                f.deal_time = time(System.currentTimeMillis());
                if ("4".equals(type)) for (Item it : f.items) it.refund_state = "0";
                return true;
            }
        return false;
    }

    /** For tests: the next request to this endpoint (e.g. "Refund/refund_list") fails with HTTP 500, as a broken server's would. */
    public synchronized void failNext(String endpoint) {
        failing.add(endpoint);
    }

    void on(String endpoint, Handler h) {
        routes.put(endpoint, h);
    }

    // ---- HTTP ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] upload;
                synchronized (this) {
                    upload = uploads.get(path);
                }
                if (upload != null) send(ex, 200, "image/jpeg", upload);
                else send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                        + "<body><h3>" + name.replace('<', ' ') + "</h3><p>Page served by the shop server stand-in.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API) && routes.containsKey(path.substring(API.length()))) {
                JsonObject body = parseBody(ex);
                Object res;
                synchronized (this) {
                    if (failing.remove(path.substring(API.length()))) throw new IllegalStateException("failing as a test asked");
                    tick();
                    res = routes.get(path.substring(API.length())).handle(new Req(body));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json", gson.toJson(err(404, "Unknown path " + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", gson.toJson(err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = new JsonParser().parse(text).getAsJsonObject();
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null)
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) body.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return body;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- request reading ----
    final class Req {
        final JsonObject b;

        Req(JsonObject b) {
            this.b = b == null ? new JsonObject() : b;
        }

        /** First non-empty value among the keys, as text. */
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = b.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return null;
        }

        int i(String key, int def) {
            try {
                String v = s(key);
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                String v = s(key);
                return v == null ? Double.NaN : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        JsonArray a(String key) {
            JsonElement e = b.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        Req o(String key) {
            JsonElement e = b.get(key);
            return new Req(e != null && e.isJsonObject() ? e.getAsJsonObject() : null);
        }

        List<Req> list(String key) {
            List<Req> l = new ArrayList<>();
            for (JsonElement e : a(key)) if (e.isJsonObject()) l.add(new Req(e.getAsJsonObject()));
            return l;
        }

        List<String> strings(String key) {
            List<String> l = new ArrayList<>();
            for (JsonElement e : a(key)) if (e.isJsonPrimitive()) l.add(e.getAsString());
            return l;
        }

        /** The signed-in user named by any token or id field of the request, or null. */
        User user() {
            for (String k : TOKEN_KEYS) {
                User u = userBy(s(k));
                if (u != null) return u;
            }
            return null;
        }
    }

    User userBy(String token) {
        if (token != null)
            for (User u : users)
                if (token.equals(u.uid) || token.equals(u.usertoken) || token.equals(u.logintoken)) return u;
        return null;
    }

    // ---- replies ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("status", 200, "message", "success");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> err(int status, String message) {
        return m("status", status, "message", message);
    }

    /** Status 202: the callers send the user to the login screen. */
    static Map<String, Object> relogin() {
        return err(202, "Please log in again");
    }

    // ---- helpers ----
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    String img(String name) {
        return root + "img/" + name + ".png";
    }

    String page(String name) {
        return root + "page/" + name;
    }

    synchronized long nextId() {
        return ++seq;
    }

    String token() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed lookups ----
    Store store(String idOrToken) {
        for (Store s : seed.stores) if (s.id.equals(idOrToken) || s.token.equals(idOrToken)) return s;
        return null;
    }

    Brand brand(String id) {
        for (Brand b : seed.brands) if (b.id.equals(id)) return b;
        return null;
    }

    Goods goods(String token) {
        for (Goods g : seed.goods) if (g.token.equals(token)) return g;
        return null;
    }

    Spec spec(String id) {
        for (Goods g : seed.goods) for (Spec s : g.specs) if (s.id.equals(id) || ("ag" + s.id).equals(id)) return s;
        return null;
    }

    GroupBuy groupBuy(String id) {
        for (GroupBuy t : seed.groupbuys) if (t.id.equals(id)) return t;
        return null;
    }

    Team team(String id) {
        for (Team t : teams) if (t.team_id.equals(id)) return t;
        return null;
    }

    String labelName(String id) {
        for (LabelGroup g : seed.label_groups) for (Named n : g.list) if (n.id.equals(id)) return n.name;
        return "";
    }

    String categoryName(String id) {
        for (Named n : seed.categories) if (n.id.equals(id)) return n.name;
        return "";
    }

    String tagName(String id) {
        for (List<Named> l : List.of(seed.tags_verygood, seed.tags_commonly, seed.tags_negative))
            for (Named n : l) if (n.id.equals(id)) return n.name;
        return id;
    }

    Address defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses)
            if (a.uid.equals(u.uid)) {
                if (a.def) return a;
                if (first == null) first = a;
            }
        return first;
    }

    private void link() {
        for (Goods g : seed.goods) {
            g.b = brand(g.brand);
            g.s = store(g.b.store);
            for (Spec s : g.specs) s.g = g;
        }
        for (GroupBuy t : seed.groupbuys) t.sp = spec(t.spec);
        long now = System.currentTimeMillis();
        for (SeedTeam st : seed.teams) {
            Team t = new Team();
            t.team_id = String.valueOf(nextId());
            t.tb = groupBuy(st.teambuy);
            t.created = now - st.hours_ago * HOUR;
            Member leader = new Member();
            leader.uid = "seed-" + st.leader;
            leader.name = st.leader;
            leader.photo = img("avatar_" + st.leader);
            leader.paid = true;
            t.members.add(leader);
            teams.add(t);
        }
        for (SeedComment sc : seed.comments) {
            Comment c = new Comment();
            Spec sp = spec(sc.spec);
            c.shoptoken = sp.g.token;
            c.spec = sp.name;
            c.username = sc.user;
            c.userphoto = img("avatar_" + sc.user);
            c.text = sc.text;
            c.star = sc.star;
            c.tags = sc.tags;
            c.time = time(now - sc.days_ago * 24 * HOUR);
            c.token = "cm" + nextId();
            comments.add(c);
        }
    }

    /** Time-driven changes: unpaid orders close after 30 minutes, teams fail when their time runs out. */
    private void tick() {
        long now = System.currentTimeMillis();
        for (Order o : orders)
            if (o.state == 1 && now - o.created > 30 * MINUTE) {
                o.state = 5;
                for (Item it : o.items) restock(it.spec, it.num, o.stock);
            }
        for (GOrder g : gorders)
            if (g.type == 1 && now - g.created > 30 * MINUTE) {
                g.type = 2;
                restock(g.team.tb.sp, 1, false);
            }
        for (Team t : teams)
            if (now > t.created + t.tb.hours * HOUR && paidCount(t) < t.tb.team_num)
                for (GOrder g : gorders)
                    if (g.team == t && (g.type == 1 || g.type == 3)) {
                        g.type = g.type == 1 ? 2 : 4;
                        restock(t.tb.sp, 1, false);
                    }
    }

    void restock(Spec s, int n, boolean stock) {
        if (stock) s.stock += n;
        else s.inventory += n;
    }

    static int paidCount(Team t) {
        int n = 0;
        for (Member m : t.members) if (m.paid) n++;
        return n;
    }

    /** Seconds left before a team closes (0 when past). */
    static long teamSecondsLeft(Team t) {
        return Math.max(0, (t.created + t.tb.hours * HOUR - System.currentTimeMillis()) / 1000);
    }
}
