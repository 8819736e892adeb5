/*
 * Turns answers from a native backend into catalog data for the app: collection lists, content
 * pages, search results, detail fields, seasons and finally a playable stream address. fetchList,
 * fetchPage, fetchStream and resolveUrls with seasons each build a JSON request holding a function
 * name, baseUrl as bu, the current langCode value and a fixed app tag. They pass it to
 * SboxNative.sboxJniCall and reshape the returned items by adding url, cardType and this instance
 * under addon. resolveLink takes a chosen item, looks up its server_id in the static secInfo,
 * fetches the stream address over HTTP, resolves its host and rewrites the address for the player.
 * secInfo must already hold that server's entry when resolveLink runs, or the result is empty.
 */
package addon.plugflix;

import android.net.Uri;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.channels.ConfigManager;
import app.httpproxy.DefaultOptionsConfigurator;
import app.httpproxy.ProxyClient;
import app.sbox.mobile.trezorx.R;
import app.sbox.mobile.trezorx.SboxApplication;

import com.synedor.leanback.utils.SboxNative;

import java.io.File;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.dnsoverhttps.DnsOverHttps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sbox.mobile.trezorx.util.CoroutineUtils;

public final class PlugflixAddon extends BaseAddon {
   public static final PlugflixAddon.Companion Companion;
   /**
    * Sent as lang in each plugflix request; it starts from the plugLangCode app-config entry, or
    * empty when that entry is missing, null or unreadable, and is read fresh each time a request
    * is built.
    */
   public static final ParcelableSnapshotMutableState<String> langCode;
   /**
    * Starts from plugLangName in the app config, or stays empty; the request code in this class
    * never reads it, it is only exposed through getLangName.
    */
   public static final ParcelableSnapshotMutableState<String> langName;
   /**
    * per-server settings keyed by server_id and replaced as a whole through setSecInfo;
    * resolveLink reads secLevel, cotPc and pfxInfo from it
    */
   public static JSONObject secInfo;
   /**
    * Sent as bu with every plugflix request this instance makes, so one instance talks to one
    * backend base.
    */
   public final String baseUrl;
   /**
    * Created lazily and only read or written inside the synchronized getSharedCache.
    */
   private static Cache sharedCache;

   static {
      // Left empty unless plugLangName is present and readable, since the catch below leaves it
      // untouched.
      String name = "";
      Companion = new PlugflixAddon.Companion();
      ConfigManager.Companion configManager = ConfigManager.Companion;
      JSONObject config = configManager.getInstance().getAppConfig();

      String code;
      try {
         if (!config.isNull("plugLangCode")) {
            code = config.getString("plugLangCode");
         } else {
            code = "";
         }
      } catch (Exception ex) {
         code = "";
      }

      // With structural equality, writing a string equal to the current one is not treated as a
      // change by snapshot observers.
      langCode = (ParcelableSnapshotMutableState<String>) SnapshotStateKt.mutableStateOf(code, SnapshotStateKt.structuralEqualityPolicy());
      JSONObject nameConfig = configManager.getInstance().getAppConfig();

      try {
         if (!nameConfig.isNull("plugLangName")) {
            name = nameConfig.getString("plugLangName");
         }
      } catch (Exception ex) {
      }

      langName = (ParcelableSnapshotMutableState<String>) SnapshotStateKt.mutableStateOf(name, SnapshotStateKt.structuralEqualityPolicy());
      // Starts with no server entries, so resolveLink returns an empty result until setSecInfo
      // supplies them.
      secInfo = new JSONObject();
   }

