// Stand-in for the race-data services (racedata.example, www.racedata.example, livefeed.example)
// and the weather service (api.openweathermap.org, openweathermap.org) that the app calls.
// Every reply is computed from the small JSON files in /standin/ on the class path
// (stubs/server/data/standin/): race.json, live.json, versions.json, weather.json.
package standin;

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
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * HTTP stand-in. Settings (system property, else environment variable):
 * standin.port / STANDIN_PORT (default 80), standin.clockOffsetSeconds /
 * STANDIN_CLOCK_OFFSET_SECONDS (default 0, read on every request); for tests, the system property
 * standin.reply.PATH replaces the answer of that path (see handle).
 */
public final class StandIn {

    /** One request: method, path and the merged query + form-body parameters. */
    static final class Req {
        final String method, path;
        final Map<String, String> params;
        Req(String method, String path, Map<String, String> params) {
            this.method = method; this.path = path; this.params = params;
        }
        /** Trimmed value, or "" when absent. */
        String p(String name) { String v = params.get(name); return v == null ? "" : v.trim(); }
        boolean has(String name) { return !p(name).isEmpty(); }
    }

    /** One reply: status, content type and body bytes. */
    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply json(JsonElement e) { return json(200, e); }
        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
        static Reply text(String s) { return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String RUNNING_MARKER = "standin.http.runningOnPort";
    private static HttpServer server;
    private static final List<Map<String, String>> REGISTRATIONS = new ArrayList<>();
    private static final List<String> REQUESTS = new ArrayList<>();
    private static final Map<String, Function<Req, Reply>> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("/server/servertime.php", r -> Reply.text(Long.toString(nowSeconds())));
        ROUTES.put("/server/app_version.php", StandIn::appVersion);
        ROUTES.put("/server/gcm_register.php", StandIn::register);
        ROUTES.put("/server/event_years.service.php", StandIn::eventYears);
        ROUTES.put("/server/year_events.service.php", StandIn::yearEvents);
        ROUTES.put("/server/event_result.service.php", StandIn::categories);
        ROUTES.put("/server/service_results.php", StandIn::results);
        ROUTES.put("/service/tracking.search.php", StandIn::trackingSearch);
        ROUTES.put("/live/service.details.php", StandIn::liveDetails);
        ROUTES.put("/data/2.5/weather", Weather::current);
        ROUTES.put("/data/2.5/forecast/daily", Weather::forecast);
    }

    private StandIn() { }

    // ---------------------------------------------------------------- lifecycle and accessors

    /**
     * Starts the HTTP stand-in where the hosts file leads racedata.example (daemon threads) and the
     * SMTP stand-in; idempotent.
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("racedata.example"), port()), 50);
                s.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread t = new Thread(task, "standin-http");
                    t.setDaemon(true);
                    return t;
                }));
                s.createContext("/", StandIn::handle);
                // The dispatcher thread inherits daemon status from the thread that starts it.
                Thread starter = new Thread(s::start, "standin-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                System.setProperty(RUNNING_MARKER, Integer.toString(port()));
            } catch (IOException e) {
                if (!Integer.toString(port()).equals(System.getProperty(RUNNING_MARKER))) {
                    throw new UncheckedIOException("stand-in cannot listen on port " + port(), e);
                }
                // Another copy of this class (another class loader in this JVM) already serves the
                // port; it answers the requests and holds the registrations and request log.
                System.err.println("stand-in: port " + port() + " already served by another class loader's copy");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        SmtpStandIn.start();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in listening on port " + port());
        new CountDownLatch(1).await();
    }

    /** The port the HTTP stand-in uses (setting standin.port, default 80). */
    public static int port() { return Integer.parseInt(setting("standin.port", "STANDIN_PORT", "80")); }

    /** Current clock offset in seconds (setting standin.clockOffsetSeconds, default 0). */
    public static long clockOffsetSeconds() {
        return Long.parseLong(setting("standin.clockOffsetSeconds", "STANDIN_CLOCK_OFFSET_SECONDS", "0"));
    }

    /** The stand-in's clock: the system clock in whole epoch seconds plus the offset. */
    public static long nowSeconds() { return System.currentTimeMillis() / 1000 + clockOffsetSeconds(); }

