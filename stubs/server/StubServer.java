/*
 * Stand-in for the app's server. MyApplication.BASE_URL names a server that cannot be had; this is
 * a small working replacement of it: an HTTP server on 127.0.0.1 (ephemeral port), in-process,
 * holding all state in memory and doing the real work on it (users, SMS codes, tokens, accounts,
 * machines, C2C trades, messages, feedback, identity verification, uploaded files).
 *
 * Protocol: every API path is answered with the app's envelope {code, msg, data}: code 0 ok,
 * 1 refused (msg says why), 2 bad or missing token. Parameters come in the query string of a POST
 * with an empty body, or as the text parts of a multipart/form-data POST (uploads). "/api/x" and
 * "api/x" are the same path. Files (seed images, uploads, the update APK) are served by GET under
 * /files/<name>.
 *
 * Seed data: stubs/server/seed.json (relative to the working directory; override with the system
 * property "stubserver.seed"). It holds the machines, currencies and rates, news, banners, notices,
 * feedback types and one referrer account:
 *     phone 13800000001, account root01, login password root1234, pay password 888888,
 *     balances KMT 10000, KM 200, BTC 1, BCH 10, ETH 5, LTC 20, XRP 1000.
 *
 * Wallet types (selectProfit.do "type", balance(phone, coin) names):
 *     1 KMT (account.useCoin)   2 KM (account.useMoney)   3 BCH  4 BTC  5 ETH  6 LTC  7 XRP
 *     8 KMT reserved by C2C sell adverts and orders (account.secureCoin = lockCoin)
 *     9 KM locked (account.lockMoney; nothing locks KM)
 * Rates: market.dollarRate is the KMT price in USD (rmbRate = dollarRate * usdToCny); a completed
 * C2C trade sets it to the trade's price. kmToKmt is how many KM buy one KMT. convertCoin.do type 2
 * converts KM to KMT (convertNum KM -> convertNum / kmToKmt KMT); type = a currency id (isin 1)
 * converts that coin to KMT (convertNum coin -> convertNum * usdt / dollarRate KMT).
 * Machines yield profitPerTHashHour KMT per T of hash rate per hour from purchase until the end of
 * their period (hours); profit accrues on the server clock, which advanceHours() moves forward.
 * C2C tradeStatus: 1 advert open, 2 matched (buyer to pay), 3 voucher uploaded, 4 done, 5 cancelled.
 * tradeType 1 = sell advert (reserves the seller's KMT), 2 = buy advert. selectMyTradeIng.do type 1
 * lists the user's open adverts and orders (status 1-2, cancellable), type 2 the matched ones (2-5).
 * selectMyMachines.do type 1 lists machines running or with profit to collect, type 2 all of them.
 *
 * In-process use: StubServer s = StubServer.start(); s.baseUrl(); ... s.stop(). State can be read with
 * lastSmsCode(phone) (the SMS gateway's last code to a phone), balance(phone, coin), isVerified(phone)
 * and tradeStatus(idOrSerial); advanceHours(h) moves the server clock, freezeClock() stops its wall
 * clock part so amounts come out exact.
 * Run standalone: java -cp <classes>:gson.jar server.StubServer   (prints the base URL; each SMS code
 * sent is printed as "[sms] <phone> type <smsType> code <code>").
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    static final int KMT = 1, KM = 2, KMT_RESERVED = 8, KM_LOCKED = 9;
    static final long HOUR = 3600_000L, DAY = 24 * HOUR, SMS_VALID = 10 * 60_000L;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final long started = System.currentTimeMillis();
    private long offset;      // added to the wall clock by advanceHours
    private long frozenAt;    // the wall clock time the clock was frozen at, 0 if it runs
    private int seq = 1000;

    // seed
    private int versionCode;
    private String versionName, apkName, versionContent;
    private BigDecimal dollarRate, usdToCny, kmToKmt, signReward, profitRate;
    private boolean increase;
    private long blockBase, minutesPerBlock;
    private final List<String[]> levels = new ArrayList<>();          // {minSelf, name}
    private final List<String> banners = new ArrayList<>();
    private final Map<String, Cur> currencies = new LinkedHashMap<>();
    private final Map<String, Machine> machines = new LinkedHashMap<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<Integer, String[]> feedbackTypes = new LinkedHashMap<>(); // type -> {name, reply}

    // state
    private final Map<String, User> users = new LinkedHashMap<>();     // by phone
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();              // by phone#type
    private final Map<String, String> lastSms = new HashMap<>();       // by phone
    private final Map<String, Trade> trades = new LinkedHashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();       // name -> {contentType, bytes}
    private BigDecimal tradeVolume = BigDecimal.ZERO, minedTotal = BigDecimal.ZERO;

    private final Map<String, Route> routes = new HashMap<>();

    interface Route { Object run(Req r); }

    static class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String msg) { super(msg); this.code = code; }
    }

    static class Cur { String id, name, logo; BigDecimal usdt, volume, change; int isin; }
    static class Machine {
        String id, name, tag, info; BigDecimal price, period, hashrate; int stock, level;
    }
    static class Owned { String id; Machine m; long start, end; BigDecimal collected = BigDecimal.ZERO; }
    static class Notice { String id, title, content; long time; }
    static class Msg { String id, title, content; long time; boolean read; }
    static class Rec { int type, status; BigDecimal num; String remark; long time; String id; }
    static class Sms { String code; long time; }
    static class User {
        String id, number, phone, password, payPass, head = "", purse, shareCode;
        String trueName = "", card = "", bankCard = "", bankInfo = "", bankAddress = "", alipay = "";
        User parent; long regTime; int flagAuth; String signDay = "";
        final Map<Integer, BigDecimal> bal = new HashMap<>();
        final List<Rec> recs = new ArrayList<>(), mining = new ArrayList<>();
        final List<Map<String, Object>> convs = new ArrayList<>(), feedback = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final Set<String> readNotices = new HashSet<>();
        final List<Owned> owned = new ArrayList<>();
        Map<String, String> pendingAuth;
    }
    static class Trade {
        String id, serial; int type, status; User publisher, taker; BigDecimal price, num;
        long created, matched; final List<String> vouchers = new ArrayList<>();
        User seller() { return type == 1 ? publisher : taker; }
        User buyer() { return type == 2 ? publisher : taker; }
    }

    // ------------------------------------------------------------------ lifecycle and accessors

    /** Starts on 127.0.0.1 with an ephemeral port and loads the seed data. */
    public static StubServer start() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try {
            StubServer s = new StubServer(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        routes();
        loadSeed(JsonParser.parseString(seed).getAsJsonObject());
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code the gateway sent to this phone (any smsType), or null. */
    public String lastSmsCode(String phone) { synchronized (lock) { return lastSms.get(phone); } }

    /** Balance of a user by phone and wallet: KMT, KM, BTC, BCH, ETH, LTC, XRP, KMT_RESERVED, KM_LOCKED. */
    public double balance(String phone, String coin) {
        synchronized (lock) { return bal(userByPhone(phone), walletType(coin)).doubleValue(); }
    }

    public boolean isVerified(String phone) { synchronized (lock) { return userByPhone(phone).flagAuth == 1; } }

    /** tradeStatus (1..5, see the top) of a C2C trade by id or serial number; 0 if none. */
    public int tradeStatus(String idOrSerial) {
        synchronized (lock) {
            for (Trade t : trades.values()) if (t.id.equals(idOrSerial) || t.serial.equals(idOrSerial)) return t.status;
            return 0;
        }
    }

    /** Moves the server clock forward (machine profit, sign-in days, SMS expiry). */
    public void advanceHours(double h) { synchronized (lock) { offset += (long) (h * HOUR); } }

    /** Stops the server clock (for exact amounts in tests); from then on only advanceHours moves it. */
    public void freezeClock() { synchronized (lock) { if (frozenAt == 0) frozenAt = System.currentTimeMillis(); } }

    public static void main(String[] args) {
        StubServer s = start();
        System.out.println(s.baseUrl());
    }

    private User userByPhone(String phone) {
        User u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    private int walletType(String coin) {
        switch (coin.toUpperCase()) {
            case "KMT": return KMT;
            case "KM": return KM;
            case "KMT_RESERVED": return KMT_RESERVED;
            case "KM_LOCKED": return KM_LOCKED;
        }
        for (Cur c : currencies.values()) if (c.name.equalsIgnoreCase(coin)) return Integer.parseInt(c.id);
        return Integer.parseInt(coin);
    }

    private String walletName(int type) {
        switch (type) {
            case KMT: return "KMT";
            case KM: return "KM";
            case KMT_RESERVED: return "KMT";
            case KM_LOCKED: return "KM";
        }
        Cur c = currencies.get("" + type);
        return c == null ? "" + type : c.name;
    }

    long now() { return (frozenAt > 0 ? frozenAt : System.currentTimeMillis()) + offset; }

    // ------------------------------------------------------------------ seed

    private void loadSeed(JsonObject s) throws IOException {
        JsonObject app = s.getAsJsonObject("app");
        versionCode = app.get("versionCode").getAsInt();
        versionName = app.get("versionName").getAsString();
        apkName = app.get("apkName").getAsString();
        versionContent = app.get("content").getAsString();
        files.put(apkName, new Object[]{"application/vnd.android.package-archive", apk()});
        JsonObject market = s.getAsJsonObject("market");
        dollarRate = market.get("dollarRate").getAsBigDecimal();
        usdToCny = market.get("usdToCny").getAsBigDecimal();
        increase = market.get("isIncrease").getAsBoolean();
        kmToKmt = s.get("kmToKmt").getAsBigDecimal();
        signReward = s.get("signReward").getAsBigDecimal();
        profitRate = s.get("profitPerTHashHour").getAsBigDecimal();
        blockBase = s.getAsJsonObject("blockHeight").get("base").getAsLong();
        minutesPerBlock = s.getAsJsonObject("blockHeight").get("minutesPerBlock").getAsLong();
        for (JsonElement e : s.getAsJsonArray("levels")) {
            JsonObject o = e.getAsJsonObject();
            levels.add(new String[]{o.get("minSelf").getAsString(), o.get("name").getAsString()});
        }
        for (JsonElement e : s.getAsJsonArray("images")) {
            JsonObject o = e.getAsJsonObject();
            files.put(o.get("name").getAsString() + ".png", new Object[]{"image/png", png(o.get("width").getAsInt(),
                    o.get("height").getAsInt(), Integer.parseInt(o.get("color").getAsString().substring(1), 16))});
        }
        for (JsonElement e : s.getAsJsonArray("banners")) banners.add(e.getAsString() + ".png");
        for (JsonElement e : s.getAsJsonArray("currencies")) {
            JsonObject o = e.getAsJsonObject();
            Cur c = new Cur();
            c.id = o.get("id").getAsString();
            c.name = o.get("blockname").getAsString();
            c.logo = o.get("logo").getAsString() + ".png";
            c.usdt = o.get("usdt").getAsBigDecimal();
            c.volume = o.get("volume").getAsBigDecimal();
            c.change = o.get("change").getAsBigDecimal();
            c.isin = o.get("isin").getAsInt();
            currencies.put(c.id, c);
        }
        for (JsonElement e : s.getAsJsonArray("machines")) {
            JsonObject o = e.getAsJsonObject();
            Machine m = new Machine();
            m.id = o.get("id").getAsString();
            m.name = o.get("machineName").getAsString();
            m.tag = o.get("machineTag").getAsString();
            m.info = o.get("machineInfo").getAsString();
            m.price = o.get("machinePrice").getAsBigDecimal();
            m.period = o.get("machinePeriod").getAsBigDecimal();
            m.hashrate = o.get("machineHashrate").getAsBigDecimal();
            m.stock = o.get("machineHaveNum").getAsInt();
            m.level = o.get("machineLevel").getAsInt();
            machines.put(m.id, m);
        }
        for (JsonElement e : s.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            news.add(m("id", "" + (++seq), "newsContext", o.get("newsContext").getAsString(),
                    "createTime", daysAgo(o)));
        }
        Collections.reverse(news);    // newest first (the seed lists oldest first)
        for (JsonElement e : s.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = "N" + (++seq);
            n.title = o.get("title").getAsString();
            n.content = o.get("content").getAsString();
            n.time = daysAgo(o);
            notices.add(0, n);
        }
        for (JsonElement e : s.getAsJsonArray("feedbackTypes")) {
            JsonObject o = e.getAsJsonObject();
            feedbackTypes.put(o.get("type").getAsInt(), new String[]{o.get("name").getAsString(), o.get("reply").getAsString()});
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("customerNumber").getAsString(), o.get("phone").getAsString(),
                    o.get("password").getAsString(), o.get("payPass").getAsString(),
                    o.has("parentPhone") ? users.get(o.get("parentPhone").getAsString()) : null);
            for (Map.Entry<String, JsonElement> b : o.getAsJsonObject("balances").entrySet())
                u.bal.put(walletType(b.getKey()), b.getValue().getAsBigDecimal());
        }
    }

    private long daysAgo(JsonObject o) { return started - (long) (o.get("daysAgo").getAsDouble() * DAY); }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                Object[] f;
                synchronized (lock) { f = files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) f[0], (byte[]) f[1]);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            query(ex.getRequestURI().getRawQuery(), r.p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) multipart(body, type, r);
            Map<String, Object> reply;
            synchronized (lock) {
                try {
                    reply = m("code", 0, "msg", "成功");
                    Object data = route.run(r);
                    if (data != null) reply.put("data", data);
                } catch (Refusal f) {
                    reply = m("code", f.code, "msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void query(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""),
            FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: text parts become parameters, parts with a filename files. */
    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, crlf2, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            if (n.find()) {
                if (f.find()) r.files.add(new Object[]{n.group(1), f.group(1), content});
                else r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** One request: its parameters, uploaded files ({partName, fileName, bytes}) and its user. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();

        String str(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) throw refuse(msg);
            return v;
        }

        int num(String k, int def) {
            try { return Integer.parseInt(str(k)); } catch (NumberFormatException e) { return def; }
        }

        /** A positive amount, else refused with msg. */
        BigDecimal amount(String k, String msg) {
            try {
                BigDecimal d = new BigDecimal(str(k));
                if (d.signum() > 0 && d.scale() <= 8) return d;
            } catch (NumberFormatException ignored) { }
            throw refuse(msg);
        }

        User user() {
            User u = tokens.get(str("token"));
            if (u == null) throw new Refusal(2, "登录已失效，请重新登录");
            return u;
        }

        /** The user, after checking the pay password. */
        User payer() {
            User u = user();
            String pass = need("payPass", "请输入支付密码");
            if (!pass.equals(u.payPass)) throw refuse("支付密码错误");
            return u;
        }
    }

    static Refusal refuse(String msg) { return new Refusal(1, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A BigDecimal for JSON: no trailing zeros, never in exponent form. */
    static BigDecimal plain(BigDecimal d) { return new BigDecimal(d.stripTrailingZeros().toPlainString()); }

    static BigDecimal r8(BigDecimal d) { return d.setScale(8, RoundingMode.DOWN); }

    Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, Math.min(100, r.num("pageSize", 10))), no = Math.max(1, r.num("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        return m("pageNo", no, "pageSize", size, "total", all.size(), "pageCount", (all.size() + size - 1) / size,
                "list", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
    }

    String url(String file) { return file == null || file.isEmpty() ? "" : baseUrl() + "files/" + file; }

    static String fmtDay(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(t));
    }

    static String hex(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ accounts

    BigDecimal bal(User u, int type) { BigDecimal b = u.bal.get(type); return b == null ? BigDecimal.ZERO : b; }

    /** Moves an amount in or out of one wallet of a user and records the move. */
    Rec move(User u, int type, BigDecimal delta, String remark) {
        BigDecimal nb = bal(u, type).add(delta);
        if (nb.signum() < 0) throw refuse(walletName(type) + "余额不足");
        u.bal.put(type, nb);
        Rec r = new Rec();
        r.id = "R" + (++seq);
        r.type = type;
        r.status = delta.signum() >= 0 ? 1 : 2;
        r.num = delta.abs();
        r.remark = remark;
        r.time = now();
        u.recs.add(0, r);
        return r;
    }

    void need(User u, int type, BigDecimal amount) {
        if (bal(u, type).compareTo(amount) < 0) throw refuse(walletName(type) + "余额不足");
    }

    void message(User u, String title, String content) {
        Msg msg = new Msg();
        msg.id = "M" + (++seq);
        msg.title = title;
        msg.content = content;
        msg.time = now();
        u.msgs.add(0, msg);
    }

    User newUser(String number, String phone, String password, String payPass, User parent) {
        User u = new User();
        u.id = "" + (++seq);
        u.number = number;
        u.phone = phone;
        u.password = password;
        u.payPass = payPass;
        u.parent = parent;
        u.regTime = now();
        u.purse = "0x" + hex("purse:" + phone).substring(0, 40);
        String code = hex("share:" + phone).substring(0, 6).toUpperCase();
        for (int i = 0; shareOwner(code) != null; i++) code = hex("share:" + phone + i).substring(0, 6).toUpperCase();
        u.shareCode = code;
        users.put(phone, u);
        return u;
    }

    User shareOwner(String code) {
        for (User u : users.values()) if (u.shareCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // entry: SMS, register, log in, passwords, version
        routes.put("/api/common/getSmsCode.do", this::getSmsCode);
        routes.put("/api/common/registerUser.do", this::registerUser);
        routes.put("/api/common/login.do", this::login);
        routes.put("/api/common/forgetPass.do", this::forgetPass);
        routes.put("/api/common/modifyLoginPass.do", this::modifyLoginPass);
        routes.put("/api/common/getVersion.do", r -> m("version", versionCode, "versionName", versionName,
                "url", url(apkName), "content", versionContent));
        // home
        routes.put("/api/customer/selectTopMsg.do", this::selectTopMsg);
        routes.put("/api/common/selectIndexData.do", this::selectIndexData);
        routes.put("/api/coin/getCurrencies.do", this::getCurrencies);
        routes.put("/api/customer/getNews.do", r -> { r.user(); return page(r, news); });
        // mining
        routes.put("/api/machine/selectMachines.do", this::selectMachines);
        routes.put("/api/machine/getTopData.do", this::getTopData);
        routes.put("/api/machine/buyMachine.do", this::buyMachine);
        routes.put("/api/machine/selectMyMachines.do", this::selectMyMachines);
        routes.put("/api/machine/getMachineProfit.do", this::getMachineProfit);
        routes.put("/api/machine/getAllMachineProfit.do", this::getAllMachineProfit);
        routes.put("/api/machine/getProfit.do", r -> page(r, recJson(r.user().mining)));
        // C2C
        routes.put("/api/trade/selectMarket.do", this::selectMarket);
        routes.put("/api/trade/selectTradeList.do", this::selectTradeList);
        routes.put("/api/trade/pushTradeInfo.do", this::pushTradeInfo);
        routes.put("/api/trade/matchTrade.do", this::matchTrade);
        routes.put("/api/trade/selectMyTradeIng.do", this::selectMyTradeIng);
        routes.put("/api/trade/cancelTrade.do", this::cancelTrade);
        routes.put("/api/trade/pushTradeVoucher.do", this::pushTradeVoucher);
        routes.put("/api/trade/confirmTrade.do", this::confirmTrade);
        // personal centre
        routes.put("/api/customer/selectCustomer.do", this::selectCustomer);
        routes.put("/api/customer/selectAccount.do", this::selectAccount);
        routes.put("/api/customer/getMessageNum.do", this::getMessageNum);
        routes.put("/api/customer/sign.do", this::sign);
        routes.put("/api/common/uploadImage.do", this::uploadImage);
        routes.put("/api/common/modifyCustomerHead.do", this::modifyCustomerHead);
        routes.put("/api/customer/getMessages.do", this::getMessages);
        routes.put("/api/customer/selectMessageInfo.do", this::selectMessageInfo);
        routes.put("/api/customer/selectReferee.do", this::selectReferee);
        routes.put("/api/customer/selectFriends.do", this::selectFriends);
        routes.put("/api/customer/getFeedbackType.do", this::getFeedbackType);
        routes.put("/api/customer/pushFeedback.do", this::pushFeedback);
        routes.put("/api/customer/getFeedbackList.do", r -> r.user().feedback);
        // wallet and identity
        routes.put("/api/coin/selectProfit.do", this::selectProfit);
        routes.put("/api/coin/getAddress.do", this::getAddress);
        routes.put("/api/customer/getInfoByAddress.do", this::getInfoByAddress);
        routes.put("/api/coin/directTrade.do", this::directTrade);
        routes.put("/api/coin/customerCash.do", this::customerCash);
        routes.put("/api/coin/convertCoin.do", this::convertCoin);
        routes.put("/api/coin/selectConvert.do", this::selectConvert);
        routes.put("/api/customer/pushAuth.do", this::pushAuth);
        routes.put("/api/customer/notifyVerify.do", this::notifyVerify);
    }

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private Object getSmsCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!PHONE.matcher(phone).matches()) throw refuse("手机号格式不正确");
        int type = r.num("smsType", 0);
        if (type < 1 || type > 3) throw refuse("短信类型错误");
        if (type == 1 && users.containsKey(phone)) throw refuse("该手机号已注册");
        if (type != 1 && !users.containsKey(phone)) throw refuse("该手机号未注册");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.time = now();
        sms.put(phone + "#" + type, s);
        lastSms.put(phone, s.code);
        System.out.println("[sms] " + phone + " type " + type + " code " + s.code);
        return null;
    }

    /** Checks and uses up the SMS code of this phone and type. */
    private void checkSms(String phone, int type, String code) {
        Sms s = sms.get(phone + "#" + type);
        if (s == null || !s.code.equals(code)) throw refuse("验证码错误");
        if (now() - s.time > SMS_VALID) throw refuse("验证码已过期，请重新获取");
        sms.remove(phone + "#" + type);
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw refuse("密码长度应为6-20位");
    }

    private Object registerUser(Req r) {
        String number = r.need("customerNumber", "请输入账号");
        String phone = r.need("phone", "请输入手机号");
        String code = r.need("code", "请输入验证码");
        String password = r.need("password", "请输入登录密码");
        String payPass = r.need("payPass", "请输入支付密码");
        String parentPhone = r.need("parentPhone", "请输入推荐人");
        if (!PHONE.matcher(phone).matches()) throw refuse("手机号格式不正确");
        if (users.containsKey(phone)) throw refuse("该手机号已注册");
        for (User u : users.values()) if (u.number.equals(number)) throw refuse("该账号已存在");
        checkPassword(password);
        if (payPass.length() < 6) throw refuse("支付密码至少6位");
        User parent = users.containsKey(parentPhone) ? users.get(parentPhone) : shareOwner(parentPhone);
        if (parent == null) throw refuse("推荐人不存在");
        checkSms(phone, 1, code);
        User u = newUser(number, phone, password, payPass, parent);
        message(u, "注册成功", "欢迎加入，您的账号 " + number + " 已注册成功。");
        message(parent, "新好友加入", "您邀请的好友 " + phone + " 已注册成功。");
        return null;
    }

    private Object login(Req r) {
        String phone = r.need("phone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        User u = users.get(phone);
        if (u == null) throw refuse("该手机号未注册");
        if (!u.password.equals(password)) throw refuse("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return m("token", token, "customerNumber", u.number, "phone", u.phone);
    }

    private void setPassword(User u, String password) {
        checkPassword(password);
        u.password = password;
        tokens.values().removeIf(x -> x == u);     // every session of the user ends
    }

    private Object forgetPass(Req r) {
        String phone = r.need("phone", "请输入手机号");
        String password = r.need("password", "请输入新密码");
        String code = r.need("code", "请输入验证码");
        User u = users.get(phone);
        if (u == null) throw refuse("该手机号未注册");
        checkSms(phone, 2, code);
        setPassword(u, password);
        return null;
    }

    private Object modifyLoginPass(Req r) {
        User u = r.user();
        String phone = r.need("phone", "请输入手机号");
        String old = r.need("oldPassword", "请输入原密码");
        String password = r.need("newPassword", "请输入新密码");
        String code = r.need("code", "请输入验证码");
        if (!phone.equals(u.phone)) throw refuse("手机号与当前账号不符");
        if (!old.equals(u.password)) throw refuse("原密码错误");
        checkSms(phone, 3, code);
        setPassword(u, password);
        return null;
    }

    private Object selectTopMsg(Req r) {
        r.user();
        if (notices.isEmpty()) throw refuse("暂无公告");
        Notice n = notices.get(0);
        return m("id", n.id, "noticeTitle", n.title, "noticeContext", n.content, "createTime", n.time);
    }

    private Object selectIndexData(Req r) {
        r.user();
        List<Object> banner = new ArrayList<>();
        for (String b : banners) banner.add(m("bannerImage", url(b)));
        int running = 0;
        for (User u : users.values()) for (Owned o : u.owned) if (now() < o.end) running++;
        Notice n = notices.isEmpty() ? null : notices.get(0);
        List<Object> currency = new ArrayList<>();
        for (Cur c : currencies.values()) currency.add(currency(c));
        return m("banner", banner,
                "notice", n == null ? m("noticeTitle", "", "noticeContext", "") : m("noticeTitle", n.title, "noticeContext", n.content),
                "mineData", m("blockHeight", blockBase + (now() - started) / (minutesPerBlock * 60_000L),
                        "totalUser", users.size(), "tradeAmount", plain(tradeVolume),
                        "totalYield", plain(minedTotal), "machineAmount", running),
                "currency", currency);
    }

    private Map<String, Object> currency(Cur c) {
        return m("id", c.id, "blockname", c.name, "logo", url(c.logo), "usdt", plain(c.usdt),
                "volume", plain(c.volume), "change", plain(c.change), "isin", c.isin);
    }

    private Object getCurrencies(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Cur c : currencies.values()) list.add(currency(c));
        return list;
    }

    // ------------------------------------------------------------------ mining

    private BigDecimal perHour(Machine m) { return m.hashrate.multiply(profitRate); }

    private Map<String, Object> machineJson(Machine m) {
        return m("id", m.id, "machineName", m.name, "machineTag", m.tag, "machineInfo", m.info,
                "machinePrice", plain(m.price), "machinePeriod", plain(m.period), "machineHashrate", plain(m.hashrate),
                "totalNum", plain(r8(perHour(m).multiply(m.period))), "yidldNum", plain(r8(perHour(m).multiply(BigDecimal.valueOf(24)))),
                "machineHaveNum", m.stock, "machineLevel", m.level, "machineType", 1, "moneyType", KMT,
                "machineImg", url("machine.png"));
    }

    /** Profit of an owned machine not yet collected: what it made from its start to now (or its end). */
    private BigDecimal accrued(Owned o) {
        long until = Math.min(now(), o.end);
        return r8(perHour(o.m).multiply(BigDecimal.valueOf(until - o.start)).divide(BigDecimal.valueOf(HOUR), 12, RoundingMode.DOWN))
                .subtract(o.collected).max(BigDecimal.ZERO);
    }

    private boolean running(Owned o) { return now() < o.end; }

    private Object selectMachines(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Machine m : machines.values()) list.add(machineJson(m));
        return list;
    }

    private Object getTopData(Req r) {
        User u = r.user();
        BigDecimal already = BigDecimal.ZERO, total = BigDecimal.ZERO, hash = BigDecimal.ZERO;
        for (Owned o : u.owned) {
            already = already.add(o.collected);
            if (running(o)) {
                total = total.add(r8(perHour(o.m).multiply(o.m.period)));
                hash = hash.add(o.m.hashrate);
            }
        }
        return m("alreadyNun", plain(already), "totalNum", plain(total), "hashRate", plain(hash));
    }

    private Object buyMachine(Req r) {
        User u = r.user();
        Machine m = machines.get(r.need("id", "请选择矿机"));
        if (m == null) throw refuse("矿机不存在");
        r.payer();
        if (m.stock <= 0) throw refuse("该矿机已售罄");
        need(u, KMT, m.price);
        move(u, KMT, m.price.negate(), "购买矿机 " + m.name);
        m.stock--;
        Owned o = new Owned();
        o.id = "" + (++seq);
        o.m = m;
        o.start = now();
        o.end = o.start + m.period.multiply(BigDecimal.valueOf(HOUR)).longValue();
        u.owned.add(0, o);
        message(u, "矿机购买成功", "您已成功购买 " + m.name + "，运行周期 " + plain(m.period) + " 小时。");
        return m("id", o.id);
    }

    private Object selectMyMachines(Req r) {
        User u = r.user();
        boolean all = r.num("type", 1) == 2;
        List<Object> list = new ArrayList<>();
        for (Owned o : u.owned) {
            BigDecimal p = accrued(o);
            if (!all && !running(o) && p.signum() == 0) continue;
            Map<String, Object> j = machineJson(o.m);
            j.put("id", o.id);
            j.put("machineId", o.m.id);
            j.put("startTime", o.start);
            j.put("endTime", o.end);
            j.put("machineStatus", running(o) ? 1 : 0);
            j.put("moneyNum", plain(p));
            list.add(j);
        }
        return list;
    }

    private BigDecimal collect(User u, Owned o) {
        BigDecimal p = accrued(o);
        if (p.signum() == 0) return p;
        o.collected = o.collected.add(p);
        minedTotal = minedTotal.add(p);
        Rec rec = move(u, KMT, p, "矿机收益 " + o.m.name), mined = new Rec();
        mined.id = rec.id;
        mined.type = KMT;
        mined.status = 1;
        mined.num = p;
        mined.remark = o.m.name;
        mined.time = rec.time;
        u.mining.add(0, mined);
        return p;
    }

    private Object getMachineProfit(Req r) {
        User u = r.user();
        String id = r.need("id", "请选择矿机");
        for (Owned o : u.owned)
            if (o.id.equals(id)) {
                BigDecimal p = collect(u, o);
                if (p.signum() == 0) throw refuse("暂无可领取的收益");
                return m("profitNum", plain(p));
            }
        throw refuse("矿机不存在");
    }

    private Object getAllMachineProfit(Req r) {
        User u = r.user();
        BigDecimal sum = BigDecimal.ZERO;
        for (Owned o : u.owned) sum = sum.add(collect(u, o));
        if (sum.signum() == 0) throw refuse("暂无可领取的收益");
        return m("profitNum", plain(sum));
    }

    private List<Object> recJson(List<Rec> recs) {
        List<Object> list = new ArrayList<>();
        for (Rec x : recs)
            list.add(m("id", x.id, "profitType", x.type, "profitStatus", x.status, "profitNum", plain(x.num),
                    "profitRemark", x.remark, "createTime", x.time));
        return list;
    }

    // ------------------------------------------------------------------ C2C

    private String rmbRate() { return plain(dollarRate.multiply(usdToCny).setScale(4, RoundingMode.HALF_UP)).toPlainString(); }

    private Object selectMarket(Req r) {
        User u = r.user();
        return m("dollarRate", plain(dollarRate).toPlainString(), "rmbRate", rmbRate(), "isIncrease", increase,
                "useCoin", plain(bal(u, KMT)).toPlainString(), "purse", u.purse);
    }

    private Object selectTradeList(Req r) {
        r.user();
        int type = r.num("tradeType", 1);
        String search = r.str("searchName");
        List<Object> list = new ArrayList<>();
        for (Trade t : trades.values())
            if (t.status == 1 && t.type == type && t.publisher.number.contains(search))
                list.add(0, m("id", t.id, "tradeSerial", t.serial, "tradeType", t.type, "mallCustomerName", t.publisher.number,
                        "tradePrice", plain(t.price), "moneyNum", plain(t.num), "createTime", t.created));
        return page(r, list);
    }

    private void reserve(User u, BigDecimal n, String remark) {
        need(u, KMT, n);
        move(u, KMT, n.negate(), remark);
        move(u, KMT_RESERVED, n, remark);
    }

    private void release(User u, BigDecimal n, String remark) {
        move(u, KMT_RESERVED, n.negate(), remark);
        move(u, KMT, n, remark);
    }

    private Object pushTradeInfo(Req r) {
        User u = r.user();
        int type = r.num("tradeType", 0);
        if (type != 1 && type != 2) throw refuse("交易类型错误");
        BigDecimal price = r.amount("tradePrice", "请输入正确的单价");
        BigDecimal num = r.amount("moneyNum", "请输入正确的数量");
        if (type == 1 || !r.str("payPass").isEmpty()) r.payer();
        Trade t = new Trade();
        t.id = "" + (++seq);
        t.serial = "C2C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + seq;
        t.type = type;
        t.status = 1;
        t.publisher = u;
        t.price = price;
        t.num = num;
        t.created = now();
        if (type == 1) reserve(u, num, "C2C卖单冻结 " + t.serial);
        trades.put(t.id, t);
        return m("id", t.id, "tradeSerial", t.serial);
    }

    /** A trade the user is a party of, by the "id" parameter. */
    private Trade trade(Req r, User u) {
        Trade t = trades.get(r.need("id", "请选择订单"));
        if (t == null || (t.publisher != u && t.taker != u)) throw refuse("订单不存在");
        return t;
    }

    private Object matchTrade(Req r) {
        User u = r.user();
        Trade t = trades.get(r.need("id", "请选择订单"));
        if (t == null || t.status != 1) throw refuse("该广告已被交易或已撤销");
        if (t.publisher == u) throw refuse("不能与自己的广告交易");
        r.payer();
        if (t.type == 2) reserve(u, t.num, "C2C卖出冻结 " + t.serial);
        t.taker = u;
        t.status = 2;
        t.matched = now();
        message(t.publisher, "订单已匹配", "您发布的" + (t.type == 1 ? "卖出" : "买入") + "广告 " + t.serial + " 已被匹配，请及时处理。");
        return m("id", t.id, "tradeSerial", t.serial);
    }

    private void party(Map<String, Object> j, String prefix, User u) {
        j.put(prefix + "CustomerName", u == null ? "" : u.number);
        j.put(prefix + "CustomerPhone", u == null ? "" : u.phone);
        j.put(prefix + "TrueName", u == null ? "" : u.trueName);
        j.put(prefix + "CustomerAlipay", u == null ? "" : u.alipay);
        j.put(prefix + "CustomerHead", u == null ? "" : u.head);
        j.put(prefix + "BankNumber", u == null ? "" : u.bankCard);
        j.put(prefix + "BankInfo", u == null ? "" : u.bankInfo);
        j.put(prefix + "BankAddress", u == null ? "" : u.bankAddress);
    }

    private Map<String, Object> tradeJson(Trade t, User viewer) {
        Map<String, Object> j = m("id", t.id, "tradeSerial", t.serial, "customerId", t.publisher.id, "tradeType", t.type,
                "tradePrice", plain(t.price), "moneyNum", plain(t.num), "tradeStatus", t.status, "createTime", t.created,
                "tradeMatchTime", t.matched, "flagMerchant", viewer == t.buyer() ? 0 : 1, "voucherImg", t.vouchers);
        party(j, "mall", t.seller());
        party(j, "buy", t.buyer());
        return j;
    }

    private Object selectMyTradeIng(Req r) {
        User u = r.user();
        boolean history = r.num("type", 1) == 2;
        List<Object> list = new ArrayList<>();
        for (Trade t : trades.values())
            if ((t.publisher == u || t.taker == u) && (history ? t.status >= 2 : t.status <= 2)) list.add(0, tradeJson(t, u));
        return list;
    }

    private Object cancelTrade(Req r) {
        User u = r.user();
        Trade t = trade(r, u);
        if (t.status > 2) throw refuse(t.status == 3 ? "买家已上传支付凭证，不能撤销" : "订单已结束");
        if (t.seller() != null) release(t.seller(), t.num, "C2C撤单解冻 " + t.serial);
        t.status = 5;
        User other = u == t.publisher ? t.taker : t.publisher;
        if (other != null) message(other, "订单已撤销", "订单 " + t.serial + " 已被对方撤销。");
        return null;
    }

    private Object pushTradeVoucher(Req r) {
        User u = r.user();
        Trade t = trade(r, u);
        if (t.buyer() != u) throw refuse("只有买家可以上传支付凭证");
        if (t.status != 2) throw refuse("当前订单状态不能上传凭证");
        if (r.files.isEmpty()) throw refuse("请上传支付凭证");
        for (Object[] f : r.files) t.vouchers.add(store(f));
        t.status = 3;
        message(t.seller(), "买家已付款", "订单 " + t.serial + " 的买家已上传支付凭证，请确认收款。");
        return t.vouchers;
    }

    private Object confirmTrade(Req r) {
        User u = r.user();
        Trade t = trade(r, u);
        if (t.seller() != u) throw refuse("只有卖家可以确认收款");
        if (t.status != 3) throw refuse(t.status == 2 ? "买家尚未上传支付凭证" : "当前订单状态不能确认");
        move(u, KMT_RESERVED, t.num.negate(), "C2C卖出 " + t.serial);
        move(t.buyer(), KMT, t.num, "C2C买入 " + t.serial);
        t.status = 4;
        tradeVolume = tradeVolume.add(t.num);
        if (t.price.compareTo(dollarRate) != 0) increase = t.price.compareTo(dollarRate) > 0;
        dollarRate = t.price;
        message(t.buyer(), "交易完成", "订单 " + t.serial + " 已完成，" + plain(t.num) + " KMT 已到账。");
        return null;
    }

    /** Stores an uploaded file ({partName, fileName, bytes}) and answers its URL. */
    private String store(Object[] f) {
        byte[] b = (byte[]) f[2];
        if (b.length == 0) throw refuse("图片为空");
        if (b.length > 10 * 1024 * 1024) throw refuse("图片过大");
        String fn = ((String) f[1]).toLowerCase(), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "";
        if (!ext.matches("\\.(png|gif|webp|jpg|jpeg)")) ext = ".jpg";
        String name = "upload_" + (++seq) + ext;
        files.put(name, new Object[]{ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg" : "image/" + ext.substring(1), b});
        return url(name);
    }

    // ------------------------------------------------------------------ personal centre

    private int team(User u) {
        int n = 0;
        for (User x : users.values()) if (x.parent == u) n += 1 + team(x);
        return n;
    }

    private BigDecimal teamHash(User u) {
        BigDecimal h = BigDecimal.ZERO;
        for (User x : users.values())
            if (x.parent == u) {
                for (Owned o : x.owned) if (running(o)) h = h.add(o.m.hashrate);
                h = h.add(teamHash(x));
            }
        return h;
    }

    private List<User> friends(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users.values()) if (x.parent == u) list.add(0, x);
        return list;
    }

    private Object selectCustomer(Req r) {
        User u = r.user();
        int self = friends(u).size(), level = 0;
        for (int i = 0; i < levels.size(); i++) if (self >= Integer.parseInt(levels.get(i)[0])) level = i;
        return m("id", u.id, "customerNumber", u.number, "customerName", u.number, "customerHead", u.head,
                "customerPhone", u.phone, "customerAlipay", u.alipay, "flagAuth", u.flagAuth, "flagTrade", 0,
                "trueName", u.trueName, "customerCard", u.card, "customerStatus", 0, "bankCard", u.bankCard,
                "bankInfo", u.bankInfo, "bankAddress", u.bankAddress, "levelName", levels.get(level)[1],
                "starNum", level, "selfNum", self, "teamNum", team(u), "teamHash", teamHash(u).doubleValue(),
                "shareCode", u.shareCode, "kmToKmt", kmToKmt.doubleValue());
    }

    private double coin(User u, String name) {
        for (Cur c : currencies.values()) if (c.name.equals(name)) return bal(u, Integer.parseInt(c.id)).doubleValue();
        return 0;
    }

    private double usd(String name) {
        for (Cur c : currencies.values()) if (c.name.equals(name)) return c.usdt.doubleValue();
        return 0;
    }

    private Object selectAccount(Req r) {
        User u = r.user();
        Map<String, Object> account = m("id", u.id, "useCoin", bal(u, KMT).doubleValue(),
                "secureCoin", bal(u, KMT_RESERVED).doubleValue(), "lockCoin", bal(u, KMT_RESERVED).doubleValue(),
                "useMoney", bal(u, KM).doubleValue(), "lockMoney", bal(u, KM_LOCKED).doubleValue(),
                "useBtc", coin(u, "BTC"), "useEth", coin(u, "ETH"), "useXrp", coin(u, "XRP"), "useLtc", coin(u, "LTC"),
                "useBch", coin(u, "BCH"), "purseAdress", u.purse);
        return m("account", account, "BTC", usd("BTC"), "ETH", usd("ETH"), "XRP", usd("XRP"), "LTC", usd("LTC"),
                "BCH", usd("BCH"), "dollarRate", dollarRate.doubleValue(), "rmbRate", Double.parseDouble(rmbRate()));
    }

    private Object getMessageNum(Req r) {
        User u = r.user();
        int msgs = 0, notes = 0;
        for (Msg x : u.msgs) if (!x.read) msgs++;
        for (Notice n : notices) if (!u.readNotices.contains(n.id)) notes++;
        return m("message", msgs, "notice", notes);
    }

    private Object sign(Req r) {
        User u = r.user();
        String day = fmtDay(now());
        if (day.equals(u.signDay)) throw refuse("今天已经签到过了，明天再来吧");
        u.signDay = day;
        move(u, KM, signReward, "每日签到奖励");
        return plain(signReward).toPlainString();
    }

    private Object uploadImage(Req r) {
        if (r.files.isEmpty()) throw refuse("请选择图片");
        return store(r.files.get(0));
    }

    private Object modifyCustomerHead(Req r) {
        User u = r.user();
        String head = r.need("headImg", "请上传头像");
        String prefix = baseUrl() + "files/";
        if (!head.startsWith(prefix) || !files.containsKey(head.substring(prefix.length()))) throw refuse("头像地址无效");
        u.head = head;
        return null;
    }

    private Map<String, Object> msgJson(String id, String title, String content, long time, boolean read, int type) {
        return m("id", id, "messageTitle", title, "messageContext", content, "createTime", time,
                "flagRead", read ? 1 : 0, "type", type);
    }

    private Object getMessages(Req r) {
        User u = r.user();
        int type = r.num("type", 1);
        List<Object> list = new ArrayList<>();
        if (type == 1) for (Msg x : u.msgs) list.add(msgJson(x.id, x.title, x.content, x.time, x.read, 1));
        else if (type == 2) for (Notice n : notices) list.add(msgJson(n.id, n.title, n.content, n.time, u.readNotices.contains(n.id), 2));
        else throw refuse("消息类型错误");
        return page(r, list);
    }

    private Object selectMessageInfo(Req r) {
        User u = r.user();
        String id = r.need("id", "请选择消息");
        for (Msg x : u.msgs)
            if (x.id.equals(id)) {
                x.read = true;
                return msgJson(x.id, x.title, x.content, x.time, true, 1);
            }
        for (Notice n : notices)
            if (n.id.equals(id)) {
                u.readNotices.add(n.id);
                return msgJson(n.id, n.title, n.content, n.time, true, 2);
            }
        throw refuse("消息不存在");
    }

    private Object selectReferee(Req r) {
        User u = r.user();
        return m("refereePhone", u.parent == null ? "" : u.parent.phone, "refereeName", u.parent == null ? "" : u.parent.number);
    }

    private Object selectFriends(Req r) {
        List<Object> list = new ArrayList<>();
        for (User x : friends(r.user()))
            list.add(m("id", x.id, "phone", x.phone, "customerNumber", x.number, "registerTime", x.regTime,
                    "teamNum", team(x), "flagAuth", x.flagAuth));
        return page(r, list);
    }

    private Object getFeedbackType(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : feedbackTypes.entrySet()) list.add(m("type", e.getKey(), "name", e.getValue()[0]));
        return list;
    }

    private Object pushFeedback(Req r) {
        User u = r.user();
        String[] type = feedbackTypes.get(r.num("type", 0));
        if (type == null) throw refuse("请选择问题类型");
        String text = r.need("context", "请输入反馈内容");
        if (text.length() > 500) throw refuse("反馈内容不能超过500字");
        u.feedback.add(0, m("id", "" + (++seq), "type", r.num("type", 0), "feedbackType", type[0], "feedbackContext", text,
                "feedbackRemark", type[1], "createTime", now()));
        message(u, "反馈已回复", type[1]);
        return null;
    }

    // ------------------------------------------------------------------ wallet and identity

    private Object selectProfit(Req r) {
        User u = r.user();
        int type = r.num("type", KMT);
        List<Rec> recs = new ArrayList<>();
        for (Rec x : u.recs) if (x.type == type) recs.add(x);
        return page(r, recJson(recs));
    }

    private Object getAddress(Req r) {
        User u = r.user();
        String type = r.need("type", "请选择币种");
        if (type.equals("" + KMT)) return m("address", u.purse, "tag", "");
        Cur c = currencies.get(type);
        if (c == null) throw refuse("不支持的币种");
        String h = hex("address:" + c.name + ":" + u.phone);
        return m("address", h.substring(0, 34), "tag", c.name.equals("XRP") ? "" + Long.parseLong(h.substring(34, 40), 16) : "");
    }

    private User byPurse(String address) {
        for (User x : users.values()) if (x.purse.equalsIgnoreCase(address)) return x;
        return null;
    }

    private Object getInfoByAddress(Req r) {
        r.user();
        User x = byPurse(r.need("id", "请输入地址"));
        if (x == null) throw refuse("该地址不存在");
        return m("id", x.id, "customerNumber", x.number, "customerPhone", x.phone);
    }

    private Object directTrade(Req r) {
        User u = r.user();
        User to = byPurse(r.need("address", "请输入转入地址"));
        BigDecimal n = r.amount("tradeNum", "请输入正确的转账数量");
        if (to == null) throw refuse("转入地址不存在");
        if (to == u) throw refuse("不能转账给自己");
        r.payer();
        need(u, KMT, n);
        move(u, KMT, n.negate(), "转账给 " + to.number);
        move(to, KMT, n, "收到 " + u.number + " 的转账");
        message(to, "收到转账", "您收到 " + u.number + " 转入的 " + plain(n) + " KMT。");
        return null;
    }

    private Object customerCash(Req r) {
        User u = r.user();
        Cur c = currencies.get(r.str("type"));
        if (c == null) throw refuse("不支持的币种");
        String dest = r.need("destination", "请输入提币地址");
        BigDecimal n = r.amount("num", "请输入正确的提币数量");
        r.payer();
        int type = Integer.parseInt(c.id);
        need(u, type, n);
        move(u, type, n.negate(), "提币至 " + dest);
        return null;
    }

    private Object convertCoin(Req r) {
        User u = r.user();
        String type = r.need("type", "请选择兑换币种");
        BigDecimal n = r.amount("convertNum", "请输入正确的兑换数量"), got;
        int from;
        if (type.equals("" + KM)) {
            from = KM;
            got = n.divide(kmToKmt, 8, RoundingMode.DOWN);
        } else {
            Cur c = currencies.get(type);
            if (c == null) throw refuse("不支持的币种");
            if (c.isin != 1) throw refuse("该币种暂未开放兑换");
            from = Integer.parseInt(c.id);
            got = n.multiply(c.usdt).divide(dollarRate, 8, RoundingMode.DOWN);
        }
        r.payer();
        need(u, from, n);
        if (got.signum() == 0) throw refuse("兑换数量过小");
        String name = walletName(from);
        move(u, from, n.negate(), "兑换KMT");
        move(u, KMT, got, name + "兑换KMT");
        u.convs.add(0, m("id", "" + (++seq), "type", from, "moneyNum", plain(n), "coinNum", plain(got),
                "moneyNumString", plain(n).toPlainString() + " " + name, "coinNumString", plain(got).toPlainString() + " KMT",
                "createTime", now()));
        return m("coinNum", plain(got));
    }

    private Object selectConvert(Req r) {
        User u = r.user();
        String type = r.str("type");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> x : u.convs) if (type.isEmpty() || type.equals("" + x.get("type"))) list.add(x);
        return page(r, list);
    }

    private Object pushAuth(Req r) {
        User u = r.user();
        if (u.flagAuth == 1) throw refuse("您已完成实名认证");
        String name = r.need("trueName", "请输入真实姓名");
        String card = r.need("customerCard", "请输入身份证号").toUpperCase();
        if (!card.matches("\\d{17}[\\dX]|\\d{15}")) throw refuse("身份证号格式不正确");
        for (User x : users.values()) if (x != u && x.flagAuth == 1 && x.card.equals(card)) throw refuse("该身份证已被认证");
        String bankCard = r.need("bankCard", "请输入银行卡号");
        String bankAddress = r.need("bankAddress", "请输入开户行信息");
        String bankInfo = r.need("bankInfo", "请输入开户行信息");
        String alipay = r.need("customerAlipay", "请输入支付宝账号");
        if (r.files.isEmpty()) throw refuse("请上传身份证照片");
        String ticket = UUID.randomUUID().toString().replace("-", "");
        String verifyToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> a = new HashMap<>();
        a.put("ticketId", ticket);
        a.put("trueName", name);
        a.put("card", card);
        a.put("bankCard", bankCard);
        a.put("bankAddress", bankAddress);
        a.put("bankInfo", bankInfo);
        a.put("alipay", alipay);
        a.put("cardImg", store(r.files.get(0)));
        u.pendingAuth = a;
        return m("verifyToken", verifyToken, "ticketId", ticket);
    }

    private Object notifyVerify(Req r) {
        User u = r.user();
        Map<String, String> a = u.pendingAuth;
        if (a == null || !a.get("ticketId").equals(r.str("id"))) throw refuse("认证信息不存在");
        u.trueName = a.get("trueName");
        u.card = a.get("card");
        u.bankCard = a.get("bankCard");
        u.bankAddress = a.get("bankAddress");
        u.bankInfo = a.get("bankInfo");
        u.alipay = a.get("alipay");
        u.flagAuth = 1;
        u.pendingAuth = null;
        message(u, "实名认证成功", "您已完成实名认证。");
        return null;
    }

    // ------------------------------------------------------------------ generated files

    /** A PNG of one solid colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The update package getVersion.do names: a small zip built in memory. */
    private byte[] apk() throws IOException {
        // The archive holds only a manifest and a version file, with no AndroidManifest.xml and no
        // code, so Android's package installer cannot install it; the update package a real server
        // names here would be an installable APK.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: server stand-in\r\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
