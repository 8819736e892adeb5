package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The YouTube part of the stub server, under /youtube: channel pages carrying ytInitialData
 * (GET /youtube/@name) and the youtubei browse, next and player replies, shaped as
 * addon/plugflix/YoutubeAddon.kt reads them, over youtube.json.
 */
final class Youtube {
    private final StubServer server;
    private final Map<String, Object> data;

    Youtube(StubServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/@")) {
            channelPage(ex, path.substring(1).split("/")[0]);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            server.sendJson(ex, 405, error(405, "POST only"));
            return;
        }
        Map<String, Object> body = StubServer.jsonBody(ex);
        switch (path) {
            case "/youtubei/v1/browse":
                browse(ex, body);
                break;
            case "/youtubei/v1/next":
                next(ex, body);
                break;
            case "/youtubei/v1/player":
                player(ex, body);
                break;
            default:
                server.sendJson(ex, 404, error(404, "Not found"));
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        return Json.map("error", Json.map("code", code, "message", msg, "status", code == 400 ? "INVALID_ARGUMENT" : "NOT_FOUND"));
    }

    private int pageSize() {
        return StubServer.intParam(data.get("page_size"), 3);
    }

    private static String token(String... parts) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(String.join("\u0001", parts).getBytes(StandardCharsets.UTF_8));
    }

    private static String[] untoken(String token) {
        try {
            return new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\u0001", -1);
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }

    private Map<String, Object> video(String id) {
        for (Object v : Json.arr(data.get("videos"))) {
            if (Json.str(Json.obj(v).get("videoId")).equals(id)) return Json.obj(v);
        }
        return null;
    }

    private static boolean isLive(Map<String, Object> v) {
        return Boolean.TRUE.equals(v.get("live"));
    }

    private static boolean isUpcoming(Map<String, Object> v) {
        return v.containsKey("upcoming_offset_min");
    }

    // ---------------------------------------------------------------- channel page

    private void channelPage(HttpExchange ex, String name) throws IOException {
        Map<String, Object> channel = Json.obj(Json.obj(data.get("channels")).get(name));
        if (channel == null) {
            server.sendText(ex, 404, "text/html; charset=utf-8", "<html><body>404 Not Found</body></html>");
            return;
        }
        List<Object> tabs = new ArrayList<>();
        boolean first = true;
        for (Object t : Json.arr(channel.get("tabs"))) {
            Map<String, Object> tab = Json.obj(t);
            String key = Json.str(tab.get("key"));
            Map<String, Object> endpoint = Json.map(
                    "clickTrackingParams", "CT-" + name + "-" + key,
                    "commandMetadata", Json.map("webCommandMetadata", Json.map(
                            "url", "/" + name + "/" + key,
                            "webPageType", "WEB_PAGE_TYPE_CHANNEL",
                            "rootVe", tab.get("rootVe"))),
                    "browseEndpoint", Json.map(
                            "browseId", tab.get("browseId"),
                            "params", tab.get("params"),
                            "canonicalBaseUrl", "/" + name));
            tabs.add(Json.map("tabRenderer", Json.map("endpoint", endpoint, "title", tab.get("title"), "selected", first)));
            first = false;
        }
        Map<String, Object> initial = Json.map(
                "contents", Json.map("twoColumnBrowseResultsRenderer", Json.map("tabs", tabs)),
                "metadata", Json.map("channelMetadataRenderer", Json.map("title", channel.get("title"), "vanityChannelUrl", "${base}/youtube/" + name)));
        // One line, so that the page's "var ytInitialData = {...};" ends at the first "};".
        String html = "<!DOCTYPE html><html><head><title>" + Json.str(channel.get("title")) + " - YouTube</title></head><body>"
                + "<script nonce=\"stub\">var ytInitialData = " + Json.write(initial) + ";</script>"
                + "<script nonce=\"stub\">var ytInitialPlayerResponse = null;</script></body></html>";
        server.sendText(ex, 200, "text/html; charset=utf-8", html);
    }

    // ---------------------------------------------------------------- browse

    private void browse(HttpExchange ex, Map<String, Object> body) throws IOException {
        String continuation = Json.str(body.get("continuation"));
        String browseId;
        String params;
        String query;
        int offset;
        if (!continuation.isEmpty()) {
            String[] t = untoken(continuation);
            if (t.length != 5 || !t[0].equals("b")) {
                server.sendJson(ex, 400, error(400, "Request contains an invalid argument."));
                return;
            }
            browseId = t[1];
            params = t[2];
            offset = StubServer.intParam(t[3], 0);
            query = t[4];
        } else {
            browseId = Json.str(body.get("browseId"));
            params = Json.str(body.get("params"));
            query = Json.str(body.get("query"));
            offset = 0;
        }
        String channelName = null;
        Map<String, Object> tab = null;
        for (Map.Entry<String, Object> c : Json.obj(data.get("channels")).entrySet()) {
            for (Object t : Json.arr(Json.obj(c.getValue()).get("tabs"))) {
                Map<String, Object> m = Json.obj(t);
                if (Json.str(m.get("browseId")).equals(browseId) && Json.str(m.get("params")).equals(params)) {
                    channelName = c.getKey();
                    tab = m;
                }
            }
        }
        if (tab == null) {
            server.sendJson(ex, 400, error(400, "Request contains an invalid argument."));
            return;
        }
        String kind = Json.str(tab.get("kind"));
        if (kind.equals("playlists")) {
            List<Object> items = new ArrayList<>();
            for (Object p : Json.arr(data.get("playlists"))) {
                Map<String, Object> pl = Json.obj(p);
                if (Json.str(pl.get("channel")).equals(channelName) && matches(Json.str(pl.get("title")), query)) {
                    items.add(Json.map("gridPlaylistRenderer", Json.map(
                            "playlistId", pl.get("playlistId"),
                            "trackingParams", "TP-" + Json.str(pl.get("playlistId")),
                            "title", Json.map("runs", List.of(Json.map("text", pl.get("title")))),
                            "videoCountShortText", Json.map("simpleText", String.valueOf(Json.arr(pl.get("videos")).size())))));
                }
            }
            Map<String, Object> grid = Json.map("gridRenderer", Json.map("items", items));
            Map<String, Object> section = Json.map("itemSectionRenderer", Json.map("contents", List.of(grid)));
            server.sendJson(ex, 200, browseReply(tab, Json.map("sectionListRenderer", Json.map("contents", List.of(section)))));
            return;
        }
        List<Object> all = new ArrayList<>();
        for (Object v : Json.arr(data.get("videos"))) {
            Map<String, Object> vid = Json.obj(v);
            boolean inTab = kind.equals("streams") ? isLive(vid) : !isLive(vid);
            if (Json.str(vid.get("channel")).equals(channelName) && inTab && matches(Json.str(vid.get("title")), query)) {
                all.add(Json.map("richItemRenderer", Json.map("content", Json.map("videoRenderer", videoRenderer(vid)))));
            }
        }
        int size = pageSize();
        List<Object> items = new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + size)));
        if (offset + size < all.size()) {
            items.add(Json.map("continuationItemRenderer", Json.map("continuationEndpoint", Json.map("continuationCommand",
                    Json.map("token", token("b", browseId, params, String.valueOf(offset + size), query), "request", "CONTINUATION_REQUEST_TYPE_BROWSE")))));
        }
        if (continuation.isEmpty()) {
            server.sendJson(ex, 200, browseReply(tab, Json.map("richGridRenderer", Json.map("contents", items))));
        } else {
            server.sendJson(ex, 200, Json.map("onResponseReceivedActions", List.of(Json.map(
                    "appendContinuationItemsAction", Json.map("continuationItems", items, "targetId", "browse-feed")))));
        }
    }

    private static boolean matches(String title, String query) {
        return query.isEmpty() || title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> browseReply(Map<String, Object> tab, Map<String, Object> content) {
        Map<String, Object> selected = Json.map("tabRenderer", Json.map("title", tab.get("title"), "selected", true, "content", content));
        return Json.map("contents", Json.map("twoColumnBrowseResultsRenderer", Json.map("tabs", List.of(selected))));
    }

    private Map<String, Object> videoRenderer(Map<String, Object> v) {
        String id = Json.str(v.get("videoId"));
        Map<String, Object> r = Json.map(
                "videoId", id,
                "trackingParams", "TP-" + id,
                "thumbnail", Json.map("thumbnails", thumbnails(id)),
                "title", Json.map("runs", List.of(Json.map("text", v.get("title")))));
        String length = Json.str(v.get("length"));
        if (!length.isEmpty()) r.put("lengthText", Json.map("simpleText", length));
        r.put("thumbnailOverlays", List.of(Json.map("thumbnailOverlayTimeStatusRenderer", Json.map(
                "style", isLive(v) ? "LIVE" : isUpcoming(v) ? "UPCOMING" : "DEFAULT",
                "text", Json.map("simpleText", isLive(v) ? "LIVE" : length)))));
        if (isUpcoming(v)) r.put("upcomingEventData", Json.map("startTime", String.valueOf(upcomingStart(v))));
        return r;
    }

    private static long upcomingStart(Map<String, Object> v) {
        return System.currentTimeMillis() / 1000L + Json.num(v.get("upcoming_offset_min"), 0) * 60L;
    }

    private static List<Object> thumbnails(String id) {
        return List.of(
                Json.map("url", "${base}/img/yt-" + id + "-default.jpg", "width", 168, "height", 94),
                Json.map("url", "${base}/img/yt-" + id + "-hq.jpg", "width", 336, "height", 188));
    }

    // ---------------------------------------------------------------- next (playlists, TV client)

    private void next(HttpExchange ex, Map<String, Object> body) throws IOException {
        String continuation = Json.str(body.get("continuation"));
        String playlistId = Json.str(body.get("playlistId"));
        int offset = 0;
        if (!continuation.isEmpty()) {
            String[] t = untoken(continuation);
            if (t.length != 3 || !t[0].equals("n")) {
                server.sendJson(ex, 400, error(400, "Request contains an invalid argument."));
                return;
            }
            playlistId = t[1];
            offset = StubServer.intParam(t[2], 0);
        }
        Map<String, Object> playlist = null;
        for (Object p : Json.arr(data.get("playlists"))) {
            if (Json.str(Json.obj(p).get("playlistId")).equals(playlistId)) playlist = Json.obj(p);
        }
        if (playlist == null) {
            server.sendJson(ex, 400, error(400, "Request contains an invalid argument."));
            return;
        }
        List<Object> ids = Json.arr(playlist.get("videos"));
        int size = pageSize();
        List<Object> items = new ArrayList<>();
        for (Object id : ids.subList(Math.min(offset, ids.size()), Math.min(ids.size(), offset + size))) {
            Map<String, Object> v = video(Json.str(id));
            if (v != null) items.add(Json.map("tileRenderer", tile(v)));
        }
        Map<String, Object> list = Json.map("items", items);
        if (offset + size < ids.size()) {
            list.put("continuations", List.of(Json.map("nextContinuationData", Json.map(
                    "continuation", token("n", playlistId, String.valueOf(offset + size))))));
        }
        if (continuation.isEmpty()) {
            Map<String, Object> shelf = Json.map("shelfRenderer", Json.map(
                    "title", Json.map("simpleText", playlist.get("title")),
                    "content", Json.map("horizontalListRenderer", list)));
            server.sendJson(ex, 200, Json.map("contents", Json.map("singleColumnWatchNextResults", Json.map(
                    "pivot", Json.map("sectionListRenderer", Json.map("contents", List.of(shelf)))))));
        } else {
            server.sendJson(ex, 200, Json.map("continuationContents", Json.map("horizontalListContinuation", list)));
        }
    }

    private Map<String, Object> tile(Map<String, Object> v) {
        String id = Json.str(v.get("videoId"));
        Map<String, Object> header = Json.map("thumbnail", Json.map("thumbnails", thumbnails(id)));
        String length = Json.str(v.get("length"));
        if (!length.isEmpty()) {
            header.put("thumbnailOverlays", List.of(Json.map("thumbnailOverlayTimeStatusRenderer", Json.map(
                    "text", Json.map("simpleText", length), "style", "DEFAULT"))));
        }
        Map<String, Object> t = Json.map(
                "contentId", id,
                "trackingParams", "TP-" + id,
                "contentType", "TILE_CONTENT_TYPE_VIDEO",
                "header", Json.map("tileHeaderRenderer", header),
                "metadata", Json.map("tileMetadataRenderer", Json.map("title", Json.map("simpleText", v.get("title")))));
        if (isUpcoming(v)) t.put("upcomingEventData", Json.map("startTime", String.valueOf(upcomingStart(v))));
        return t;
    }

    // ---------------------------------------------------------------- player

    private void player(HttpExchange ex, Map<String, Object> body) throws IOException {
        String id = Json.str(body.get("videoId"));
        Map<String, Object> v = video(id);
        if (v == null) {
            server.sendJson(ex, 200, Json.map("playabilityStatus", Json.map("status", "ERROR", "reason", "Video unavailable")));
            return;
        }
        Map<String, Object> details = Json.map("videoId", id, "title", v.get("title"), "isLive", isLive(v));
        if (isUpcoming(v)) {
            server.sendJson(ex, 200, Json.map(
                    "playabilityStatus", Json.map("status", "LIVE_STREAM_OFFLINE", "reason", "Premieres soon"),
                    "videoDetails", details));
            return;
        }
        server.sendJson(ex, 200, Json.map(
                "playabilityStatus", Json.map("status", "OK"),
                "streamingData", Json.map("expiresInSeconds", "21540", "hlsManifestUrl", "${base}/hls/yt-" + id + ".m3u8"),
                "videoDetails", details));
    }
}
