package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The Xtream part of the stub server: player_api.php and the stream URLs, over xtream.json
 * (accounts, categories, streams, VOD and series info) and the EPG of epg.json.
 */
final class Xtream {
    private final StubServer server;
    private final Map<String, Object> data;

    Xtream(StubServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    private List<Object> list(String key) {
        return Json.arr(data.get(key));
    }

    private Map<String, Object> account(String user, String pass) {
        for (Object a : list("accounts")) {
            Map<String, Object> acc = Json.obj(a);
            if (Json.str(acc.get("username")).equals(user) && Json.str(acc.get("password")).equals(pass)) return acc;
        }
        return null;
    }

    private Map<String, Object> find(String key, String idField, String id) {
        for (Object o : list(key)) {
            if (Json.str(Json.obj(o).get(idField)).equals(id)) return Json.obj(o);
        }
        return null;
    }

    /** Entries whose category_id, or one of whose category_ids, is the given id (all when id is empty). */
    private List<Object> inCategory(String key, String categoryId) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(key)) {
            Map<String, Object> e = Json.obj(o);
            boolean match = categoryId.isEmpty() || Json.str(e.get("category_id")).equals(categoryId);
            List<Object> ids = Json.arr(e.get("category_ids"));
            if (!match && ids != null) {
                for (Object c : ids) match |= Json.str(c).equals(categoryId);
            }
            if (match) out.add(e);
        }
        return out;
    }

    String movieTitleByTmdb(String tmdbId) {
        Map<String, Object> m = find("vod_streams", "tmdb", tmdbId);
        return m == null ? "" : Json.str(m.get("name"));
    }

    // ---------------------------------------------------------------- player_api.php

    void api(HttpExchange ex, Map<String, String> q) throws IOException {
        Map<String, Object> acc = account(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
        if (acc == null) {
            server.sendJson(ex, 401, Json.map("user_info", Json.map("auth", 0)));
            return;
        }
        String action = q.getOrDefault("action", "");
        long now = System.currentTimeMillis() / 1000L;
        switch (action) {
            case "": {
                Map<String, Object> user = Json.obj(Json.copy(acc));
                user.put("auth", 1);
                // The message, active_cons and created_at values are fixed for every account in
                // this stub, whereas a real Xtream panel reports the account's own message, its
                // open connection count and its creation time.
                user.put("message", "Stub Xtream server");
                user.put("active_cons", "0");
                user.put("created_at", "1700000000");
                user.put("allowed_output_formats", List.of("m3u8", "ts"));
                Map<String, Object> srv = Json.map("url", "127.0.0.1", "port", String.valueOf(server.port()),
                        "https_port", "", "server_protocol", "http", "rtmp_port", "", "timezone", "UTC",
                        "timestamp_now", now, "time_now", StubServer.utcStamp(now, "yyyy-MM-dd HH:mm:ss"));
                server.sendJson(ex, 200, Json.map("user_info", user, "server_info", srv));
                return;
            }
            case "get_live_categories":
                server.sendJson(ex, 200, list("live_categories"));
                return;
            case "get_vod_categories":
                server.sendJson(ex, 200, list("vod_categories"));
                return;
            case "get_series_categories":
                server.sendJson(ex, 200, list("series_categories"));
                return;
            case "get_live_streams":
                server.sendJson(ex, 200, inCategory("live_streams", q.getOrDefault("category_id", "")));
                return;
            case "get_vod_streams":
                server.sendJson(ex, 200, inCategory("vod_streams", q.getOrDefault("category_id", "")));
                return;
            case "get_series":
                server.sendJson(ex, 200, inCategory("series", q.getOrDefault("category_id", "")));
                return;
            case "get_vod_info": {
                String id = q.getOrDefault("vod_id", "");
                Map<String, Object> movie = find("vod_streams", "stream_id", id);
                Map<String, Object> info = Json.obj(Json.obj(data.get("vod_info")).get(id));
                if (movie == null || info == null) {
                    server.sendJson(ex, 200, new ArrayList<>());
                    return;
                }
                info = Json.obj(Json.copy(info));
                info.put("name", movie.get("name"));
                info.put("movie_image", movie.get("stream_icon"));
                info.put("rating", movie.get("rating"));
                Map<String, Object> movieData = Json.map("stream_id", movie.get("stream_id"), "name", movie.get("name"),
                        "added", movie.get("added"), "category_id", movie.get("category_id"),
                        "container_extension", movie.get("container_extension"), "custom_sid", "",
                        "direct_source", movie.get("direct_source"));
                server.sendJson(ex, 200, Json.map("info", info, "movie_data", movieData));
                return;
            }
            case "get_series_info": {
                String id = q.getOrDefault("series_id", "");
                Map<String, Object> series = find("series", "series_id", id);
                Map<String, Object> more = Json.obj(Json.obj(data.get("series_info")).get(id));
                if (series == null || more == null) {
                    server.sendJson(ex, 200, new ArrayList<>());
                    return;
                }
                Map<String, Object> info = Json.obj(Json.copy(series));
                info.remove("num");
                info.remove("series_id");
                info.remove("category_ids");
                server.sendJson(ex, 200, Json.map("seasons", more.get("seasons"), "info", info, "episodes", more.get("episodes")));
                return;
            }
            case "get_simple_data_table": {
                Map<String, Object> ch = find("live_streams", "stream_id", q.getOrDefault("stream_id", ""));
                server.sendJson(ex, 200, Json.map("epg_listings", ch == null ? new ArrayList<>() : listings(ch, now)));
                return;
            }
            default:
                server.sendJson(ex, 200, new ArrayList<>());
        }
    }

    /** The channel's EPG as get_simple_data_table lists it; ended programmes inside the archive window have has_archive 1. */
    private List<Object> listings(Map<String, Object> ch, long now) {
        List<Object> out = new ArrayList<>();
        String epgId = Json.str(ch.get("epg_channel_id"));
        boolean archive = Json.num(ch.get("tv_archive"), 0) == 1;
        long window = Json.num(ch.get("tv_archive_duration"), 0) * 86400L;
        Base64.Encoder b64 = Base64.getEncoder();
        for (Map<String, Object> p : server.programmes(epgId, now)) {
            long start = (Long) p.get("start");
            long stop = (Long) p.get("stop");
            boolean hasArchive = archive && stop <= now && start >= now - window;
            out.add(Json.map(
                    "id", String.valueOf(start),
                    "epg_id", String.valueOf(ch.get("stream_id")),
                    "title", b64.encodeToString(Json.str(p.get("title")).getBytes(StandardCharsets.UTF_8)),
                    "lang", "en",
                    "start", StubServer.utcStamp(start, "yyyy-MM-dd HH:mm:ss"),
                    "end", StubServer.utcStamp(stop, "yyyy-MM-dd HH:mm:ss"),
                    "description", b64.encodeToString(Json.str(p.get("desc")).getBytes(StandardCharsets.UTF_8)),
                    "channel_id", epgId,
                    "start_timestamp", String.valueOf(start),
                    "stop_timestamp", String.valueOf(stop),
                    "now_playing", start <= now && now < stop ? 1 : 0,
                    "has_archive", hasArchive ? 1 : 0));
        }
        return out;
    }

    // ---------------------------------------------------------------- stream URLs

    /**
     * /live/u/p/<id>.ts, /movie/u/p/<id>.<ext>, /series/u/p/<episode id>.<ext> and
     * /timeshift/u/p/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.ts for a known account and id: a live channel
     * sends until the client goes, movies, episodes and archive programmes are the 10 s file.
     */
    void stream(HttpExchange ex, String path) throws IOException {
        String[] p = path.substring(1).split("/");
        String kind = p[0];
        int want = kind.equals("timeshift") ? 6 : 4;
        if (p.length != want) {
            server.sendText(ex, 404, "text/plain", "not found");
            return;
        }
        if (account(p[1], p[2]) == null) {
            server.sendText(ex, 401, "text/plain", "unauthorized");
            return;
        }
        String file = p[want - 1];
        String id = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
        boolean found;
        switch (kind) {
            case "live":
                found = find("live_streams", "stream_id", id) != null;
                break;
            case "movie":
                found = find("vod_streams", "stream_id", id) != null;
                break;
            case "series":
                found = episodeExists(id);
                break;
            default:
                found = timeshiftOk(id, p[3], p[4]);
        }
        if (!found) {
            server.sendText(ex, 404, "text/plain", "not found");
            return;
        }
        if (kind.equals("live")) StubServer.sendLive(ex);
        else StubServer.sendVod(ex);
    }

    private boolean episodeExists(String id) {
        for (Object s : Json.obj(data.get("series_info")).values()) {
            for (Object season : Json.obj(Json.obj(s).get("episodes")).values()) {
                for (Object e : Json.arr(season)) {
                    if (Json.str(Json.obj(e).get("id")).equals(id)) return true;
                }
            }
        }
        return false;
    }

    /** The channel has an archive, the start lies in its window and the duration is positive. */
    private boolean timeshiftOk(String id, String minutes, String start) {
        Map<String, Object> ch = find("live_streams", "stream_id", id);
        if (ch == null || Json.num(ch.get("tv_archive"), 0) != 1 || Json.num(minutes, 0) <= 0) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            long t = f.parse(start).getTime() / 1000L;
            long now = System.currentTimeMillis() / 1000L;
            return t <= now && t >= now - Json.num(ch.get("tv_archive_duration"), 0) * 86400L;
        } catch (ParseException e) {
            return false;
        }
    }
}
