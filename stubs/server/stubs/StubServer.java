/*
 * Answers every request from data loaded once at construction. The constructor reads the JSON
 * files into maps, starts the JDK HttpServer on a cached thread pool, and only then starts the P2P
 * peer, so fill() can use both ports. handle() records each request in served, merges query and
 * form fields into one map, and picks a route by path prefix; a thrown exception becomes a 500
 * JSON reply. A request body is read at most once per exchange and kept in BODY, which handle()
 * clears before the thread takes another exchange. JSON and text replies pass through fill(), and
 * media bodies are MPEG-TS built by ts().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for every server the app talks to: the portal (activation, profile, watchdog, EPG),
 * an Xtream server, the plugflix, omni and cocoa APIs, the channel-list files, TMDB, YouTube,
 * DNS over HTTPS and small media bodies. One HTTP server on 127.0.0.1, JDK only.
 * Answers come from the JSON files in stubs/data (system property sbox.stubData names another
 * folder); "${base}" and "${hostport}" in them are replaced with this server's address when a
 * reply is sent. Routes: see handle() below; settings: README.md, "Stand-ins". A P2P peer (Peer) runs
 * beside it on its own port ("${peerport}" in the data files).
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final String hostport;
    private final Path dataDir;
    final Map<String, Object> portal;
    final Map<String, Object> epg;
    private final Map<String, Object> cocoa;
    private final Map<String, Object> plugflix;
    private final Map<String, Object> omni;
    private final Map<String, Object> tmdb;
    private final Xtream xtream;
    private final Youtube youtube;
    private final Peer peer;
    /** Profiles removed through bmx.removeProfile; activating their code brings them back. */
    private final Set<String> removedProfiles = ConcurrentHashMap.newKeySet();
    /** Every request served, as "METHOD path?query", oldest first (tests read it). */
    public final List<String> served = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        dataDir = findDataDir();
        portal = load("portal.json");
        epg = load("epg.json");
        cocoa = load("cocoa.json");
        plugflix = load("plugflix.json");
        omni = load("omni.json");
        tmdb = load("tmdb.json");
        xtream = new Xtream(this, load("xtream.json"));
        youtube = new Youtube(this, load("youtube.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        hostport = "127.0.0.1:" + http.getAddress().getPort();
        base = "http://" + hostport;
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        peer = new Peer(0);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** e.g. http://127.0.0.1:18080 (no trailing slash). */
    public String baseUrl() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port of the P2P peer (rnet://127.0.0.1:<port>). */
    public int peerPort() {
        return peer.port();
    }

    public void stop() {
        peer.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server until the process ends: {@code java -cp target/test-classes stubs.StubServer [port]} (default 18080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = start(port);
        System.out.println("stub server on " + server.baseUrl() + " (data " + server.dataDir + "), P2P peer on port " + server.peerPort());
    }

    // ---------------------------------------------------------------- data

    private static Path findDataDir() throws IOException {
        String prop = System.getProperty("sbox.stubData");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path cwd = Paths.get("stubs", "data");
        if (Files.isDirectory(cwd)) return cwd;
        // from target/test-classes (or any folder below the worktree) up to <root>/stubs/data
        try {
            Path p = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                Path d = p.resolve("stubs").resolve("data");
                if (Files.isDirectory(d)) return d;
            }
        } catch (URISyntaxException | SecurityException e) {
            // fall through
        }
        throw new IOException("stubs/data not found; set -Dsbox.stubData=<folder>");
    }

    private Map<String, Object> load(String name) throws IOException {
        return Json.obj(Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)));
    }

    /** Replaces the address placeholders of the data files. */
    String fill(String text) {
        return text.replace("${base}", base).replace("${hostport}", hostport).replace("${peerport}", String.valueOf(peer.port()));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            served.add(ex.getRequestMethod() + " " + path + (rawQuery != null ? "?" + rawQuery : ""));
            Map<String, String> q = query(ex);
            if (path.startsWith("/bmx/")) {
                portal(ex, path.substring(5));
            } else if (path.equals("/player_api.php")) {
                xtream.api(ex, q);
            } else if (path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/")
                    || path.startsWith("/timeshift/")) {
                xtream.stream(ex, path);
            } else if (path.startsWith("/media/")) {
                sendMedia(ex, path);
            } else if (path.startsWith("/hls/") || path.startsWith("/jmp2/")) {
                sendPlaylist(ex, path);
            } else if (path.startsWith("/page/")) {
                sendPage(ex, path.substring(6), ex.getRequestURI().getRawQuery());
            } else if (path.startsWith("/plugflix/")) {
                plugflix(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.startsWith("/omni/")) {
                omni(ex, path.substring(6), q);
            } else if (path.startsWith("/cocoa/")) {
                cocoa(ex, path.substring(7), q);
            } else if (path.startsWith("/cast/")) {
                cast(ex, path.substring(6));
            } else if (path.startsWith("/tmdb/3/movie/")) {
                tmdb(ex, path.substring(14), q);
            } else if (path.startsWith("/youtube/")) {
                youtube.handle(ex, path.substring(8));
            } else if (path.equals("/dns-query")) {
                dns(ex, q);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else {
                sendJson(ex, 404, Json.map("error", "not found"));
            }
        } catch (Exception e) {
            try {
                sendJson(ex, 500, Json.map("error", String.valueOf(e)));
            } catch (Exception ignored) {
                // the reply may already be under way
            }
        } finally {
            BODY.remove();
            ex.close();
        }
    }

    // ---------------------------------------------------------------- request and reply helpers

    /** The body of the exchange this thread handles, read once. */
    private static final ThreadLocal<Object[]> BODY = new ThreadLocal<>();

    static byte[] body(HttpExchange ex) throws IOException {
        Object[] kept = BODY.get();
        if (kept != null && kept[0] == ex) return (byte[]) kept[1];
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            byte[] data = out.toByteArray();
            BODY.set(new Object[]{ex, data});
            return data;
        }
    }

    /** Query parameters, plus the fields of a form body. */
    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body(ex), StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void parseForm(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The request body as a JSON object; an empty or bad body gives an empty map. */
    static Map<String, Object> jsonBody(HttpExchange ex) throws IOException {
        try {
            Map<String, Object> m = Json.obj(Json.parse(new String(body(ex), StandardCharsets.UTF_8)));
            return m != null ? m : new LinkedHashMap<>();
        } catch (IllegalArgumentException e) {
            return new LinkedHashMap<>();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (data.length == 0 ? -1 : data.length));
        if (!head && data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", fill(Json.write(value)).getBytes(StandardCharsets.UTF_8));
    }

    void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, fill(text).getBytes(StandardCharsets.UTF_8));
    }

    private boolean requirePost(HttpExchange ex) throws IOException {
        if ("POST".equals(ex.getRequestMethod())) return true;
        ex.getResponseHeaders().set("Allow", "POST");
        sendJson(ex, 405, Json.map("error", "POST only"));
        return false;
    }

    /** One page (1-based) of a list. */
    static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int intParam(Object v, int def) {
        return (int) Json.num(v, def);
    }

    // ---------------------------------------------------------------- time

    static String utcStamp(long epochSec, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSec * 1000L));
    }

    /**
     * The EPG of one channel around now, from epg.json: fixed-length slots from slots_before
     * slots ago to slots_after slots ahead, titles taken in turn. Each entry: title, desc, start,
     * stop (epoch seconds).
     */
    List<Map<String, Object>> programmes(String epgChannelId, long nowSec) {
        List<Object> titles = Json.arr(Json.obj(epg.get("channels")).get(epgChannelId));
        List<Map<String, Object>> out = new ArrayList<>();
        if (titles == null || titles.isEmpty()) return out;
        long slot = Json.num(epg.get("slot_minutes"), 60) * 60;
        long before = Json.num(epg.get("slots_before"), 6);
        long after = Json.num(epg.get("slots_after"), 6);
        long current = nowSec / slot;
        for (long n = current - before; n <= current + after; n++) {
            Map<String, Object> t = Json.obj(titles.get((int) Math.floorMod(n, (long) titles.size())));
            out.add(Json.map("title", Json.str(t.get("title")), "desc", Json.str(t.get("desc")),
                    "start", n * slot, "stop", (n + 1) * slot));
        }
        return out;
    }

    // ---------------------------------------------------------------- portal (/bmx/<function>)

    private void portal(HttpExchange ex, String function) throws IOException {
        if (!requirePost(ex)) return;
        Map<String, Object> req = jsonBody(ex);
        Map<String, Object> profiles = Json.obj(portal.get("profiles"));
        String profileId = Json.str(req.get("profileId"));
        Map<String, Object> profile = removedProfiles.contains(profileId) ? null : Json.obj(profiles.get(profileId));
        if (profile != null && profile.get("connectorOf") != null) {
            Map<String, Object> shared = Json.obj(Json.copy(profiles.get(Json.str(profile.get("connectorOf")))));
            shared.putAll(profile);
            shared.put("connector", Json.obj(profiles.get(Json.str(profile.get("connectorOf")))).get("connector"));
            profile = shared;
        }
        switch (function) {
            case "activate": {
                String code = Json.str(req.get("code")).trim();
                String id = Json.str(Json.obj(portal.get("codes")).get(code));
                Map<String, Object> p = code.isEmpty() ? null : Json.obj(profiles.get(id));
                if (p == null) {
                    sendJson(ex, 200, Json.map("result", false, "msg", "Invalid activation code"));
                    return;
                }
                removedProfiles.remove(id);
                // expire_date in seconds, validDays from now (a negative count gives an expired profile)
                long expire = System.currentTimeMillis() / 1000 + 86400L * ((Number) p.get("validDays")).longValue();
                Map<String, Object> reply = Json.map("result", true, "second_key", id, "name", p.get("name"),
                        "profile_name", p.get("name"), "style", p.get("style"), "expire_date", expire);
                if (p.get("expire_msg") != null) reply.put("expire_msg", p.get("expire_msg"));
                sendJson(ex, 200, reply);
                return;
            }
            case "getConnector": {
                String refused = refusal(profile, "Unknown profile");
                if (refused != null) {
                    sendJson(ex, 200, Json.map("result", false, "msg", refused));
                } else {
                    sendJson(ex, 200, profile.get("connector"));
                }
                return;
            }
            case "removeProfile":
                if (profile == null) {
                    sendJson(ex, 200, Json.map("result", 1, "msg", "Unknown profile"));
                } else {
                    removedProfiles.add(profileId);
                    sendJson(ex, 200, Json.map("result", 0));
                }
                return;
            case "watchDog": {
                String refused = refusal(profile, "This profile is no longer active.");
                if (refused != null) {
                    sendJson(ex, 200, Json.map("result", 1001, "msg", refused));
                    return;
                }
                Map<String, Object> reply = Json.obj(Json.copy(profile.get("watchdog")));
                Map<String, Object> preload = Json.obj(Json.obj(profile.get("connector")).get("preload"));
                Object plugins = preload == null ? null : preload.get("plugins");
                reply.put("plugins", plugins != null ? plugins : new LinkedHashMap<>());
                sendJson(ex, 200, reply);
                return;
            }
            case "getEpg": {
                List<Object> progs = new ArrayList<>();
                for (Map<String, Object> p : programmes(Json.str(req.get("epgId")), System.currentTimeMillis() / 1000L)) {
                    progs.add(Json.map("title", p.get("title"), "desc", p.get("desc"),
                            "start", utcStamp((Long) p.get("start"), "yyyyMMddHHmmss") + " +0000",
                            "stop", utcStamp((Long) p.get("stop"), "yyyyMMddHHmmss") + " +0000"));
                }
                sendJson(ex, 200, Json.map("progs", progs));
                return;
            }
            default:
                sendJson(ex, 404, Json.map("error", "unknown function " + function));
        }
    }

    /**
     * Why the portal serves [profile] no more: [unknown] for no profile, its expire_msg once expired
     * (a negative validDays: its expiry date lies before any activation); null while it is served.
     */
    private static String refusal(Map<String, Object> profile, String unknown) {
        if (profile == null) return unknown;
        return Json.num(profile.get("validDays"), 0) < 0 ? Json.str(profile.get("expire_msg")) : null;
    }

    // ---------------------------------------------------------------- plugflix (/plugflix/<function>)

    private void plugflix(HttpExchange ex, String function) throws IOException {
        if (!requirePost(ex)) return;
        Map<String, Object> req = jsonBody(ex);
        String id = Json.str(req.get("id"));
        String lang = Json.str(req.get("lang")).toLowerCase(Locale.ROOT);
        Map<String, Map<String, Object>> titles = new LinkedHashMap<>();
        for (Object t : Json.arr(plugflix.get("titles"))) titles.put(Json.str(Json.obj(t).get("id")), Json.obj(t));
        switch (function) {
            case "getCollections": {
                boolean home = id.equals("home");
                boolean genre = false;
                for (Object g : Json.arr(plugflix.get("genres"))) genre |= Json.str(Json.obj(g).get("id")).equals(id);
                if (!home && !genre) {
                    sendJson(ex, 200, Json.map("result", 1, "msg", "Unknown id"));
                    return;
                }
                List<Object> list = new ArrayList<>();
                for (Object c : Json.arr(plugflix.get("collections"))) {
                    Map<String, Object> col = Json.obj(c);
                    if (Json.str(col.get("genre")).equals(home ? "" : id)) {
                        list.add(Json.map("id", col.get("id"), "name", col.get("name")));
                    }
                }
                Map<String, Object> reply = Json.map("result", 0, "list", list);
                if (home) reply.put("genres", plugflix.get("genres"));
                sendJson(ex, 200, reply);
                return;
            }
            case "getContents": {
                Map<String, Object> col = null;
                for (Object c : Json.arr(plugflix.get("collections"))) {
                    if (Json.str(Json.obj(c).get("id")).equals(id)) col = Json.obj(c);
                }
                if (col == null) {
                    sendJson(ex, 200, Json.map("result", 1, "msg", "Unknown collection"));
                    return;
                }
                List<Object> all = new ArrayList<>();
                for (Object tid : Json.arr(col.get("titles"))) {
                    Map<String, Object> t = titles.get(Json.str(tid));
                    if (t != null && inLang(t, lang)) all.add(plugflixItem(t));
                }
                int pageNo = Math.max(1, intParam(req.get("page"), 1));
                int size = intParam(plugflix.get("page_size"), 3);
                Map<String, Object> reply = Json.map("result", 0, "list", page(all, pageNo, size));
                if (pageNo * size < all.size()) reply.put("nextPage", pageNo + 1);
                sendJson(ex, 200, reply);
                return;
            }
            case "getMediaInfo": {
                Map<String, Object> t = titles.get(id);
                if (t == null) {
                    sendJson(ex, 200, Json.map("result", 1, "msg", "Unknown title"));
                    return;
                }
                List<Object> seasons = new ArrayList<>();
                List<Object> src = Json.arr(t.get("seasons"));
                for (Object s : src == null ? new ArrayList<>() : src) {
                    List<Object> episodes = new ArrayList<>();
                    for (Object e : Json.arr(Json.obj(s).get("episodes"))) episodes.add(plugflixItem(Json.obj(e)));
                    seasons.add(Json.map("name", Json.obj(s).get("name"), "episodes", episodes));
                }
                sendJson(ex, 200, Json.map("result", 0, "seasons", seasons));
                return;
            }
            case "search": {
                String query = Json.str(req.get("query")).toLowerCase(Locale.ROOT);
                String type = Json.str(req.get("type")).toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : titles.values()) {
                    String ttype = Json.str(t.get("type"));
                    boolean typeOk = type.isEmpty() || type.equals("both") || type.equals(ttype)
                            || (type.equals("tv") && ttype.equals("show"));
                    if (typeOk && inLang(t, lang) && !query.isEmpty()
                            && Json.str(t.get("title")).toLowerCase(Locale.ROOT).contains(query)) {
                        list.add(plugflixItem(t));
                    }
                }
                sendJson(ex, 200, Json.map("result", 0, "list", list));
                return;
            }
            default:
                sendJson(ex, 404, Json.map("result", 404, "msg", "unknown function " + function));
        }
    }

    private static boolean inLang(Map<String, Object> title, String lang) {
        List<Object> langs = Json.arr(title.get("lang"));
        return lang.isEmpty() || langs == null || langs.contains(lang) || langs.contains(lang.split("-")[0]);
    }

    /** A title or episode as listed: its fields, no seasons, and a media_url unless it is a show. */
    private static Map<String, Object> plugflixItem(Map<String, Object> t) {
        Map<String, Object> item = Json.obj(Json.copy(t));
        item.remove("seasons");
        item.remove("lang");
        item.put("name", item.get("title"));
        if (!"show".equals(Json.str(t.get("type")))) {
            item.put("media_url", "${base}/page/media/pf-" + Json.str(t.get("id")) + ".ts");
        }
        return item;
    }

    // ---------------------------------------------------------------- omni (/omni/<kind>/<id>)

    private void omni(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        int slash = path.indexOf('/');
        String kind = slash < 0 ? path : path.substring(0, slash);
        String id = slash < 0 ? "" : URLDecoder.decode(path.substring(slash + 1), StandardCharsets.UTF_8);
        Map<String, Object> table = Json.obj(omni.get(kind.equals("dir") ? "dirs" : kind));
        Object entry = table == null ? null : table.get(id);
        if (entry == null) {
            sendText(ex, 404, "application/json; charset=utf-8", "[]");
            return;
        }
        if (kind.equals("dir")) {
            List<Object> all = Json.arr(entry);
            int pageNo = Math.max(1, intParam(q.get("page"), 1));
            int size = intParam(omni.get("page_size"), 4);
            Map<String, Object> reply = Json.map("list", page(all, pageNo, size), "isDirectPlay", false);
            if (pageNo * size < all.size()) reply.put("nextPage", "dir/" + id + "?page=" + (pageNo + 1));
            sendJson(ex, 200, reply);
        } else {
            sendJson(ex, 200, entry);
        }
    }

    // ---------------------------------------------------------------- cocoa (/cocoa/hotEvents, /cocoa/getDirectory)

    private void cocoa(HttpExchange ex, String function, Map<String, String> q) throws IOException {
        if (function.equals("hotEvents")) {
            Map<String, Object> reply = Json.obj(Json.copy(cocoa.get("hotEvents")));
            long nowMin = System.currentTimeMillis() / 60000L;
            for (Object e : Json.arr(reply.get("events"))) {
                Map<String, Object> ev = Json.obj(e);
                long start = (nowMin + Json.num(ev.remove("start_offset_min"), 0)) * 60L;
                ev.put("start", utcStamp(start, "yyyyMMddHHmmss") + " +0000");
            }
            sendJson(ex, 200, reply);
        } else if (function.equals("getDirectory")) {
            List<Object> all = Json.arr(Json.obj(cocoa.get("directories")).get(q.getOrDefault("method", "")));
            if (all == null) {
                sendText(ex, 404, "application/json; charset=utf-8", "[]");
                return;
            }
            int pageNo = Math.max(1, intParam(q.get("page"), 1));
            Map<String, Object> reply = Json.map("list", page(all, pageNo, 10));
            if (pageNo * 10 < all.size()) reply.put("nextPage", pageNo + 1);
            sendJson(ex, 200, reply);
        } else {
            sendJson(ex, 404, Json.map("error", "unknown function " + function));
        }
    }

    // ---------------------------------------------------------------- channel lists (/cast/<name>.json)

    private void cast(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("cast_" + name.replace(".json", "") + ".json");
        if (!name.matches("[a-z0-9_]+\\.json") || !Files.isRegularFile(file)) {
            sendJson(ex, 404, Json.map("error", "no such list"));
            return;
        }
        sendText(ex, 200, "application/json; charset=utf-8", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- TMDB (/tmdb/3/movie/<id>/recommendations)

    private void tmdb(HttpExchange ex, String rest, Map<String, String> q) throws IOException {
        String[] parts = rest.split("/");
        // Any non-empty api_key passes this check, whereas TMDB itself checks the key and gives
        // this same 401 reply for a wrong key too.
        if (q.getOrDefault("api_key", "").isEmpty()) {
            sendJson(ex, 401, Json.map("success", false, "status_code", 7, "status_message", "Invalid API key: You must be granted a valid key."));
            return;
        }
        List<Object> ids = parts.length == 2 && parts[1].equals("recommendations")
                ? Json.arr(Json.obj(tmdb.get("recommendations")).get(parts[0])) : null;
        if (ids == null) {
            sendJson(ex, 404, Json.map("success", false, "status_code", 34, "status_message", "The resource you requested could not be found."));
            return;
        }
        int size = intParam(tmdb.get("page_size"), 2);
        int pageNo = Math.max(1, intParam(q.get("page"), 1));
        List<Object> results = new ArrayList<>();
        // Each result here carries only id, title and media_type; TMDB's own recommendation
        // results also hold further fields such as overview and poster_path, which a client
        // reading this route will not find.
        for (Object id : page(ids, pageNo, size)) {
            results.add(Json.map("id", id, "title", xtream.movieTitleByTmdb(Json.str(id)), "media_type", "movie"));
        }
        int totalPages = Math.max(1, (ids.size() + size - 1) / size);
        sendJson(ex, 200, Json.map("page", pageNo, "results", results, "total_pages", totalPages, "total_results", ids.size()));
    }

    // ---------------------------------------------------------------- DNS over HTTPS (RFC 8484)

    private void dns(HttpExchange ex, Map<String, String> q) throws IOException {
        byte[] query;
        if ("POST".equals(ex.getRequestMethod())) {
            query = body(ex);
        } else {
            try {
                query = Base64.getUrlDecoder().decode(q.getOrDefault("dns", ""));
            } catch (IllegalArgumentException e) {
                query = new byte[0];
            }
        }
        byte[] answer = dnsAnswer(query);
        if (answer == null) {
            sendText(ex, 400, "text/plain", "bad DNS message");
            return;
        }
        ex.getResponseHeaders().set("Cache-Control", "max-age=60");
        send(ex, 200, "application/dns-message", answer);
    }

    /** Answers A 127.0.0.1 for any name; other types get no answer records. */
    static byte[] dnsAnswer(byte[] q) {
        // Only the header and the first question are read. The question class and the opcode are
        // not checked, the reply is always NOERROR, and records after the question, such as an
        // EDNS OPT record, are neither parsed nor echoed. A full resolver takes all of these into
        // account.
        if (q.length < 12 || ((q[4] & 0xff) << 8 | (q[5] & 0xff)) < 1) return null;
        int p = 12;
        while (p < q.length && q[p] != 0) {
            if ((q[p] & 0xc0) != 0) return null;
            p += (q[p] & 0xff) + 1;
        }
        p++;
        if (p + 4 > q.length) return null;
        int qtype = (q[p] & 0xff) << 8 | (q[p + 1] & 0xff);
        int qend = p + 4;
        boolean a = qtype == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q[0]);
        out.write(q[1]);                      // the query's id
        out.write(0x80 | (q[2] & 0x01));      // QR, opcode 0, RD as asked
        out.write(0x80);                      // RA, rcode 0
        out.write(0);
        out.write(1);                         // one question
        out.write(0);
        out.write(a ? 1 : 0);                 // answers
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(q, 12, qend - 12);
        if (a) {
            out.write(0xc0);
            out.write(12);                    // name: pointer to the question
            out.write(0);
            out.write(1);                     // type A
            out.write(0);
            out.write(1);                     // class IN
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(60);                    // TTL 60 s
            out.write(0);
            out.write(4);
            out.write(127);
            out.write(0);
            out.write(0);
            out.write(1);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- media

    /**
     * MPEG-TS that the player prepares and plays without decoders: PAT, PMT (one ID3 metadata
     * stream on PID 0x100, also the PCR PID), then every half second an empty ID3 tag in one packet
     * with its PCR and PTS, and a last PCR at the end. Part n of a stream covers the seconds
     * [n * seconds, (n + 1) * seconds); the continuity counters run on from part to part.
     */
    static byte[] ts(int part, int seconds) {
        int samples = 2 * seconds;
        byte[] out = new byte[188 * (samples + 3)];
        // PAT: program 1 -> PMT PID 0x1000
        tsPacket(out, 0, 0x0000, part, new int[]{
                0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00,
                0x00, 0x01, 0xF0, 0x00});
        // PMT: PCR PID 0x100, stream type 0x15 (ID3) on PID 0x100
        tsPacket(out, 188, 0x1000, part, new int[]{
                0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00,
                0xE1, 0x00, 0xF0, 0x00,
                0x15, 0xE1, 0x00, 0xF0, 0x00});
        int cc = part * samples;
        for (int k = 0; k < samples; k++, cc++) {
            int at = 188 * (k + 2);
            long pts = (part * samples + k) * 45000L;
            pcrPacket(out, at, 0x100, pts, cc, 24);
            int p = at + 188 - 24;
            // PES (private stream 1, 18 bytes after its length field): data aligned, PTS only
            for (int b : new int[]{0x00, 0x00, 0x01, 0xBD, 0x00, 18, 0x84, 0x80, 0x05}) out[p++] = (byte) b;
            out[p++] = (byte) (0x21 | (pts >> 29 & 0x0E));
            out[p++] = (byte) (pts >> 22);
            out[p++] = (byte) (pts >> 14 | 1);
            out[p++] = (byte) (pts >> 7);
            out[p++] = (byte) (pts << 1 | 1);
            // an ID3v2.4 tag without frames
            for (int b : new int[]{'I', 'D', '3', 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}) out[p++] = (byte) b;
        }
        pcrPacket(out, 188 * (samples + 2), 0x100, (part + 1) * samples * 45000L, cc - 1, 0);
        return out;
    }

    private static void tsPacket(byte[] out, int at, int pid, int cc, int[] section) {
        java.util.Arrays.fill(out, at, at + 188, (byte) 0xFF);
        out[at] = 0x47;
        out[at + 1] = (byte) (0x40 | (pid >> 8 & 0x1F)); // payload unit start
        out[at + 2] = (byte) (pid & 0xFF);
        out[at + 3] = (byte) (0x10 | (cc & 0x0F));      // payload only
        out[at + 4] = 0;                                 // pointer field
        int p = at + 5;
        for (int b : section) out[p++] = (byte) b;
        int crc = crc32Mpeg(out, at + 5, section.length);
        out[p++] = (byte) (crc >>> 24);
        out[p++] = (byte) (crc >>> 16);
        out[p++] = (byte) (crc >>> 8);
        out[p] = (byte) crc;
    }

    static int crc32Mpeg(byte[] data, int off, int len) {
        int crc = 0xFFFFFFFF;
        for (int k = off; k < off + len; k++) {
            crc ^= (data[k] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /**
     * A packet whose adaptation field carries a PCR (base in 90 kHz units), stuffed so that
     * [payload] bytes of payload (the start of a PES) close the packet.
     */
    private static void pcrPacket(byte[] out, int at, int pid, long base, int cc, int payload) {
        java.util.Arrays.fill(out, at, at + 188, (byte) 0xFF);
        out[at] = 0x47;
        out[at + 1] = (byte) ((payload > 0 ? 0x40 : 0) | (pid >> 8 & 0x1F));
        out[at + 2] = (byte) (pid & 0xFF);
        out[at + 3] = (byte) ((payload > 0 ? 0x30 : 0x20) | (cc & 0x0F));
        out[at + 4] = (byte) (183 - payload);             // adaptation field length
        out[at + 5] = 0x10;                               // PCR flag
        out[at + 6] = (byte) (base >>> 25);
        out[at + 7] = (byte) (base >>> 17);
        out[at + 8] = (byte) (base >>> 9);
        out[at + 9] = (byte) (base >>> 1);
        out[at + 10] = (byte) (((base & 1) << 7) | 0x7E);
        out[at + 11] = 0;
    }

    /** A 10 s file that ends (movies, episodes, archive programmes, addon media). */
    static final byte[] VOD_TS = ts(0, 10);

    static void sendVod(HttpExchange ex) throws IOException {
        send(ex, 200, "video/mp2t", VOD_TS);
    }

    /** /media/<name>-seg<k>.ts is segment k of an HLS playlist (4 s from 4k s); any other name the 10 s file. */
    private static void sendMedia(HttpExchange ex, String path) throws IOException {
        java.util.regex.Matcher seg = java.util.regex.Pattern.compile("-seg(\\d+)\\.ts$").matcher(path);
        send(ex, 200, "video/mp2t", seg.find() ? ts(Integer.parseInt(seg.group(1)), 4) : VOD_TS);
    }

    /** A live stream: one second of ts() after the other, ten a second, until the client goes. */
    static void sendLive(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (int part = 0; ; part++) {
                out.write(ts(part, 1));
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // the server stops
        }
    }

    /** An HLS media playlist of two segments under /media/. */
    private void sendPlaylist(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.m3u8$", "").replaceAll("[^A-Za-z0-9_.-]", "_");
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int k = 0; k < 2; k++) b.append("#EXTINF:4.0,\n${base}/media/").append(name).append("-seg").append(k).append(".ts\n");
        b.append("#EXT-X-ENDLIST\n");
        sendText(ex, 200, "application/vnd.apple.mpegurl", b.toString());
    }

    /** The page a protected stream answers with: the stream address sits in data-src (read by xt.decrypt). */
    private void sendPage(HttpExchange ex, String target, String rawQuery) throws IOException {
        String url = "${base}/" + target + (rawQuery == null ? "" : "?" + rawQuery);
        sendText(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Player</title></head><body>"
                + "<video id=\"player\" data-src=\"" + url.replace("&", "&amp;").replace("\"", "&quot;") + "\" controls></video></body></html>");
    }

    /** A 1x1 grey PNG for every image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
