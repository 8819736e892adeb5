/*
 * Runs a periodic watchdog poll that reports the profile's viewing state to a remote host and acts
 * on the host's reply. Each cycle waits, builds a JSON request from the shared `watchDog.infos`
 * map, and sends it through `SboxNative.sboxJniCall` to one host kept in `hostInfo` or to the
 * configured hosts in turn. The parsed reply then updates the shared `ConfigManager` plugin and
 * home settings, or drives UI work on the main dispatcher. Some reply codes end the loop with
 * `break`, and all errors are swallowed so a failed cycle simply waits for the next one.
 */
package app.channels

import app.device.DeviceHelper
import app.httpproxy.ProxyClient
import app.navigation.SplashDestination
import app.sbox.mobile.trezorx.MainActivity
import com.synedor.leanback.utils.SboxNative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * `delayMillis` is the pause before every cycle, including the first, and `watchDog.infos` is a
 * mutable map shared with the code that records viewing data.
 */
class WatchDogStartJob(val delayMillis: Long, val profileId: String, val watchDog: ConfigManager.WatchDog) {

    /**
     * Declared as an extension on `CoroutineScope` so that `isActive` and the `launch` calls below
     * use the caller's scope; the loop runs until that scope is cancelled or a reply code breaks
     * out.
     */
    suspend fun CoroutineScope.start() {
        while (isActive) {
            delay(delayMillis)
            // `request` starts as the outgoing message and is later replaced by the parsed reply,
            // which the result handling below reads.
            var request = JSONObject()
            request.put("function", "bmx.watchDog")
            request.put("profileId", profileId)
            request.put("watching", watchDog.infos["watching"])
            try {
                // Pending play events are drained: the stored value is parsed, replaced by an
                // empty object, and sent only if non-empty, so each batch is reported once; a
                // value that won't parse is skipped.
                val playEvt = JSONObject(watchDog.infos["playEvt"].toString())
                watchDog.infos["playEvt"] = JSONObject()
                if (playEvt.length() > 0) {
                    request.put("play_evt", playEvt)
                }
            } catch (e: Exception) {

            }
            request.put("app", "trezorx_m")
            // Use the last working watchdog host, otherwise probe the configured hosts in order
            try {
                val hostInfo = ConfigManager.getInstance().hostInfo
                var curWd: String
                try {
                    // Absent, JSON null or non-string values all fall back to an empty string,
                    // which selects the probing branch.
                    curWd = if (!hostInfo.isNull("curWd")) hostInfo.getString("curWd") else ""
                } catch (e: Exception) {
                    curWd = ""
                }
                if (curWd.length > 0) {
                    request.put("baseUrl", curWd)
                    ProxyClient.getInstance()
                    var sbox = SboxNative.getInstance()

                    try {
                        var res = sbox.sboxJniCall(request.toString())

                        request = JSONObject(res)
                    } catch (e: Exception) {
                        // The rethrown error is swallowed by the outer catch, so `request` still
                        // holds the outgoing message, which has no "result", and the cycle does
                        // nothing further.
                        hostInfo.remove("curWd")
                        throw e
                    }
                    // A host that fails or reports a network error is dropped, so the next cycle
                    // probes the configured hosts again.
                    if (request.has("netErrCode")) {
                        hostInfo.remove("curWd")
                    }
                } else {
                    val wd = hostInfo.getJSONArray("wd")
                    // Every host is sent the same outgoing request.
                    val outgoing = request

                    for (i in 0 until wd.length()) {
                        try {
                            val url = wd.getString(i)
                            outgoing.put("baseUrl", url)

                            ProxyClient.getInstance()
                            var sbox = SboxNative.getInstance()
                            var res = sbox.sboxJniCall(outgoing.toString())

                            // If no host succeeds, `request` ends up as the last parsed reply, or
                            // as the outgoing message if every call threw.
                            request = JSONObject(res)
                            // The first host whose response has no "netErrCode" is stored as
                            // "curWd", so later cycles send to that host alone until it fails.
                            if (!request.has("netErrCode")) {
                                hostInfo.put("curWd", url)
                                break
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            } catch (e: Exception) {

            }

            try {
                // Stays 0 when "result" is missing or not an int, and 0 matches no branch below.
                var result = 0
                try {
                    result = request.getInt("result")
                } catch (e: Exception) {
                }

                try {
                    // Each plugin entry overwrites the `pluginInfos` entry with the same key;
                    // entries whose value is not a JSON object are skipped.
                    val plugins = request.getJSONObject("plugins")
                    val plugins_keys = plugins.keys();
                    while (plugins_keys.hasNext()) {
                        val key = plugins_keys.next();
                        try {
                            ConfigManager.getInstance().pluginInfos[key] = plugins.getJSONObject(key)
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
                when (result) {
                    1001 -> {
                        val msg = try {
                            if (!request.isNull("msg")) request.getString("msg") else ""
                        } catch (e: Exception) {
                            ""
                        }
                        // An empty or missing message leaves the loop running with no dialog.
                        if (msg.isNotEmpty()) {
                            launch(Dispatchers.Main) {
                                MainActivity.companion.showConfirmDialog(msg, {
                                    MainActivity.appState?.run {
                                        this?.popBackStack("home", true, false)
                                        this?.navigate(
                                            SplashDestination.ROUTE, false,
                                            ReplaceNavSetter.instance
                                        )
                                    }
                                }, {
                                    MainActivity.appState?.run {
                                        this?.popBackStack("home", true, false)
                                        this?.navigate(
                                            SplashDestination.ROUTE, false,
                                            PopUpNavSetter.instance
                                        )
                                    }

                                })
                            }
                            // Breaks out of the `while` loop, so polling stops once the dialog has
                            // been scheduled.
                            break
                        }
                    }
                    1002 -> {
                        val msg = try {
                            if (!request.isNull("msg")) request.getString("msg") else ""
                        } catch (e: Exception) {
                            ""
                        }
                        if (msg.isEmpty()) {
                            // With no message to show, the app exits at once.
                            ConfigManager.getInstance().exitApp();
                        }
                        launch(Dispatchers.Main) {
                            MainActivity.companion.showConfirmDialog(msg, {
                                ConfigManager.getInstance().exitApp()
                            }, {
                                MainActivity.appState?.run {
                                    ConfigManager.getInstance().exitApp()
                                }

                            })
                        }
                        // Ends polling for this job.
                        break
                    }
                    1003 -> {
                        // Only the cache is cleared; polling continues.
                        DeviceHelper.cache.clear()
                    }
                    1011 -> {
                        // The same notice text, or an empty string when it is missing or null, is
                        // stored in `homeSettings` and then shown through `statusText` on the main
                        // dispatcher.
                        ConfigManager.getInstance().homeSettings.put(
                            "operatorNoti", try {
                                if (!request.isNull("operatornoti")) request.getString("operatornoti") else ""
                            } catch (e: Exception) {
                                ""
                            }
                        )
                        launch(Dispatchers.Main) {
                            MainActivity.statusText.value = try {
                                if (!request.isNull("operatornoti")) request.getString("operatornoti") else ""
                            } catch (e: Exception) {
                                ""
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