    /** Device registrations received so far, in arrival order (keys name, email, regId). */
    public static synchronized List<Map<String, String>> registrations() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> m : REGISTRATIONS) copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(m)));
        return Collections.unmodifiableList(copy);
    }

    /** Requests received so far, as "METHOD host/path params" lines, in arrival order. */
    public static synchronized List<String> requests() { return Collections.unmodifiableList(new ArrayList<>(REQUESTS)); }

    public static synchronized void clearRequests() { REQUESTS.clear(); }

    static String setting(String property, String env, String dflt) {
        String v = System.getProperty(property);
        if (v == null || v.trim().isEmpty()) v = System.getenv(env);
        return v == null || v.trim().isEmpty() ? dflt : v.trim();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0 && (ctype == null || ctype.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            String path = ex.getRequestURI().getPath();
            synchronized (StandIn.class) {
                REQUESTS.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + params);
            }
            Function<Req, Reply> route = ROUTES.get(path);
            // standin.reply.PATH, read on every request: "drop" closes the connection unanswered, any
            // other value is sent as the body in place of the computed answer.
            String forced = System.getProperty("standin.reply." + path);
            if ("drop".equals(forced)) {
                ex.close();
                return;
            } else if (forced != null) {
                reply = Reply.text(forced);
            } else if (route != null) {
                reply = route.apply(new Req(ex.getRequestMethod(), path, params));
            } else if (path.startsWith("/img/w/")) {
                reply = Weather.icon(path.substring("/img/w/".length()));
            } else {
                reply = notFound();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        ex.close();
    }

    static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** Adds the pairs of a urlencoded string; a later value for a name replaces an earlier one. */
    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    /** Percent-decodes to bytes, then reads them as UTF-8, or as ISO-8859-1 if not valid UTF-8. */
    private static String decode(String s) {
        byte[] bytes = URLDecoder.decode(s, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1);
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    // ---------------------------------------------------------------- data files

    private static final Map<String, JsonObject> DATA = new HashMap<>();

    /** Reads /standin/NAME from the class path. */
    static synchronized JsonObject data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            try {
                return read(StandIn.class.getResourceAsStream("/standin/" + n));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static JsonObject status(String status, String message) {
        JsonObject o = status(status);
        o.addProperty("message", message);
        return o;
    }

    /** "HH:MM:SS" (or "MM:SS") to seconds; -1 for blank or unreadable. */
    static int seconds(String hms) {
        if (hms == null || hms.trim().isEmpty()) return -1;
        int total = 0;
        try {
            for (String part : hms.trim().split(":")) total = total * 60 + Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return -1;
        }
        return total;
    }

    static String hms(long secs) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    // ---------------------------------------------------------------- app server endpoints

    private static Reply appVersion(Req r) {
        for (JsonObject pkg : objects(data("versions.json"), "packages")) {
            if (!str(pkg, "package").equals(r.p("package"))) continue;
            JsonObject latest = null;
            for (JsonObject v : objects(pkg, "versions")) {
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = v;
            }
            if (latest == null) break;
            JsonObject o = status("success");
            o.addProperty("version", str(latest, "versionName"));
            return Reply.json(o);
        }
        return Reply.json(status("data_not_found"));
    }

    private static Reply register(Req r) {
        if (!r.has("regId")) return Reply.json(status("error", "regId missing"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", r.p("name"));
        m.put("email", r.p("email"));
        m.put("regId", r.p("regId"));
        synchronized (StandIn.class) {
            REGISTRATIONS.add(m);
        }
        return Reply.json(status("success", "Device registered"));
    }

    private static JsonObject event(String name) {
        for (JsonObject ev : objects(data("race.json"), "events")) {
            if (!name.isEmpty() && str(ev, "name").equalsIgnoreCase(name)) return ev;
        }
        return null;
    }

    private static Reply eventYears(Req r) {
        JsonObject ev = event(r.p("eventname"));
        List<JsonObject> editions = ev == null ? new ArrayList<>() : objects(ev, "editions");
        if (editions.isEmpty()) return Reply.json(status("no_results"));
        editions.sort(Comparator.comparing((JsonObject e) -> str(e, "year")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject e : editions) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(ev, "name"));
            o.addProperty("year", str(e, "year"));
            list.add(o);
        }
        JsonObject o = status("success");
        o.add("events", list);
        return Reply.json(o);
    }

    private static Reply yearEvents(Req r) {
        JsonObject ev = event(r.p("eventname"));
        JsonArray list = new JsonArray();
        if (ev != null) {
            for (JsonObject edition : objects(ev, "editions")) {
                if (!str(edition, "year").equals(r.p("year"))) continue;
                for (JsonObject t : objects(edition, "events")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(t, "name"));
                    o.addProperty("event_table", str(t, "event_table"));
                    list.add(o);
                }
            }
        }
        if (list.size() == 0) return Reply.json(status("no_results"));
        JsonObject o = status("success");
        o.add("events", list);
        return Reply.json(o);
    }

    /** The race.json entry whose event_table matches, or null. */
    private static JsonObject table(String name) {
        for (JsonObject ev : objects(data("race.json"), "events"))
            for (JsonObject edition : objects(ev, "editions"))
                for (JsonObject t : objects(edition, "events"))
                    if (!name.isEmpty() && str(t, "event_table").equalsIgnoreCase(name)) return t;
        return null;
    }

    private static boolean published(JsonObject table) {
        return !table.has("published") || table.get("published").getAsBoolean();
    }

    private static Reply categories(Req r) {
        JsonObject t = table(r.p("event_table"));
        TreeSet<String> cats = new TreeSet<>();
        if (t != null && published(t)) {
            for (JsonObject runner : objects(t, "runners")) if (!str(runner, "cat").isEmpty()) cats.add(str(runner, "cat"));
        }
        if (cats.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "no categories");
            return Reply.json(o);
        }
        JsonArray list = new JsonArray();
        for (String c : cats) {
            JsonObject o = new JsonObject();
            o.addProperty("category", c);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("category", list);
        return Reply.json(o);
    }

    /**
     * The table's result rows ordered by net time (bib breaks ties), each with rank (overall),
     * genderrank and categoryrank computed over the whole table; runners without a net time come
     * last with blank ranks.
     */
    private static List<JsonObject> rankedRows(JsonObject t) {
        List<JsonObject> runners = objects(t, "runners");
        runners.sort(Comparator.comparingInt((JsonObject x) -> {
            int s = seconds(str(x, "nettime"));
            return s < 0 ? Integer.MAX_VALUE : s;
        }).thenComparing(x -> str(x, "bib")));
        JsonObject race = data("race.json");
        String table = str(t, "event_table");
        List<String> distances = new ArrayList<>();
        if (t.has("split_distances")) for (JsonElement e : t.getAsJsonArray("split_distances")) distances.add(e.getAsString());
        Map<String, Integer> perGender = new HashMap<>(), perCat = new HashMap<>();
        int overall = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : runners) {
            boolean finished = seconds(str(x, "nettime")) >= 0;
            String bib = str(x, "bib"), gender = str(x, "gender").toUpperCase(Locale.ROOT), cat = str(x, "cat");
            JsonObject row = new JsonObject();
            row.addProperty("Bib", bib);
            row.addProperty("name", str(x, "name"));
            row.addProperty("gender", gender);
            row.addProperty("cat", cat);
            JsonArray splits = x.has("splits") ? x.getAsJsonArray("splits") : new JsonArray();
            for (int i = 1; i <= 9; i++) {
                row.addProperty("split" + i, i <= splits.size() ? splits.get(i - 1).getAsString() : "");
                row.addProperty("split" + i + "_distance", i <= splits.size() && i <= distances.size() ? distances.get(i - 1) : "");
            }
            row.addProperty("nettime", str(x, "nettime"));
            row.addProperty("grosstime", str(x, "grosstime"));
            row.addProperty("rank", finished ? Integer.toString(++overall) : "");
            row.addProperty("categoryrank", finished && !cat.isEmpty() ? Integer.toString(perCat.merge(cat, 1, Integer::sum)) : "");
            row.addProperty("genderrank", finished ? Integer.toString(perGender.merge(gender, 1, Integer::sum)) : "");
            row.addProperty("certificate_url", url(x, race, "certificate_url", table, bib));
            row.addProperty("share_url", url(x, race, "share_url", table, bib));
            rows.add(row);
        }
        return rows;
    }

    private static String url(JsonObject runner, JsonObject race, String key, String table, String bib) {
        String own = str(runner, key);
        return !own.isEmpty() ? own : str(race, key).replace("{table}", table).replace("{bib}", bib);
    }

    private static Reply results(Req r) {
        JsonObject t = table(r.p("event_table"));
        if (t == null) return Reply.json(status("data_not_found"));
        if (!published(t)) return Reply.json(status("results_pending", "Results are not yet approved by the organiser"));
        List<JsonObject> rows = rankedRows(t);
        JsonArray out = new JsonArray();
        if (r.params.containsKey("bib")) {
            String term = r.p("bib").toLowerCase(Locale.ROOT);
            for (JsonObject row : rows) {
                if (!term.isEmpty() && str(row, "Bib").equalsIgnoreCase(term) || str(row, "name").toLowerCase(Locale.ROOT).contains(term)) out.add(row);
            }
            if (out.size() > 10) return Reply.json(status("to_many_records"));
        } else {
            // Top five of each gender, in the category when one is given, else in the whole table.
            for (String g : new String[] {"M", "F"}) {
                int place = 0;
                for (JsonObject row : rows) {
                    if (place == 5) break;
                    if (str(row, "rank").isEmpty() || !str(row, "gender").equals(g) || r.has("category") && !str(row, "cat").equalsIgnoreCase(r.p("category"))) continue;
                    JsonObject top = row.deepCopy();
                    top.addProperty("rank", Integer.toString(++place));
                    out.add(top);
                }
            }
        }
        if (out.size() == 0) return Reply.json(status("data_not_found"));
        JsonObject o = status("success");
        o.add("eventResult", out);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- live tracking endpoints

    private static Reply trackingSearch(Req r) {
        if (!r.has("term")) return Reply.json(status("error", "term missing"));
        String term = r.p("term").toLowerCase(Locale.ROOT), wanted = r.p("event");
        JsonArray out = new JsonArray();
        boolean eventKnown = false;
        for (JsonObject ev : objects(data("live.json"), "events")) {
            if (!wanted.isEmpty() && !str(ev, "name").equalsIgnoreCase(wanted)) continue;
            eventKnown = true;
            for (JsonObject race : objects(ev, "races")) {
                for (JsonObject x : objects(race, "runners")) {
                    if (!str(x, "bib").equalsIgnoreCase(term) && !str(x, "name").toLowerCase(Locale.ROOT).contains(term)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("bib", str(x, "bib"));
                    o.addProperty("name", str(x, "name"));
                    o.addProperty("event", str(race, "name"));
                    out.add(o);
                }
            }
        }
        if (!eventKnown) return Reply.json(status("failure", "No live tracking for " + wanted));
        if (out.size() == 0) return Reply.json(status("failure", "No runner found for \"" + r.p("term") + "\""));
        JsonObject o = status("success");
        o.add("result", out);
        return Reply.json(o);
    }

    private static Reply liveDetails(Req r) {
        String bib = r.p("bib");
        for (JsonObject ev : objects(data("live.json"), "events")) {
            if (r.has("event") && !str(ev, "name").equalsIgnoreCase(r.p("event"))) continue;
            for (JsonObject race : objects(ev, "races")) {
                for (JsonObject x : objects(race, "runners")) {
                    if (bib.isEmpty() || !str(x, "bib").equalsIgnoreCase(bib)) continue;
                    JsonObject o = status("success");
                    o.add("data", details(race, x));
                    return Reply.json(o);
                }
            }
        }
        return Reply.json(status("data_not_found"));
    }

    /** Name/value pairs (all strings) for one tracked runner, computed from the checkpoint passes. */
    private static JsonObject details(JsonObject race, JsonObject x) {
        List<JsonObject> cps = objects(race, "checkpoints");
        JsonArray passes = x.has("passes") ? x.getAsJsonArray("passes") : new JsonArray();
        int n = Math.min(passes.size(), cps.size());
        JsonObject d = new JsonObject();
        d.addProperty("Name", str(x, "name"));
        d.addProperty("Bib", str(x, "bib"));
        d.addProperty("Gender", str(x, "gender").equalsIgnoreCase("F") ? "Female" : str(x, "gender").equalsIgnoreCase("M") ? "Male" : str(x, "gender"));
        d.addProperty("Category", str(x, "category"));
        d.addProperty("Race", str(race, "name"));
        if (n == 0) {
            d.addProperty("Status", "Not started");
            return d;
        }
        JsonObject last = cps.get(n - 1);
        double km = last.get("km").getAsDouble(), totalKm = cps.get(cps.size() - 1).get("km").getAsDouble();
        int start = seconds(passes.get(0).getAsString()), at = seconds(passes.get(n - 1).getAsString());
        long elapsed = Math.max(0, at - start);
        boolean finished = n == cps.size();
        d.addProperty("Start Time", passes.get(0).getAsString());
        d.addProperty("Last Checkpoint", str(last, "name"));
        d.addProperty("Checkpoint Time", passes.get(n - 1).getAsString());
        d.addProperty("Distance Covered", km(km) + " KM of " + km(totalKm) + " KM");
        d.addProperty("Elapsed Time", hms(elapsed));
        if (km > 0) {
            long pace = Math.round(elapsed / km);
            d.addProperty("Pace", String.format(Locale.ROOT, "%d:%02d min/km", pace / 60, pace % 60));
        }
        d.addProperty("Status", finished ? "Finished" : "On course");
        if (finished) d.addProperty("Net Time", hms(elapsed));
        else if (km > 0) d.addProperty("Projected Finish", hms(Math.round(elapsed * totalKm / km)));
        return d;
    }

    private static String km(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v);
    }
}
