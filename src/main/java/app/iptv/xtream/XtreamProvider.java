/*
 * Turns an account JSON object (urlbase, userName, passwd, and optionally key, secLevel, fileName,
 * epgType) into request parameters for XtreamRequests.request, then reshapes the server's reply
 * into the JSON items the app uses. fetchEpg builds one channel's programme list and adds
 * timeshift URLs for archived entries. getLiveChannels and getLiveCategories first read a cache
 * file under the app's files directory when sav is true, and otherwise send a request and write
 * the reply to that file. A reply carrying netErrCode is passed to ChannelManager's tempJson and
 * gives an empty list, while many per-entry failures are caught so that only the bad entry is
 * dropped.
 */
package app.iptv.xtream;

import app.sbox.mobile.trezorx.SboxApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channels.ChannelManager;
import app.channels.ConfigManager;

import app.sbox.mobile.trezorx.util.XtreamRequests;

import app.sbox.mobile.trezorx.util.CoroutineUtils;
import app.sbox.mobile.trezorx.util.FileUtils;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Has no fields, so each call depends only on its arguments and on the ipAddress shared through
 * ConfigManager's instance.
 */
public final class XtreamProvider extends RequestHandler {

    /**
     * Returns an object with total_items, total_pages and list only when the reply holds at least
     * one listing, and an empty object otherwise. ch must carry id, and its optional useRedirect
     * flag is copied onto every entry.
     */
    @Override
    public final JSONObject fetchEpg(JSONObject it, JSONObject ch) {
        JSONObject rs = new JSONObject();
        // Without all three credential keys no request is made and the empty object is returned.
        if (!it.has("urlbase") || !it.has("userName") || !it.has("passwd")) return rs;

        String pfxKey;
        // pfxKey falls back to an empty string when key is null or cannot be read, and it is
        // stamped as xtKey on every entry.
        try {pfxKey = it.isNull("key") ? "" : it.getString("key");} catch(Exception ex) {pfxKey = ""; }

        JSONObject requestParams = new JSONObject();
        String ch_id;
        try {
            ch_id = ch.getString("id");

            requestParams.put("function", "xt.getEpgs");
            requestParams.put("bu", it.getString("urlbase"));
            requestParams.put("i", it.getString("userName"));
            requestParams.put("p", it.getString("passwd"));
        }
        catch(Exception ignored) {
            return rs;
        }
        // secLevel defaults to 0 when it is missing or not readable as an int.
        int secLevel2 = 0;
        try {secLevel2 = it.getInt("secLevel");} catch(Exception ignore) {}
        try {
            requestParams.put("secLevel", secLevel2);
            requestParams.put("ip", ConfigManager.Companion.getInstance().ipAddress);
            requestParams.put("id", ch_id);
        }
        catch(Exception ignored) {
            return rs;
        }
        // The pfxKey parameter is added only if reading key succeeds, and a failure leaves it out
        // rather than aborting the request.
        try {requestParams.put("pfxKey",it.getString("key"));} catch(Exception ignore) {}

        String urlBase;
        String login;
        String pwd;
        JSONObject epgD;
        try {
            urlBase = it.getString("urlbase");
            login = it.getString("userName");
            pwd = it.getString("passwd");

            // Unlike the other failures in this method, a JSONException from reading the
            // credentials or from the request is rethrown as an unchecked RuntimeException.
            epgD = XtreamRequests.request(requestParams, 0);
        }
        catch(JSONException ex) {
            throw new RuntimeException(ex);
        }

        JSONArray epg_i;
        ArrayList<JSONObject> epg;
        try {
            // A reply without an epg_listings array gives the empty result.
            epg_i = epgD.getJSONArray("epg_listings");
            epg = new ArrayList<>();
        }
        catch(Exception ignored) {
            return rs;
        }
        for (int i = 0, sz = epg_i.length(); i < sz; i++) {
            try {
                JSONObject epgItem = epg_i.getJSONObject(i);
                JSONObject ei = new JSONObject();

                // id is read through toString, so both numeric and string ids are accepted.
                String id = epgItem.get("id").toString();
                String title = epgItem.getString("title");
                String description;
                // A null description becomes empty, and an empty decoded description leaves the
                // desc key out.
                if(epgItem.isNull("description"))
                    description = "";
                else
                    description = epgItem.getString("description");

                CoroutineUtils.Companion decoder = CoroutineUtils.Companion;
                try {
                    // The title and description go through CoroutineUtils.Companion.decode and the
                    // resulting bytes are read as UTF-8. Any failure in decoding, or in parsing
                    // the timestamps below, drops the whole listing.
                    title = new String(decoder.decode(title), Charsets.UTF_8);
                    ei.put("id",id);
                    ei.put("channelId",ch_id);
                    ei.put("title", title);
                    // The server gives seconds and the app stores milliseconds, so for example
                    // 1700000000 becomes 1700000000000.
                    long sts = Long.parseLong(epgItem.get("start_timestamp").toString())*1000;
                    ei.put("startUtcMs", sts);
                    ei.put("endUtcMs", Long.parseLong(epgItem.get("stop_timestamp").toString())*1000);

                    description = new String(decoder.decode(description), Charsets.UTF_8);
                    if(!description.isEmpty())
                        ei.put("desc", description);

                    // Archive fields are added only when has_archive reads as a nonzero int, and a
                    // missing or non-int value counts as no archive.
                    int hasArch = 0;
                    try{hasArch = epgItem.getInt("has_archive");} catch (Exception ignored) {};
                    if(hasArch != 0) {
                        try {
                            ei.put("type", "tv_archive");
                            String time_str = epgItem.get("start_timestamp").toString();
                            // The start text is reshaped for the timeshift path: for example "X
                            // 18:30:00" splits on the space and then on the colons to give
                            // "X:18-30".
                            time_str = epgItem.get("start").toString();
                            try {
                                // "date time" becomes "date:hour-minute"
                                List<String> times = StringsKt.split(time_str, new String[]{" "}, false, 0);
                                time_str = times.get(0) + ":";
                                List<String> hourMinute = StringsKt.split(times.get(1), new String[]{":"}, false, 0);
                                time_str = time_str + hourMinute.get(0) + '-' + hourMinute.get(1);
                            }
                            catch(Exception ignored) {}

                            // Length in whole minutes, rounded down by integer division: for
                            // example stop minus start of 5400 seconds gives 90.
                            long del = (epgItem.getLong("stop_timestamp") - epgItem.getLong("start_timestamp"))/60;
                            // The URL takes the form
                            // urlbase/timeshift/user/pass/minutes/start/channelId.ts. If any
                            // archive step throws, the listing is skipped entirely rather than
                            // kept without archive data.
                            ei.put("url", urlBase + "/timeshift/" + login + '/' + pwd + '/' + del + '/' + time_str + '/' + ch_id + ".ts");
                            ei.put("cmd", "auto /media/" + id + ".mpg");
                        }
                        catch (Exception ignored) {
                            continue;
                        }
                    }
                    try {
                        ei.put("xtKey", pfxKey);
                        boolean redir = false;
                        // useRedirect comes from the channel and defaults to false when it is
                        // absent or not a boolean.
                        try {redir = ch.getBoolean("useRedirect");} catch (Exception ignored) {}
                        ei.put("useRedirect", redir);
                        epg.add(ei);
                    }
                    catch(Exception ignored) {}
                }
                catch(Exception ignored) {}
            }
            catch (Exception ignored) {}
        }
        // The check uses the raw listing count, so if every listing was dropped, list is still
        // present but empty. Both page counters are fixed at 1.
        if (epg_i.length() > 0) {
            try {
                rs.put("total_items", 1);
                rs.put("total_pages", 1);
                rs.put("list", epg);
            }
            catch(Exception ignored) {}
        }
        return rs;
    }

