/*
 * Stand-in for the app's backend, which can't be had here. A small server on the JDK's HttpServer
 * that answers every URL the app calls, by path, from state seeded from stubs/backend-data.txt
 * (settings, users, markets, bids, transactions, deposit and withdrawal requests); each answer is
 * computed from the request and that state. The app's fixed hosts reach it through the JVM's
 * http.proxyHost/http.proxyPort. Run alone with: java stubs/src/backend/Backend.java [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** Records of each kind (user, market, bid, txn, request), each a map from column to value. */
    public static final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    /** Values of the home answer (versions, notice, links, limits, rates). */
    public static final Map<String, String> settings = new HashMap<>();
    static final Map<String, String[]> columns = new HashMap<>();
    /** The stand-in's clock, which the next draw and every new record's time follow. */
    public static Clock clock = Clock.systemDefaultZone();

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.US);
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    static Path data = Paths.get(System.getProperty("backend.data", "stubs/backend-data.txt"));
    static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("http.proxyPort", "18089")));
    }

    /** Seeds the state and starts serving on this machine's port, once per JVM. */
    public static synchronized void start(int port) throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", Backend::handle);
            server.start();
        }
    }

    /** Puts the state back to the data file's and the clock back to the system's. */
    public static synchronized void reset() throws IOException {
        tables.clear();
        settings.clear();
        clock = Clock.systemDefaultZone();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            } else if (f[0].equals("columns")) {
                columns.put(f[1], Arrays.copyOfRange(f, 2, f.length));
                tables.put(f[1], new ArrayList<>());
            } else if (f[0].equals("setting")) {
                settings.put(f[1], f[2]);
            } else {
                add(f[0], Arrays.copyOfRange(f, 1, f.length));
            }
        }
    }

    static Map<String, String> add(String kind, String... values) {
        Map<String, String> r = new LinkedHashMap<>();
        String[] c = columns.get(kind);
        for (int i = 0; i < c.length; i++) {
            r.put(c[i], values[i]);
        }
        tables.get(kind).add(r);
        return r;
    }

    /** The first record of kind whose column holds value, or null. */
    public static Map<String, String> find(String kind, String column, String value) {
        for (Map<String, String> r : tables.get(kind)) {
            if (r.get(column).equals(value)) {
                return r;
            }
        }
        return null;
    }

    static String nextId(String kind, String column) {
        long max = 0;
        for (Map<String, String> r : tables.get(kind)) {
            max = Math.max(max, Long.parseLong(r.get(column)));
        }
        return String.valueOf(max + 1);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        synchronized (Backend.class) {
            Map<String, String> req = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String query = ex.getRequestURI().getQuery();
            if (query != null && query.startsWith("id=")) {
                req.put("id", query.substring(3));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/ion3/action.php")) {
                body = json(action(req)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/ion3/get_history.php")) {
                body = json(history(req)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/ion3/get_profile.php")) {
                body = json(profile(req.get("user"))).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/ion3/mrimg/") && !name.isEmpty() && find("market", "img", name) != null) {
                type = "image/png";
                body = Files.readAllBytes(data.resolveSibling("mrimg.png"));
            } else if (path.matches("/ion3/ndchart\\d*\\.php")) {
                type = "text/html; charset=utf-8";
                body = chart(req.get("id")).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/ion3/howtoplay.php") || path.equals("/update_app.php")) {
                type = "text/html; charset=utf-8";
                body = page(path).getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, Object> answer(boolean ok, Object msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("call_status", ok ? "1" : "0");
        a.put("msg", msg);
        return a;
    }

    static Map<String, Object> action(Map<String, String> req) {
        String what = String.valueOf(req.get("data_for"));
        if (what.equals("login")) {
            return login(req.get("mobile"), req.get("password"));
        } else if (what.equals("get_notice")) {
            return answer(true, settings.get("notice"));
        }
        Map<String, String> user = find("user", "id", String.valueOf(req.get("user_id")));
        if (user == null) {
            return answer(false, "Please login again");
        }
        switch (what) {
            case "get_home_results": return home(user, String.valueOf(req.get("mr")));
            case "place_bid": return bid(user, req);
            case "deposit": return deposit(user, req.get("point"));
            case "withdraw": return withdraw(user, req.get("point"), req.get("method"));
            case "get_transactions": return transactions(user);
            case "update_profile": return updateProfile(user, req);
            default: return answer(false, "Unknown request");
        }
    }

    static Map<String, Object> login(String login, String password) {
        for (Map<String, String> u : tables.get("user")) {
            if ((u.get("mobile").equals(login) || u.get("name").equalsIgnoreCase(String.valueOf(login)))
                    && u.get("password").equals(password)) {
                // Logging in again takes note of a changed password.
                u.put("passchd", "no");
                Map<String, Object> a = answer(true, "Login successful");
                a.put("uname", u.get("name"));
                a.put("credit", u.get("credit"));
                a.put("usrid", u.get("id"));
                a.put("utype", u.get("utype"));
                a.put("nmsg", settings.get("nmsg"));
                return a;
            }
        }
        return answer(false, "Wrong mobile number, user name or password");
    }

    static Map<String, Object> home(Map<String, String> user, String mr) {
        List<Object> rows = new ArrayList<>();
        List<Object> rows2 = new ArrayList<>();
        LocalTime now = LocalTime.now(clock);
        Map<String, String> latest = null;
        Map<String, String> next = null;
        for (Map<String, String> m : tables.get("market")) {
            if (!m.get("mr").equals(mr)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", m.get("id"));
            row.put("name", m.get("name"));
            row.put("res", m.get("res"));
            row.put("res2", m.get("res2"));
            row.put("charturl", "http://results.example/ion3/ndchart.php?id=" + m.get("id"));
            row.put("opentime", LocalTime.parse(m.get("opentime")).format(SHOWN));
            row.put("closetime", LocalTime.parse(m.get("closetime")).format(SHOWN));
            row.put("closed", m.get("closed"));
            row.put("open2", m.get("opentime"));
            row.put("imgurl", m.get("img"));
            (m.get("img").isEmpty() ? rows : rows2).add(row);
            LocalTime draw = LocalTime.parse(m.get("closetime"));
            if (!draw.isAfter(now) && (latest == null || draw.isAfter(LocalTime.parse(latest.get("closetime"))))) {
                latest = m;
            }
            if (next == null || later(draw, LocalTime.parse(next.get("closetime")), now)) {
                next = m;
            }
        }
        Map<String, Object> a = answer(true, rows);
        a.put("msg2", rows2);
        a.putAll(settings);
        a.put("point", user.get("credit"));
        a.put("passchd", user.get("passchd"));
        a.put("acstatus", user.get("status"));
        a.put("gettime", now.format(SHOWN));
        a.put("imgurl", "http://media.example/ion3/mrimg/");
        // The newest draw of the day gives the reels their two digits.
        a.put("mrnam", latest == null ? "" : latest.get("name"));
        a.put("r1", latest == null ? "0" : latest.get("res").substring(0, 1));
        a.put("r2", latest == null ? "0" : latest.get("res").substring(latest.get("res").length() - 1));
        // The next draw after now, tomorrow's first once today's are over.
        a.put("nextname", next == null ? "" : next.get("name"));
        a.put("nexttime", next == null ? "0" : String.valueOf(untilDraw(LocalTime.parse(next.get("closetime")), now)));
        return a;
    }

    static long untilDraw(LocalTime draw, LocalTime now) {
        long s = Duration.between(now, draw).getSeconds();
        return s > 0 ? s : s + 86400;
    }

    static boolean later(LocalTime a, LocalTime b, LocalTime now) {
        return untilDraw(a, now) < untilDraw(b, now);
    }

    static Map<String, Object> bid(Map<String, String> user, Map<String, String> req) {
        Map<String, String> market = find("market", "id", String.valueOf(req.get("market_id")));
        String point = String.valueOf(req.get("point"));
        if (market == null || !market.get("closed").equals("false")) {
            return answer(false, "Bet closed for this market");
        } else if (req.get("game") == null || req.get("number") == null || req.get("number").isEmpty() || !point.matches("\\d{1,9}")) {
            return answer(false, "Please enter number and points");
        } else if (Long.parseLong(point) < Long.parseLong(settings.get("minbid"))) {
            return answer(false, "Minimum bid is " + settings.get("minbid") + " points");
        } else if (Long.parseLong(point) > Long.parseLong(user.get("credit"))) {
            return answer(false, "Insufficient points");
        }
        String tickid = nextId("bid", "tickid");
        String when = LocalDateTime.now(clock).format(STAMP);
        debit(user, point, tickid, "Bid " + market.get("name"), when);
        add("bid", tickid, user.get("id"), market.get("id"), req.get("game"), req.get("number"), point, when, "0");
        Map<String, Object> a = answer(true, "Bid placed, slip no. " + tickid);
        a.put("point", user.get("credit"));
        return a;
    }

    static void debit(Map<String, String> user, String point, String tickid, String title, String when) {
        user.put("credit", String.valueOf(Long.parseLong(user.get("credit")) - Long.parseLong(point)));
        add("txn", nextId("txn", "id"), user.get("id"), tickid, title, when, point, "DEBIT", user.get("credit"));
    }

    static Map<String, Object> deposit(Map<String, String> user, String point) {
        if (point == null || !point.matches("\\d{1,9}") || Long.parseLong(point) < Long.parseLong(settings.get("mindep"))
                || Long.parseLong(point) > Long.parseLong(settings.get("maxdep"))) {
            return answer(false, "Points must be between " + settings.get("mindep") + " and " + settings.get("maxdep"));
        }
        // Payment happens outside; the request waits until someone credits it.
        add("request", nextId("request", "id"), user.get("id"), "deposit", point, "", "pending",
                LocalDateTime.now(clock).format(STAMP));
        return answer(true, "Deposit request of " + point + " points received. It is pending until the payment is checked.");
    }

    static Map<String, Object> withdraw(Map<String, String> user, String point, String method) {
        if (point == null || !point.matches("\\d{1,9}") || Long.parseLong(point) == 0) {
            return answer(false, "Please enter points");
        } else if (Long.parseLong(point) > Long.parseLong(user.get("credit"))) {
            return answer(false, "Insufficient balance");
        } else if (method == null || method.isEmpty()) {
            return answer(false, "Please select payment method");
        }
        String when = LocalDateTime.now(clock).format(STAMP);
        debit(user, point, "", "Withdraw to " + method, when);
        add("request", nextId("request", "id"), user.get("id"), "withdraw", point, method, "pending", when);
        Map<String, Object> a = answer(true, "Withdrawal of " + point + " points requested");
        a.put("point", user.get("credit"));
        return a;
    }

    static Map<String, Object> transactions(Map<String, String> user) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> t : tables.get("txn")) {
            if (t.get("user").equals(user.get("id"))) {
                rows.add(0, t);
            }
        }
        return answer(true, rows);
    }

    static final String[][] PROFILE = {{"username", "name"}, {"mobile", "mobile"}, {"bankname", "bankname"},
            {"acname", "acname"}, {"acno", "acno"}, {"ifsc", "ifsc"}, {"phonepeno", "phonepe"},
            {"tezno", "gpay"}, {"paytmno", "paytm"}};

    static Map<String, Object> updateProfile(Map<String, String> user, Map<String, String> req) {
        if (req.get("username") == null || req.get("username").isEmpty() || req.get("mobile") == null || req.get("mobile").isEmpty()) {
            return answer(false, "Please enter name and mobile");
        }
        for (String[] p : PROFILE) {
            user.put(p[1], req.getOrDefault(p[0], ""));
        }
        return answer(true, "Profile updated");
    }

    static Map<String, Object> profile(String id) {
        Map<String, String> user = find("user", "id", String.valueOf(id));
        if (user == null) {
            return answer(false, "Please login again");
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String[] f : PROFILE) {
            p.put(f[0], user.get(f[1]));
        }
        p.put("credit", user.get("credit"));
        return answer(true, p);
    }

    /** Played points by slip number, or between two dd-MM-yyyy dates, or all of them. */
    static Map<String, Object> history(Map<String, String> req) {
        String srch = req.getOrDefault("srch", "");
        LocalDate from = day(req.get("stdate"));
        LocalDate to = day(req.get("endate"));
        List<Object> rows = new ArrayList<>();
        long total = 0;
        for (Map<String, String> b : tables.get("bid")) {
            LocalDate d = LocalDate.parse(b.get("datetime").substring(0, 10), DAY);
            if (!b.get("user").equals(req.get("user_id")) || (!srch.isEmpty() && !b.get("tickid").equals(srch))
                    || (srch.isEmpty() && from != null && to != null && (d.isBefore(from) || d.isAfter(to)))) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("tickid", b.get("tickid"));
            row.put("market", find("market", "id", b.get("market")).get("name"));
            row.put("datetime", b.get("datetime"));
            row.put("point", b.get("point"));
            row.put("ptxt", b.get("game") + " " + b.get("number"));
            row.put("wtxt", b.get("won"));
            rows.add(0, row);
            total += Long.parseLong(b.get("point"));
        }
        Map<String, Object> a = answer(true, "");
        a.put("played_points", rows);
        a.put("totalgame", String.valueOf(total));
        return a;
    }

    static LocalDate day(String s) {
        return s != null && s.matches("\\d\\d-\\d\\d-\\d{4}") ? LocalDate.parse(s, DAY) : null;
    }

    /** One market's results, or every Gali Disawar market's. */
    static String chart(String id) {
        StringBuilder h = new StringBuilder("<html><body><table border=\"1\"><tr><th>Market</th><th>Previous</th><th>Latest</th></tr>");
        for (Map<String, String> m : tables.get("market")) {
            if (id == null ? m.get("mr").equals("2") : m.get("id").equals(id)) {
                h.append("<tr><td>").append(m.get("name")).append("</td><td>").append(m.get("res2"))
                        .append("</td><td>").append(m.get("res")).append("</td></tr>");
            }
        }
        return h.append("</table></body></html>").toString();
    }

    static String page(String path) {
        if (path.equals("/update_app.php")) {
            return "<html><body><h3>Version " + settings.get("appver") + "</h3><p>" + settings.get("whatsnew") + "</p></body></html>";
        }
        return "<html><body><h3>How to play</h3><p>Pick a market that is open, choose a game, enter your number"
                + " and points, and submit before the market closes. Minimum bid: " + settings.get("minbid")
                + " points.</p></body></html>";
    }

    /** The string values of a flat JSON object, as the app sends them. */
    static Map<String, String> parse(String body) {
        Map<String, String> m = new HashMap<>();
        Matcher x = PAIR.matcher(body);
        while (x.find()) {
            m.put(unescape(x.group(1)), unescape(x.group(2)));
        }
        return m;
    }

    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("nrtbf".indexOf(c) >= 0) {
                    c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return b.length() == 0 ? "{}" : b.append('}').toString();
        } else if (o instanceof List) {
            for (Object e : (List<?>) o) {
                b.append(b.length() == 0 ? "[" : ",").append(json(e));
            }
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        for (char c : String.valueOf(o).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return "\"" + b + "\"";
    }
}
