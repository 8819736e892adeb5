/*
 * Channel source for a server described by a JSON object holding protocol, host, credentials and a
 * key. The constructor derives the base URL and credentials and creates a per-key folder in the
 * files directory. refreshCategories deletes the cached category file and launches a
 * LiveStreamUpdater job in the view model's scope on the IO dispatcher. getCategories, and
 * getStreams for the wildcard category, block the calling thread, polling every 100 ms until the
 * view model's loaded flag is true, then read cached JSON files from the key folder; getStreams
 * may instead query the server. Both return an object whose "list" holds JSON entries, streams
 * sorted by "num" ascending.
 */
package app.livetv;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.channels.ConfigManager;

import app.sbox.mobile.trezorx.util.CoroutineUtils;
import app.sbox.mobile.trezorx.util.XtreamRequests;

import app.sbox.mobile.trezorx.SboxApplication;

import app.sbox.mobile.trezorx.util.FileUtils;
import app.sbox.mobile.trezorx.util.JsonFields;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class XtreamChannelSource extends ChannelSource {
    public HashMap<String, String> extraHeaders;
    public CategoryViewModel viewModel;

    /**
     * State of the background category refresh, shared between the launched job and the threads
     * that poll it; loaded is volatile because getCategories and getStreams read it in a loop
     * while it may change on another thread.
     */
    public final class CategoryViewModel extends ViewModel {
        public Job job;
        public volatile boolean loaded;
        public boolean loading;
    }

    /**
     * Requires "protocol", "host", "user", "pass" and "key"; if any is missing, every derived
     * field is reset to its default, though mServerInfo keeps the copy. "secLevel" defaults to 0
     * and the passing flag to false independently.
     */
    public XtreamChannelSource(JSONObject serverInfo) {
        this.extraHeaders = new HashMap<>();
        this.viewModel = new CategoryViewModel();
        try {
            this.mServerInfo = new JSONObject(serverInfo.toString());
            // The base URL is protocol, "://", host and a trailing slash; getStreams appends
            // stream paths to it directly.
            StringBuilder builder = new StringBuilder();
            builder.append(this.mServerInfo.getString("protocol"));
            builder.append("://");
            builder.append(this.mServerInfo.getString("host"));
            builder.append('/');
            setBaseUrl(builder.toString());
            String userName = this.mServerInfo.getString("user");
            Intrinsics.checkNotNullExpressionValue(userName, "mServerInfo.getString(\"user\")");
            this.user = userName;
            String pass = this.mServerInfo.getString("pass");
            Intrinsics.checkNotNullExpressionValue(pass, "mServerInfo.getString(\"pass\")");
            this.password = pass;
            String serverKey = this.mServerInfo.getString("key");
            Intrinsics.checkNotNullExpressionValue(serverKey, "mServerInfo.getString(\"key\")");
            this.key = serverKey;
            JSONObject levelSource = this.mServerInfo;
            Intrinsics.checkNotNullParameter(levelSource, "src");
            int level = 0;
            try {
                level = levelSource.getInt("secLevel");
            } catch (Exception ignored) {
            }
            this.securityLevel = level;
            JSONObject passingSource = this.mServerInfo;
            Intrinsics.checkNotNullParameter(passingSource, "src");
            boolean usePassing = false;
            try {
                usePassing = passingSource.getBoolean("usePasing");
            } catch (Exception ignored) {
            }
            this.usePassing = usePassing;
            // Creates the per-key folder that all cache files of this source live in.
            String dir = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath() + "/" + this.key;
            FileUtils.ensureDir(new File(dir));
        } catch (Exception e) {
            this.baseUrl = "";
            this.user = "";
            this.password = "";
            this.key = "";
            this.securityLevel = 0;
            this.usePassing = false;
        }
    }

    /**
     * Blocks until loaded is true, so if that flag never becomes true this never returns; an
     * InterruptedException from the sleep is rethrown unchecked through sneakyThrow.
     */
    @Override
    public JSONObject getCategories() {
        try {
            JSONObject result = new JSONObject();
            ArrayList list = new ArrayList();
            result.put("list", list);
            while (!this.viewModel.loaded) {
                Thread.sleep(100L);
            }
            String absolutePath = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            File file = new File(Intrinsics.stringPlus(absolutePath, "/xtLiveCate.json"));
            JSONArray array;
            // The file may be encoded: CoroutineUtils.decode is tried first, with plain UTF-8 as
            // the fallback; a missing or unparsable file yields an empty list.
            try {
                byte[] bytes = FileUtils.readBytes(file);
                String text;
                try {
                    text = CoroutineUtils.decode(bytes);
                } catch (Exception e) {
                    text = new String(bytes, Charsets.UTF_8);
                }
                array = new JSONArray(text);
            } catch (Exception e) {
                return result;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    // Non-object entries are skipped.
                    list.add(array.getJSONObject(i));
                } catch (Exception ignored) {
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject getStreams(JSONObject category, JSONObject pageInfo, String query) throws InterruptedException, JSONException {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        Intrinsics.checkNotNullParameter(query, "query");
        JSONObject result = new JSONObject();
        ArrayList list = new ArrayList();
        result.put("list", list);
        String categoryId;
        if (category.isNull("id")) {
            categoryId = "*";
        } else {
            try {
                categoryId = category.getString("id");
            } catch (Exception e) {
                categoryId = "*";
            }
        }
        if (StringsKt.equals(categoryId, "*", false)) {
            while (!this.viewModel.loaded) {
                Thread.sleep(100L);
            }
            categoryId = "all";
        }
        // Uses the file cache when passing is off or once the refresh has finished (loading). Otherwise it asks the
        // server.
        if (!this.usePassing || this.viewModel.loading) {
            // Read the cached channel list of this category.
            try {
                String absolutePath = SboxApplication.companion.getAppContext().getFilesDir().getAbsolutePath();
                if (this.key.length() != 0) {
                    absolutePath = absolutePath + "/" + this.key;
                }
                // Example: category id 12 reads xtLive_12.json in the key folder; a missing or bad
                // file leaves the list empty.
                byte[] bytes = FileUtils.readBytes(new File(absolutePath + "/xtLive_" + categoryId + ".json"));
                String text;
                try {
                    text = CoroutineUtils.decode(bytes);
                } catch (Exception e) {
                    text = new String(bytes, Charsets.UTF_8);
                }
                JSONArray array = new JSONArray(text);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    try {
                        list.add(array.getJSONObject(i));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            // cId is sent only when the category has a string id, page falls back to "0", count is
            // left out when pageInfo lacks it, and query is sent only when non-empty.
            JSONObject request = new JSONObject().put("function", "xt.getLiveChannels");
            request.put("bu", this.baseUrl);
            request.put("i", this.user);
            request.put("p", this.password);
            request.put("secLevel", this.securityLevel);
            request.put("ip", ConfigManager.Companion.getInstance().ipAddress);
            try {
                request.put("pfxKey", this.key);
            } catch (Exception ignored) {
            }
            try {
                request.put("cId", category.getString("id"));
            } catch (Exception ignored) {
            }
            String page;
            try {
                page = String.valueOf(pageInfo.getInt("page"));
            } catch (Exception e) {
                page = "0";
            }
            try {
                request.put("page", page);
            } catch (Exception ignored) {
            }
            try {
                request.put("count", String.valueOf(pageInfo.getInt("count")));
            } catch (Exception ignored) {
            }
            if (query.length() > 0) {
                request.put("query", query);
            }
            new Date().getTime();
            // A response lacking pageInfo or list falls back to empty ones below.
            JSONObject response = XtreamRequests.request(request, 0);
            new Date().getTime();
            JSONObject responsePageInfo;
            try {
                responsePageInfo = response.getJSONObject("pageInfo");
                Intrinsics.checkNotNull(responsePageInfo);
            } catch (Exception e) {
                responsePageInfo = new JSONObject();
            }
            JSONArray items;
            try {
                items = response.getJSONArray("list");
                Intrinsics.checkNotNull(items);
            } catch (Exception e) {
                items = new JSONArray();
            }
            // The server's pageInfo is passed on only when it has at least one field.
            if (responsePageInfo.length() > 0) {
                result.put("pageInfo", responsePageInfo);
            }
            int length = items.length();
            for (int i = 0; i < length; i++) {
                try {
                    // An item missing category_id, stream_id, stream_type or name, or with an
                    // empty name, is skipped.
                    JSONObject item = items.getJSONObject(i);
                    String itemCategoryId = item.getString("category_id");
                    String streamId = item.get("stream_id").toString();
                    String streamType = item.getString("stream_type");
                    String name = item.getString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    if (name.length() == 0) {
                        continue;
                    }
                    JsonFields.Companion fields = JsonFields.Companion;
                    String icon = fields.getString(item, "stream_icon", "");
                    Intrinsics.checkNotNull(icon);
                    String url = fields.getString(item, "direct_source", "");
                    Intrinsics.checkNotNull(url);
                    fields.getInt(item, "enc_redir", 0);
                    // Without a direct source the stream URL is built from the server credentials.
                    if (url.length() == 0) {
                        // Example: base B, stream type live, user u, password p and stream id 7
                        // give B followed by "live/u/p/7.ts".
                        url = this.baseUrl + streamType + "/" + this.user + "/" + this.password + "/" + streamId + ".ts";
                    }
                    String epgId = fields.getString(item, "epgId", "");
                    Intrinsics.checkNotNull(epgId);
                    JSONObject channel = new JSONObject();
                    channel.put("id", streamId);
                    String added = fields.getString(item, "added", "0");
                    Intrinsics.checkNotNull(added);
                    // The sort key num comes from "added", default "0"; a non-numeric value throws
                    // here and drops the item.
                    channel.put("num", Long.parseLong(added));
                    channel.put("type", "xtLive");
                    channel.put("xtKey", this.key);
                    channel.put("streamType", streamType);
                    channel.put("name", name);
                    channel.put("icon", icon);
                    if (epgId.length() != 0) {
                        channel.put("epgId", epgId);
                    }
                    int hasDvr = 0;
                    try {
                        hasDvr = item.getInt("tv_archive");
                    } catch (Exception ignored) {
                    }
                    // hasDvr copies tv_archive, 0 when absent; useRedirect below is true only when
                    // enc_redir equals 1.
                    channel.put("hasDvr", hasDvr);
                    channel.put("categoryId", itemCategoryId);
                    channel.put("url", url);
                    int redirect = 0;
                    try {
                        redirect = item.getInt("enc_redir");
                    } catch (Exception ignored) {
                    }
                    channel.put("useRedirect", redirect == 1);
                    try {
                        list.add(channel);
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }
        }
        try {
            // Both branches end here, so cached and fetched lists alike come back ordered by num
            // ascending; if sorting fails the list is returned unsorted.
            Collections.sort(list, ContentComparator.BY_NUM);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Cancels any running job first; a new load starts only while loaded is false, so once loaded
     * this call just stops the old job. It deletes the cached category file so stale data is not
     * read, resets loading, and hands the file and view model to LiveStreamUpdater.
     */
    public final void refreshCategories() {
        CategoryViewModel categoryViewModel = this.viewModel;
        Job job = categoryViewModel.job;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        if (!categoryViewModel.loaded) {
            categoryViewModel.loading = false;
            Context context = SboxApplication.companion.getAppContext();
            String absolutePath = context.getFilesDir().getAbsolutePath();
            if (this.key.length() != 0) {
                absolutePath = absolutePath + "/" + this.key;
            }
            // The ObjectRef gives the updater the file by reference.
            Ref.ObjectRef<File> objectRef = new Ref.ObjectRef<>();
            File file = new File(Intrinsics.stringPlus(absolutePath, "/xtLiveCate.json"));
            objectRef.element = file;
            try {
                file.delete();
            } catch (Exception ignored) {
            }
            LiveStreamUpdater updater = new LiveStreamUpdater(this, objectRef, categoryViewModel, context);
            // The job is kept so the next refreshCategories call can cancel it.
            categoryViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(categoryViewModel),
                    Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> updater.invoke(continuation));
        }
    }

    // Rethrows checked exceptions from methods that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original checked exception propagates without
        // wrapping.
        throw (T) thrown;
    }
}