    /**
     * Produces one item per channel for each of its categories. A JSONException from reading
     * fileName or from building the request escapes to the caller. sav only controls whether the
     * cache is read: a fetched reply is written to the cache in every case.
     */
    public final ArrayList<JSONObject> getLiveChannels(JSONObject it, boolean sav) throws JSONException {
        ArrayList<JSONObject> rs = new ArrayList<>();
        if (!it.has("urlbase") || !it.has("userName") || !it.has("passwd")) return rs;
        // The cache lives at filesDir/Server/<fileName>/tvChannels.dat and is shared with nothing
        // else in this class.
        String channelsCacheFn = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath() + "/Server/" + it.getString("fileName") + "/tvChannels.dat";
        File fi = new File(channelsCacheFn);
        String content = "";
        // A cache that is missing or unreadable leaves content empty, which forces a network
        // request.
        if(sav && fi.exists()) {
            try {
                content = FileUtils.readText(fi);
            }
            catch(Exception ignored){
                content = "";
            }
        }

        JSONObject requestParams = new JSONObject();

        String pfxKey;
        try {pfxKey = it.isNull("key") ? "" : it.getString("key");} catch(Exception ignored) {pfxKey = ""; }

        JSONObject categoriesJson;
        // The reply is written to the cache as received, before the netErrCode check below.
        if(content.length() == 0) {
            requestParams.put("function", "xt.getLiveChannels");
            requestParams.put("bu", it.getString("urlbase"));
            requestParams.put("i", it.getString("userName"));
            requestParams.put("p", it.getString("passwd"));
            int secLevel2 = 0;
            try {secLevel2 = it.getInt("secLevel");} catch(Exception ignore) {}
            requestParams.put("secLevel", secLevel2);
            requestParams.put("ip", ConfigManager.Companion.getInstance().ipAddress);
            try {requestParams.put("pfxKey", pfxKey);} catch(Exception ignore) {}
            categoriesJson = XtreamRequests.request(requestParams, 0);
            try {FileUtils.writeText(fi, categoriesJson.toString());} catch(Exception ignore) {}
        }
        else {
            // An unparsable cache becomes an empty object, so the getJSONArray("list") call below
            // throws into the outer catch and the result is empty.
            try {categoriesJson = new JSONObject(content);} catch( Exception ignore) {categoriesJson = new JSONObject();}
        }

        try {
            // An error response is handed to ChannelManager's tempJson so it can be reported,
            // and no channels are returned.
            if(categoriesJson.has("netErrCode")) {
                ChannelManager.getInstance().setTempJson(categoriesJson);
                return rs;
            }

            JSONArray tracks = categoriesJson.getJSONArray("list");
            for (int i = 0, sz = tracks.length(); i < sz; i++) {
                JSONObject track;
                String id;
                String name;
                String group;
                try {
                    track = tracks.getJSONObject(i);

                    // A track is skipped when stream_id, name or category_id is missing.
                    id = track.get("stream_id").toString();
                    name = track.getString("name");
                    group = track.get("category_id").toString();
                }catch(Exception ignore) {
                    continue;
                }
                JSONArray grList;
                try {
                    // When category_ids is missing or not an array, an empty array is used, and
                    // the line below fills it from category_id.
                    grList = track.getJSONArray("category_ids");
                }catch(Exception ignored1) {
                    grList = new JSONArray();
                }
                if(grList.length() == 0) grList.put(group); // if category_ids array is empty we add category_id to it
                try {
                    // A JSON null category_id reads back as the text "null", and such tracks are
                    // skipped even when category_ids is present.
                    if(id.length() == 0 || name.length() == 0 || group.equals("null")) continue;
                }catch(Exception ignore) {
                    continue;
                }
                JSONObject chItem;
                try {
                    chItem = new JSONObject();
                }catch(Exception ignore) {
                    continue;
                }


                try {
                    chItem.put("type", "itv");
                    chItem.put("name", name);
                    chItem.put("id", id);
                    chItem.put("groupId", group);
                    chItem.put("xtKey", pfxKey);
                } catch (Exception ignored) {
                    continue;
                }


                String chLogoUrl;
                // The icon key is set only for a non-null, non-empty stream_icon.
                if (track.isNull("stream_icon"))
                    chLogoUrl = "";
                else
                    chLogoUrl = track.getString("stream_icon");
                try {
                    if (!chLogoUrl.isEmpty()) {
                        chItem.put("icon", chLogoUrl);
                    }
                }
                catch(Exception ignore) {
                    continue;
                }

                String url;
                if(track.isNull("direct_source"))
                    url = "";
                else
                    url = track.getString("direct_source");
                // Redirect is enabled only when enc_redir is 1 and the URL is built here, for
                // example urlbase/live/user/pass/42.ts for stream_id 42. A direct_source URL
                // always forces useRedirect to false.
                boolean doRedir = false;
                try {
                    int enc_redir = 0;
                    try {
                        enc_redir = track.getInt("enc_redir");
                    }catch(Exception ignore) {}
                    doRedir = enc_redir == 1;

                    if (url.length() == 0) {
                        url = it.getString("urlbase") + "/live/" + it.getString("userName") + "/" + it.getString("passwd") + "/" + id + ".ts";
                    }
                    else {
                        doRedir = false;
                    }
                    chItem.put("url", url);
                    chItem.put("useRedirect", doRedir);
                }
                catch(Exception ignore) {
                    continue;
                }

                String epgId = "";
                if(track.isNull("epg_channel_id"))
                    epgId = "";
                else
                    epgId = track.getString("epg_channel_id");
                // hasEpg is false when epg_channel_id is null or empty. Otherwise epgId is set to
                // epg_channel_id when the account's epgType is 1, and to stream_id for any other
                // or missing epgType.
                boolean hasEpg = true;
                try {
                    if(epgId.length() == 0)
                        hasEpg = false;
                    else {
                        int epgType = 0;
                        try {
                            epgType = it.getInt("epgType");
                        }catch(Exception ignore) {}
                        if(epgType == 1)
                            chItem.put("epgId", epgId);
                        else
                            chItem.put("epgId", id);
                    }
                }
                catch(Exception ignore) {
                    continue;
                }
                // This put sits outside the per-track try, so an exception here reaches the outer
                // catch, which ends the loop and returns the items collected so far.
                chItem.put("hasEpg", hasEpg);


                // hasArchive and isAdult are added only when true, never stored as false.
                int hasArch = 0;
                try {
                    hasArch = track.getInt("tv_archive");
                }catch(Exception ignore) {}
                if(hasArch != 0) {
                    chItem.put("hasArchive", true);
                }
                int isAdult = 0;
                try {
                    isAdult = track.getInt("is_adult");
                }catch(Exception ignore) {}
                if(isAdult != 0) {
                    chItem.put("isAdult", true);
                }

                // Each category id gets its own copy, made by a string round-trip so that setting
                // groupId does not touch the other copies. For example, category_ids [3,7] gives
                // two items with groupId "3" and "7", and repeated ids give repeated items.
                try {
                    for(int k = 0, s = grList.length(); k < s; k++) {
                        group = grList.get(k).toString();
                        JSONObject chc = new JSONObject(chItem.toString());
                        chc.put("groupId", group);
                        rs.add(chc);
                    }
                }
                catch(Exception ignored) {
                }
            }
        }
        catch(Exception ignored) {}
        return rs;
    }

