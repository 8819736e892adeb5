/*
 * STAND-IN for the native library behind com.synedor.leanback.utils.SboxNative (the JNI bridge;
 * its .so is not in the tree). It does in Java what the native side does for each "function" the
 * app sends: it makes the HTTP request through the app's own callbacks
 * (SboxCallJava.sboxJavaCall with http.get / http.post) and hands the reply back shaped as the
 * callers read it. Portal hosts come from the system property sbox.portal (comma-separated,
 * default http://127.0.0.1:18080); Xtream, plugflix and EPG calls use the base URL given in the
 * request. The URL layout is the stub server's (stubs/server/stubs/StubServer.java).
 * xt.decrypt only reads the plain data-src attribute of the stream page; it decodes no cipher.
 */
package com.synedor.leanback.utils;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SboxNative {
    private static final SboxNative INSTANCE = new SboxNative();
    private static final String OMNI_PREFIX = "omniiptv://sbox.patch.omniiptv.omnivista/";
    private static final Pattern DATA_SRC = Pattern.compile("data-src\\s*=\\s*[\"']([^\"']+)[\"']");

    public static SboxNative getInstance() {
        return INSTANCE;
    }

    /** Runs one request, e.g. {"function":"bmx.getConnector","profileId":"p1","host":"http://..."}; "" for an unknown function. */
    public String sboxJniCall(String json) {
        JSONObject req;
        String function;
        try {
            req = new JSONObject(json);
            function = req.getString("function");
        } catch (Exception e) {
            return "";
        }
        try {
            if (function.startsWith("bmx.")) return bmx(function.substring(4), req);
            if (function.startsWith("xt.")) return xtream(function.substring(3), req);
            if (function.startsWith("plugflix.")) return post(trimSlash(req.optString("bu")) + "/" + function.substring(9), req);
            switch (function) {
                case "omni.getDirectory":
                case "omni.getUrlList":
                case "omni.getRealUrl":
                    return get(omniUrl(req.optString("url")));
                case "cocoa.getDirectory":
                    return get(portal()[0] + "/cocoa/getDirectory?method=" + enc(req.optString("method"))
                            + "&type=" + req.optInt("type") + "&page=" + req.optInt("page"));
                case "cocoa.hotEvents":
                    return get(portal()[0] + "/cocoa/hotEvents");
                case "system.tmdbApiKey":
                    return System.getProperty("sbox.tmdbApiKey", "stub-tmdb-key");
                default:
                    return "";
            }
        } catch (Exception e) {
            return netErr(502, String.valueOf(e.getMessage()));
        }
    }

    // ---------------------------------------------------------------- portal

    private static String[] portal() {
        String[] hosts = System.getProperty("sbox.portal", "http://127.0.0.1:18080").split(",");
        for (int i = 0; i < hosts.length; i++) hosts[i] = trimSlash(hosts[i].trim());
        return hosts;
    }

    private String bmx(String name, JSONObject req) throws Exception {
        if (name.equals("getHostInfo")) {
            JSONArray hosts = new JSONArray();
            for (String h : portal()) hosts.put(h);
            JSONObject info = new JSONObject();
            info.put("bc", hosts);
            info.put("act", new JSONArray(hosts.toString()));
            return info.toString();
        }
        // The host each call goes to: the remembered or tried host, the watchdog URL, the EPG base.
        String host = req.optString("host", "");
        if (host.isEmpty()) host = req.optString("baseUrl", "");
        if (host.isEmpty()) host = req.optString("ub", "");
        if (host.isEmpty()) return netErr(502, "no host");
        if (!host.contains("://")) host = "http://" + host;
        return post(trimSlash(host) + "/bmx/" + name, req);
    }

    // ---------------------------------------------------------------- Xtream

    private String xtream(String name, JSONObject req) throws Exception {
        if (name.equals("decrypt")) return decrypt(req.optString("str"));
        String action;
        String idParam = null;
        boolean list = true;
        switch (name) {
            case "getLiveCategories": action = "get_live_categories"; break;
            case "getLiveChannels": action = "get_live_streams"; break;
            case "getVodCategories": action = "get_vod_categories"; break;
            case "getVods": action = "get_vod_streams"; break;
            case "getSeriesCategories": action = "get_series_categories"; break;
            case "getSeries": action = "get_series"; break;
            case "getVodInfo": action = "get_vod_info"; idParam = "vod_id"; list = false; break;
            case "getSeriesInfo": action = "get_series_info"; idParam = "series_id"; list = false; break;
            case "getEpgs": action = "get_simple_data_table"; idParam = "stream_id"; list = false; break;
            default: return "";
        }
        StringBuilder url = new StringBuilder(trimSlash(req.optString("bu")))
                .append("/player_api.php?username=").append(enc(req.optString("i")))
                .append("&password=").append(enc(req.optString("p")))
                .append("&action=").append(action);
        if (idParam != null) url.append('&').append(idParam).append('=').append(enc(req.optString("id")));
        // "c":"0" asks for every category; "cId" (or another "c") names one.
        String category = req.optString("cId", "");
        if (category.isEmpty() && !req.optString("c", "0").equals("0")) category = req.optString("c");
        if (list && !category.isEmpty()) url.append("&category_id=").append(enc(category));

        String body = get(url.toString());
        Object reply;
        try {
            reply = new JSONTokener(body).nextValue();
        } catch (Exception e) {
            return netErr(body.isEmpty() ? 502 : 500, body);
        }
        if (reply instanceof JSONObject) {
            JSONObject user = ((JSONObject) reply).optJSONObject("user_info");
            if (user != null && user.optInt("auth", 1) == 0) return netErr(401, body);
            if (((JSONObject) reply).has("netErrCode")) return body;
        }
        if (!(reply instanceof JSONArray) || !list) return body;

        // Lists: a name filter ("query") and pages ("page" from 0, "count") over the server's list.
        JSONArray all = (JSONArray) reply;
        String query = req.optString("query", "").toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.optJSONObject(i);
            if (query.isEmpty() || (item != null && item.optString("name").toLowerCase(Locale.ROOT).contains(query))) {
                found.put(all.get(i));
            }
        }
        int count = parseInt(req.optString("count", ""), 0);
        if (count <= 0) return found.toString();
        int page = Math.max(0, parseInt(req.optString("page", "0"), 0));
        JSONArray slice = new JSONArray();
        for (int i = page * count; i < Math.min(found.length(), (page + 1) * count); i++) slice.put(found.get(i));
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("page", page);
        pageInfo.put("count", count);
        pageInfo.put("total", found.length());
        pageInfo.put("totalPages", (found.length() + count - 1) / count);
        JSONObject out = new JSONObject();
        out.put("list", slice);
        out.put("pageInfo", pageInfo);
        return out.toString();
    }

    /** The stream address of a stream page: its plain data-src attribute, or "" when there is none. */
    private static String decrypt(String page) {
        Matcher m = DATA_SRC.matcher(page);
        if (!m.find()) return "";
        return m.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }

    // ---------------------------------------------------------------- HTTP through the app

    private static String omniUrl(String url) {
        if (url.startsWith(OMNI_PREFIX)) return portal()[0] + "/omni/" + url.substring(OMNI_PREFIX.length());
        return url;
    }

    /** GET through the app (http.get); the body text. */
    private static String get(String url) throws Exception {
        JSONObject call = new JSONObject();
        call.put("function", "http.get");
        call.put("url", url);
        call.put("headers", new JSONObject());
        String body = new SboxCallJava().sboxJavaCall(call.toString());
        return body == null ? "" : body;
    }

    /** POST of the request JSON through the app (http.post); the body text or {netErrCode, netErrBody}. */
    private static String post(String url, JSONObject req) throws Exception {
        JSONObject call = new JSONObject();
        call.put("function", "http.post");
        call.put("url", url);
        call.put("headers", new JSONObject());
        call.put("body", req.toString());
        call.put("contentType", "application/json; charset=utf-8");
        String body = new SboxCallJava().sboxJavaCall(call.toString());
        return body == null || body.isEmpty() ? netErr(502, "empty reply") : body;
    }

    private static String netErr(int code, String body) {
        try {
            JSONObject out = new JSONObject();
            out.put("netErrCode", code);
            out.put("netErrBody", body);
            return out.toString();
        } catch (Exception e) {
            return "{\"netErrCode\":" + code + "}";
        }
    }

    private static String trimSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