   public PlugflixAddon(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   /**
    * The url argument is itself a JSON string; an unparsable one or one without id falls back to
    * the home collection, while an explicit empty id returns the empty list without any native
    * call. The result holds list and, when the answer has usable genres, genres.
    */
   @Override
   public final JSONObject fetchList(String url) {
      try {
         JSONObject result = new JSONObject();
         ArrayList<JSONObject> list = new ArrayList<>();
         result.put("list", list);

         JSONObject params;
         try {
            params = new JSONObject(url);
         } catch (Exception ex) {
            params = new JSONObject();
         }

         String id;
         try {
            if (!params.isNull("id")) {
               id = params.getString("id");
            } else {
               id = "home";
            }
         } catch (Exception ex) {
            id = "home";
         }

         if (id.length() == 0) {
            return result;
         }

         // Only genres of the home collection are flagged to open in a sub-browser; other
         // collections set useSubBrowser false.
         boolean isHome = id.equals("home");
         JSONObject request = new JSONObject().put("function", "plugflix.getCollections");
         request.put("bu", baseUrl);
         request.put("lang", langCode.getValue());
         request.put("app", "trezorx_m");
         request.put("id", id);
         SboxNative sboxNative = SboxNative.getInstance();
         String requestJson = request.toString();
         String response = sboxNative.sboxJniCall(requestJson);

         JSONObject respObj;
         JSONArray items;
         int length;
         try {
            respObj = new JSONObject(response);
            // Defaults to 0, so an answer with no readable result counts as success; any non-zero
            // result returns the empty list.
            int code = 0;
            try {
               code = respObj.getInt("result");
            } catch (Exception ex) {
            }

            if (code != 0) {
               return result;
            }

            items = respObj.getJSONArray("list");
            length = items.length();
         } catch (Exception ex) {
            return result;
         }

         for (int index = 0; index < length; index++) {
            // An item without id makes get throw, so that item alone is dropped and the loop goes
            // on.
            try {
               JSONObject item = items.getJSONObject(index);
               JSONObject itemUrl = new JSONObject();
               // The item's url becomes the same JSON shape this method parses, so choosing an
               // item feeds its id back in; an id of 42 gives the url {"id":"42"}, a string even
               // for a numeric id.
               itemUrl.put("id", item.get("id").toString());
               item.put("url", itemUrl.toString());
               item.put("addon", this);
               list.add(item);
            } catch (Exception ex) {
            }
         }

         // A missing or unreadable genres array just leaves genres out of the result; the list is
         // still returned.
         try {
            JSONArray genreArray = respObj.getJSONArray("genres");
            ArrayList<JSONObject> genres = new ArrayList<>();
            int genreCount = genreArray.length();

            for (int index = 0; index < genreCount; index++) {
               try {
                  JSONObject genre = genreArray.getJSONObject(index);
                  JSONObject genreUrl = new JSONObject();
                  genreUrl.put("id", genre.get("id").toString());
                  genre.put("url", genreUrl.toString());
                  genre.put("addon", this);
                  genre.put("useSubBrowser", isHome);
                  genres.add(genre);
               } catch (Exception ex) {
               }
            }

            if (!genres.isEmpty()) {
               result.put("genres", genres);
            }
         } catch (Exception ex) {
         }

         return result;
      } catch (Throwable thrown) {
         // Any Throwable, checked or not, escapes unchanged even though the method declares no
         // checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Takes a JSON url with id and optional page and returns list plus, when the backend supplies
    * nextPage, a nextPage object equal to the parsed url with page replaced. For instance
    * {"id":"7"} with an answer nextPage of 2 gives nextPage {"id":"7","page":2}. A missing or
    * empty id returns the empty list without a native call.
    */
   @Override
   public final JSONObject fetchPage(String url) {
      try {
         JSONObject result = new JSONObject();
         ArrayList<JSONObject> list = new ArrayList<>();
         result.put("list", list);

         JSONObject params;
         try {
            params = new JSONObject(url);
         } catch (Exception ex) {
            params = new JSONObject();
         }

         String id;
         try {
            if (!params.isNull("id")) {
               id = params.getString("id");
            } else {
               id = "";
            }
         } catch (Exception ex) {
            id = "";
         }

         if (id.length() == 0) {
            return result;
         }

         JSONObject request = new JSONObject().put("function", "plugflix.getContents");
         request.put("bu", baseUrl);
         request.put("lang", langCode.getValue());
         request.put("app", "trezorx_m");
         request.put("id", id);
         // A page value that is not an int throws here, outside the inner catches, and reaches the
         // caller through sneakyThrow.
         if (params.has("page")) {
            request.put("page", params.getInt("page"));
         }

         SboxNative sboxNative = SboxNative.getInstance();
         String requestJson = request.toString();
         String response = sboxNative.sboxJniCall(requestJson);

         try {
            JSONObject respObj = new JSONObject(response);
            int code = 0;
            try {
               code = respObj.getInt("result");
            } catch (Exception ex) {
            }

            if (code != 0) {
               return result;
            }

            JSONArray items = respObj.getJSONArray("list");
            int length = items.length();

            for (int index = 0; index < length; index++) {
               try {
                  JSONObject item = items.getJSONObject(index);
                  item.put("cardType", "poster");
                  item.put("addon", this);

                  // media_url is moved to url; when it is missing or null, put with null leaves
                  // the item with neither key.
                  String mediaUrl = null;
                  try {
                     if (!item.isNull("media_url")) {
                        mediaUrl = item.getString("media_url");
                     }
                  } catch (Exception ex) {
                  }

                  item.put("url", mediaUrl);
                  item.remove("media_url");
                  list.add(item);
               } catch (Exception ex) {
               }
            }

            // getInt throws when nextPage is absent; the catch below keeps the items already added
            // but leaves nextPage out, so a missing nextPage ends paging.
            params.put("page", respObj.getInt("nextPage"));
            result.put("nextPage", params);
         } catch (Exception ex) {
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final JSONObject resolveLink(JSONObject content) {
      JSONObject result = new JSONObject();

      try {
         String serverId;
         try {
            if (!content.isNull("server_id")) {
               serverId = content.getString("server_id");
            } else {
               serverId = null;
            }
         } catch (Exception ex) {
            serverId = null;
         }

         JSONObject serverInfo = PlugflixAddon.secInfo.getJSONObject(serverId);

         // A missing or unreadable secLevel stays 0, which skips all resolving below.
         int secLevel = 0;
         try {
            secLevel = serverInfo.getInt("secLevel");
         } catch (Exception ex) {
         }

         String cookie;
         try {
            if (!serverInfo.isNull("cotPc")) {
               cookie = serverInfo.getString("cotPc");
            } else {
               cookie = "";
            }
         } catch (Exception ex) {
            cookie = "";
         }

         JSONObject pfxInfo;
         try {
            if (!serverInfo.isNull("pfxInfo")) {
               pfxInfo = serverInfo.getJSONObject("pfxInfo");
            } else {
               pfxInfo = null;
            }
         } catch (Exception ex) {
            pfxInfo = null;
         }

         if (secLevel > 0) {
            String streamUrl = content.getString("url");
            JSONObject options = new JSONObject();
            options.put("url", streamUrl);
            // Redirects are turned off in the client options; the isRedirect branch below then
            // takes the address from the Location header of this answer.
            options.put("followRedirects", false);
            if (pfxInfo != null) {
               options.put("pfxInfo", pfxInfo);
            }

            if (cookie.length() > 0) {
               // A cotPc of abc becomes the header value cot_pc=abc; an empty cotPc leaves the
               // Cookie header empty.
               cookie = "cot_pc=" + cookie;
            }

            OkHttpClient client = ProxyClient.getInstance().buildClient(options, DefaultOptionsConfigurator.DEFAULT);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("Cookie", cookie);
            requestBuilder.url(streamUrl);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();

            // A successful answer that is not HTML keeps the original streamUrl, as does any other
            // status.
            if (response.isSuccessful()) {
               try {
                  String contentType = response.header("Content-Type");
                  // an HTML answer carries the encrypted stream address in its body
                  if (StringsKt.contains(contentType, "text/html", false)) {
                     ResponseBody body = response.body();
                     byte[] bytes = body.bytes();

                     // each failing decoder falls through to the next; the last one builds a plain
                     // String with the UTF-8 charset, so some text always reaches xt.decrypt
                     try {
                        streamUrl = CoroutineUtils.forceUTF16(bytes);
                     } catch (Exception ex) {
                        try {
                           streamUrl = CoroutineUtils.forceUTF8(bytes);
                        } catch (Exception ex2) {
                           Charset charset = Charsets.UTF_8;
                           streamUrl = new String(bytes, charset);
                        }
                     }

                     JSONObject decryptRequest = new JSONObject();
                     decryptRequest.put("function", "xt.decrypt");
                     decryptRequest.put("str", streamUrl);
                     SboxNative sboxNative = SboxNative.getInstance();
                     String decryptJson = decryptRequest.toString();
                     streamUrl = sboxNative.sboxJniCall(decryptJson);
                  }
               } catch (Exception ex) {
               }
            } else if (response.isRedirect()) {
               // A redirect without Location leaves streamUrl null, so the URL parse below throws
               // and the result stays empty.
               streamUrl = response.header("Location");
            }

            response.close();
            // If decryption returned text that is not a URL, this throws and the whole result
            // stays empty.
            String host = new URL(streamUrl).getHost();

            // resolve the host through DNS over HTTPS, keeping the plain host on failure
            try {
               // The client for the lookup is built from the item's own JSON as options, not from
               // the options used for the stream request.
               OkHttpClient baseClient = ProxyClient.getInstance().buildClient(content, DefaultOptionsConfigurator.DEFAULT);
               Cache cache = getSharedCache();
               OkHttpClient.Builder cachedBuilder = baseClient.newBuilder();
               cachedBuilder.cache(cache);
               OkHttpClient cachedClient = cachedBuilder.build();
               // the resolver address is the sbox.doh setting
               HttpUrl dnsUrl = HttpUrl.get(System.getProperty("sbox.doh", "https://1.1.1.1/dns-query"));
               DnsOverHttps.Builder dnsBuilder = new DnsOverHttps.Builder();
               dnsBuilder.client(cachedClient);
               dnsBuilder.url(dnsUrl);
               dnsBuilder.systemDns(Dns.SYSTEM);
               dnsBuilder.includeIPv6(false);
               DnsOverHttps dns = dnsBuilder.build();
               // includeIPv6 is false, so the first IPv4 address wins; an empty answer throws on
               // get(0) and the plain host name is kept.
               host = dns.lookup(host).get(0).getHostAddress();
            } catch (Exception ex) {
            }

            // scheme, host name and port are the settings sbox.http3.scheme, sbox.plugflix.host and
            // sbox.http3.port
            String plugflixHost = System.getProperty("sbox.plugflix.host", "plugflix.net");
            // Scheme and authority are replaced while path and query are kept, then every
            // /live/play occurrence is cut from the whole string, so a path /live/play/abc ends as
            // /abc.
            Uri.Builder builder = Uri.parse(streamUrl).buildUpon();
            builder.scheme(System.getProperty("sbox.http3.scheme", "http3"));
            builder.encodedAuthority(plugflixHost + ":" + System.getProperty("sbox.http3.port", "8889"));
            String builtUrl = builder.build().toString();
            String playUrl = builtUrl.replace("/live/play", "");
            JSONObject param = new JSONObject();
            // Pairs the host name now in url with the address found above, or with the original
            // host name when the lookup failed, in MAP rule form.
            param.put("host_resolver_rules", "MAP " + plugflixHost + " " + host);
            result.put("url", playUrl);
            result.put("param", param);
            if (pfxInfo != null) {
               result.put("pfxInfo", pfxInfo);
            }

            // the player sends the same cookie with the stream requests
            if (cookie.length() > 0) {
               result.put("headers", new JSONObject().put("Cookie", cookie));
            }
         }
      } catch (Exception ex) {
      }

      return result;
   }

   @Override
   public final JSONObject resolveUrls(JSONObject content, boolean withSeasons) throws JSONException {
      JSONObject result = new JSONObject();
      String tags = "";

      if (withSeasons) {
         JSONObject mediaInfo = new JSONObject();

         String id;
         try {
            if (!content.isNull("id")) {
               id = content.getString("id");
            } else {
               id = "";
            }
         } catch (Exception ex) {
            id = "";
         }

         JSONObject request = new JSONObject();
         request.put("function", "plugflix.getMediaInfo");
         request.put("bu", baseUrl);
         request.put("lang", langCode.getValue());
         request.put("app", "trezorx_m");
         request.put("id", id);
         SboxNative sboxNative = SboxNative.getInstance();
         String requestJson = request.toString();
         String response = sboxNative.sboxJniCall(requestJson);

         ArrayList<JSONObject> seasons;
         JSONArray seasonArray;
         int seasonCount;
         try {
            JSONObject respObj = new JSONObject(response);
            seasons = new ArrayList<>();
            seasonArray = respObj.getJSONArray("seasons");
            seasonCount = seasonArray.length();
         } catch (Exception ex) {
            // An unparsable answer or one without a seasons array returns an empty object; the
            // result code is not checked in this mode.
            return mediaInfo;
         }

         for (int index = 0; index < seasonCount; index++) {
            JSONObject season;
            try {
               season = seasonArray.getJSONObject(index);
            } catch (Exception ex) {
               continue;
            }

            String seasonName;
            try {
               if (!season.isNull("name")) {
                  seasonName = season.getString("name");
               } else {
                  seasonName = "";
               }
            } catch (Exception ex) {
               seasonName = "";
            }

            ArrayList<JSONObject> episodes;
            JSONArray episodeArray;
            int episodeCount;
            try {
               episodes = new ArrayList<>();
               episodeArray = season.getJSONArray("episodes");
               episodeCount = episodeArray.length();
            } catch (Exception ex) {
               continue;
            }

            // a failing episode drops the whole season
            try {
               // Episodes are reshaped like poster items but as nbanner cards, each carrying the
               // season's name.
               for (int episodeIndex = 0; episodeIndex < episodeCount; episodeIndex++) {
                  JSONObject episode = episodeArray.getJSONObject(episodeIndex);
                  episode.put("cardType", "nbanner");
                  episode.put("addon", this);
                  episode.put("seasonName", seasonName);

                  String mediaUrl = null;
                  try {
                     if (!episode.isNull("media_url")) {
                        mediaUrl = episode.getString("media_url");
                     }
                  } catch (Exception ex) {
                  }

                  episode.put("url", mediaUrl);
                  episode.remove("media_url");
                  episodes.add(episode);
               }

               // A season with no episodes is left out.
               if (!episodes.isEmpty()) {
                  JSONObject seasonEntry = new JSONObject();
                  // getString throws when the season has no name, so such a season is dropped with
                  // its episodes despite the empty seasonName fallback.
                  seasonEntry.put("name", season.getString("name"));

                  String shortName;
                  try {
                     if (!season.isNull("name")) {
                        shortName = season.getString("name");
                     } else {
                        shortName = "shortName";
                     }
                  } catch (Exception ex) {
                     shortName = "shortName";
                  }

                  seasonEntry.put("shortName", shortName);
                  seasonEntry.put("list", episodes);
                  seasons.add(seasonEntry);
               }
            } catch (Exception ex) {
            }
         }

         try {
            if (!seasons.isEmpty()) {
               mediaInfo.put("seasons", seasons);
            }
            return mediaInfo;
         } catch (Exception ex) {
         }

         return mediaInfo;
      }

      // The plot prefers regularSynopsis and falls back to synopsis only when the first is
      // missing, null or empty.
      String plot;
      try {
         if (!content.isNull("regularSynopsis")) {
            plot = content.getString("regularSynopsis");
         } else {
            plot = "";
         }
      } catch (Exception ex) {
         plot = "";
      }

      if (plot.length() == 0) {
         try {
            if (!content.isNull("synopsis")) {
               plot = content.getString("synopsis");
            } else {
               plot = "";
            }
         } catch (Exception ex) {
            plot = "";
         }
      }

      if (plot.length() > 0) {
         result.put("plot", plot);
      }

      try {
         result.put("year", String.valueOf(content.getInt("releaseYear")));
      } catch (Exception ex) {
      }

      try {
         result.put("rating", content.getJSONObject("rating").getInt("id"));
      } catch (Exception ex) {
      }

      try {
         // Integer division drops the remainder, so a runtime of 5430 gives 90.
         result.put("duration", content.getInt("runtime") / 60);
      } catch (Exception ex) {
      }

      try {
         // The label joins the localized season string, a space and seasonCount; a missing
         // seasonCount leaves the label out.
         result.put("numSeasonsLabel",
               SboxApplication.companion.getAppContext().getString(R.string.season) + " " + content.getInt("seasonCount"));
      } catch (Exception ex) {
      }

      String type;
      try {
         if (!content.isNull("type")) {
            type = content.getString("type");
         } else {
            type = "";
         }
      } catch (Exception ex) {
         type = "";
      }

      // episodes use the interesting moment; others fall back to it without story art
      String fanArt = "";
      if (!type.equals("episode")) {
         try {
            fanArt = content.getJSONObject("storyArt").getString("_665x375");
         } catch (Exception ex) {
            fanArt = "";
         }
      }

      if (fanArt.length() == 0) {
         try {
            fanArt = content.getJSONObject("interestingMoment").getString("_665x375");
         } catch (Exception ex) {
            fanArt = "";
         }
      }

      if (fanArt.length() > 0) {
         result.put("fanArt", fanArt);
      }

      try {
         // Taken from the _550x124 entry of artWorkByType; left out when either is missing.
         result.put("brandArt", content.getJSONObject("artWorkByType").getString("_550x124"));
      } catch (Exception ex) {
      }

      JSONArray genreArray;
      try {
         genreArray = content.getJSONArray("genres");
      } catch (Exception ex) {
         genreArray = new JSONArray();
      }

      int genreCount = genreArray.length();
      // Entries are joined with a trailing separator that the regex below strips, so A and B give
      // A, B, and then A, B; an entry that fails getString is skipped.
      String genres = "";
      for (int index = 0; index < genreCount; index++) {
         try {
            genres = genres + genreArray.getString(index) + ", ";
         } catch (Exception ex) {
         }
      }

      if (genres.length() > 0) {
         // The $ anchor makes only the final separator go, leaving inner ones in place.
         result.put("genres", new Regex(", $").replace(genres, ""));
      }

      JSONArray castArray;
      try {
         castArray = content.getJSONArray("casts");
      } catch (Exception ex) {
         castArray = new JSONArray();
      }

      int castCount = castArray.length();
      String actors = "";
      for (int index = 0; index < castCount; index++) {
         try {
            actors = actors + castArray.getString(index) + ", ";
         } catch (Exception ex) {
         }
      }

      if (actors.length() > 0) {
         result.put("actor", new Regex(", $").replace(actors, ""));
      }

      JSONArray directorArray;
      try {
         directorArray = content.getJSONArray("directors");
      } catch (Exception ex) {
         directorArray = new JSONArray();
      }

      int directorCount = directorArray.length();
      String directors = "";
      for (int index = 0; index < directorCount; index++) {
         try {
            directors = directors + directorArray.getString(index) + ", ";
         } catch (Exception ex) {
         }
      }

      if (directors.length() > 0) {
         result.put("director", new Regex(", $").replace(directors, ""));
      }

      JSONArray tagArray;
      try {
         tagArray = content.getJSONArray("tags");
      } catch (Exception ex) {
         tagArray = new JSONArray();
      }

      int tagCount = tagArray.length();
      for (int index = 0; index < tagCount; index++) {
         try {
            // Tags are joined with a bullet between spaces, and the trailing one is removed the
            // same way as for genres.
            tags = tags + tagArray.getString(index) + " \u2022 ";
         } catch (Exception ex) {
         }
      }

      if (tags.length() > 0) {
         result.put("tags", new Regex(" \u2022 $").replace(tags, ""));
      }

      return result;
   }

   @Override
   public final JSONObject fetchStream(JSONObject params) throws JSONException {
      JSONObject result = new JSONObject();
      ArrayList<JSONObject> list = new ArrayList<>();
      result.put("list", list);

      String query;
      try {
         if (!params.isNull("query")) {
            query = params.getString("query");
         } else {
            query = "";
         }
      } catch (Exception ex) {
         query = "";
      }

      if (query.length() == 0) {
         return result;
      }

      JSONObject request = new JSONObject().put("function", "plugflix.search");
      request.put("bu", baseUrl);
      request.put("lang", langCode.getValue());
      request.put("app", "trezorx_m");
      request.put("query", query);

      String searchType;
      try {
         if (!params.isNull("searchType")) {
            searchType = params.getString("searchType");
         } else {
            searchType = "both";
         }
      } catch (Exception ex) {
         searchType = "both";
      }

      request.put("type", searchType);
      SboxNative sboxNative = SboxNative.getInstance();
      String requestJson = request.toString();
      String response = sboxNative.sboxJniCall(requestJson);

      JSONArray items;
      int length;
      try {
         JSONObject respObj = new JSONObject(response);
         int code = 0;
         try {
            code = respObj.getInt("result");
         } catch (Exception ex) {
         }

         // As in fetchList, a missing result counts as 0 and any other value returns the empty
         // list.
         if (code != 0) {
            return result;
         }

         items = respObj.getJSONArray("list");
         length = items.length();
      } catch (Exception ex) {
         return result;
      }

      for (int index = 0; index < length; index++) {
         try {
            JSONObject item = items.getJSONObject(index);
            item.put("cardType", "poster");
            item.put("addon", this);

            String mediaUrl = null;
            try {
               // Missing or null media_url leaves url unset on the item, since put with null
               // removes the key.
               if (!item.isNull("media_url")) {
                  mediaUrl = item.getString("media_url");
               }
            } catch (Exception ex) {
            }

            item.put("url", mediaUrl);
            item.remove("media_url");
            list.add(item);
         } catch (Exception ex) {
         }
      }

      return result;
   }

   @Override
   public final boolean isContentReady(JSONObject content) {
      // Reports every item ready, whatever its content.
      return true;
   }

   // one disk cache per process for the okhttpcache directory
   public static synchronized Cache getSharedCache() {
      if (sharedCache == null) {
         // The synchronized null check creates the cache once; its size cap is 10 × 1024 × 1024 =
         // 10,485,760 bytes under okhttpcache in the app cache directory.
         sharedCache = new Cache(new File(SboxApplication.companion.getAppContext().getCacheDir(), "okhttpcache"), 10L * 1024 * 1024);
      }
      return sharedCache;
   }

   // rethrows checked exceptions from methods that do not declare them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original Throwable is thrown as is; the declared return
      // type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }

   // the accessors are statics of PlugflixAddon itself, so Kotlin and Java call them the same way
   public static final class Companion {
   }

   public static ParcelableSnapshotMutableState<String> getLangCode() {
      return PlugflixAddon.langCode;
   }

   public static ParcelableSnapshotMutableState<String> getLangName() {
      return PlugflixAddon.langName;
   }

   /**
    * Returns the live object, so edits made through it are seen by the next resolveLink call
    * without setSecInfo.
    */
   public static JSONObject getSecInfo() {
      return PlugflixAddon.secInfo;
   }

   /**
    * resolveLink reads the field at call time, so a new object takes effect on its next call.
    */
   public static void setSecInfo(JSONObject secInfo) {
      PlugflixAddon.secInfo = secInfo;
   }
}