    /**
     * Uses the same cache-or-request flow with tvGenre.dat and returns items of the form {id,
     * title}. A JSONException from fileName or from building the request escapes to the caller.
     */
    public final ArrayList<JSONObject> getLiveCategories(JSONObject it, boolean sav) throws JSONException {
        ArrayList<JSONObject> rs = new ArrayList<>();
        if (!it.has("urlbase") || !it.has("userName") || !it.has("passwd")) return rs;
        String groupCacheFn = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath() + "/Server/" + it.getString("fileName") + "/tvGenre.dat";
        File fi = new File(groupCacheFn);
        String content = "";
        if(sav && fi.exists()) {
            try {
                content = FileUtils.readText(fi);
            }
            catch(Exception ignored){
                content = "";
            }
        }

        JSONObject requestParams = new JSONObject();

        JSONObject categoriesJson;
        if(content.length() == 0) {
            requestParams.put("function", "xt.getLiveCategories");
            requestParams.put("bu", it.getString("urlbase"));
            requestParams.put("i", it.getString("userName"));
            requestParams.put("p", it.getString("passwd"));
            int secLevel2 = 0;
            try {secLevel2 = it.getInt("secLevel");} catch(Exception ignore) {}
            requestParams.put("secLevel", secLevel2);
            requestParams.put("ip", ConfigManager.Companion.getInstance().ipAddress);
            // The pfxKey parameter is added only if reading key succeeds.
            try {requestParams.put("pfxKey",it.getString("key"));} catch(Exception ignore) {}
            categoriesJson = XtreamRequests.request(requestParams, 0);
            try {FileUtils.writeText(fi, categoriesJson.toString());} catch(Exception ignore) {}
        }
        else {
            try {categoriesJson = new JSONObject(content);} catch( Exception ignore) {categoriesJson = new JSONObject();}
        }

        try {
            // An error reply is handed to ChannelManager's tempJson so it can be reported, and no
            // categories are returned.
            if(categoriesJson.has("netErrCode")) {
                ChannelManager.getInstance().setTempJson(categoriesJson);
                return rs;
            }

            JSONArray categories = categoriesJson.getJSONArray("list");
            for (int i = 0, sz = categories.length(); i < sz; i++) {
                try {
                    JSONObject category = categories.getJSONObject(i);
                    // Entries with a null category_id, or whose id or name cannot be read as a
                    // string, are skipped one by one.
                    if (category.isNull("category_id")) continue;
                    JSONObject genreItem = new JSONObject();

                    genreItem.put("id", category.getString("category_id"));
                    genreItem.put("title", category.getString("category_name"));
                    rs.add(genreItem);
                } catch (Exception ignored) {
                }
            }
        }
        catch(Exception ignored) {}
        return rs;
    }



}
