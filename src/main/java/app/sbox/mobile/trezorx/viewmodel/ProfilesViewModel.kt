/*
 * Holds the state of the activation screen and runs code activation. activateCode sends the
 * entered code as a JSON request through SboxNative, first to the remembered host and then to each
 * listed host. It stores the reply in the app config and response cache, preloads the style images
 * with Glide and moves to the splash screen. Error messages go through dispatchAction, which sets
 * errorMessage, lastAction and onComplete before it shows the popup through isVisible.
 * isActivating is raised on the calling thread and lowered on the main dispatcher on both the
 * failure and the success path.
 */
package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import com.bumptech.glide.Glide
import com.synedor.leanback.utils.SboxNative
import app.channels.ConfigManager
import app.navigation.SplashDestination
import androidx.compose.ui.focus.FocusRequester
import app.httpproxy.ProxyClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.json.JSONObject

class ProfilesViewModel : ViewModel() {
    /**
     * Set by dispatchAction together with the message; each call replaces the previous callback,
     * null included.
     */
    @JvmField var onComplete: (() -> Unit)? = null
    @JvmField var errorMessage = mutableStateOf("")
    @JvmField var code = mutableStateOf("")
    /**
     * Action tag paired with the popup message; a failed activation sets it to "moveFocus".
     */
    @JvmField var lastAction = ""

    @JvmField var isLoading = mutableStateOf(false)
    @JvmField var isBusy = mutableStateOf(false)
    var isActivated = mutableStateOf(false)
    @JvmField var isVisible = mutableStateOf(false)
    // True while activateCode waits for the portal; the activation card shows the loader.
    var isActivating = mutableStateOf(false)

    @JvmField val queue = FocusRequester()

    /**
     * The state is written inside viewModelScope, so it lands on the main dispatcher even when the
     * caller is elsewhere. isVisible is set last, after the message, action and callback are in
     * place.
     */
    fun dispatchAction(msg: String, action: String = "", callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            lastAction = action
            errorMessage.value = msg
            onComplete = callback
            isVisible.value = true
        }
    }

    fun activateCode(navigator: DestinationsNavigator) {

        isActivating.value = true
        // The network and config work runs on the IO dispatcher, and every UI state change below
        // goes back through launch(Dispatchers.Main).
        viewModelScope.launch(Dispatchers.IO) {
            val config = ConfigManager.getInstance()

            // The code is read once here, so changing code after the call does not affect this
            // request or the saved entry.
            val keycode = code.value
            var result = JSONObject()

            // Each return@request leaves the labelled block with whatever result holds. An empty
            // code sends nothing and leaves result empty, which the success check below treats as
            // a failure.
            run request@{
                if (keycode.length == 0)
                    return@request
                val build = JSONObject().apply {
                    put("function", "bmx.activate")
                    put("code", keycode)
                    put("app", "trezorx_m")
                }
                try {
                    val hostInfo = config.hostInfo
                    val curAct = try {
                        // A missing or null curAct, or any error reading it, gives an empty
                        // string, so only the act list is tried.
                        if (!hostInfo.isNull("curAct")) hostInfo.getString("curAct") else ""
                    } catch (ex: Exception) {
                        ""
                    }

                    // the last working host is used as it is
                    if (curAct.length > 0) {
                        // The remembered host is tried first. If its reply is a network error,
                        // curAct is cleared and the act list is used as a fallback.
                        build.put("host", curAct)
                        ProxyClient.getInstance()
                        result =
                            JSONObject(SboxNative.getInstance().sboxJniCall(build.toString()))
                        // Any reply without netErrCode counts as an answer, even when its result
                        // is false; success is judged later from the "result" field.
                        if (!result.has("netErrCode"))
                            return@request
                        config.hostInfo.remove("curAct")
                        result = JSONObject()
                    }

                    // otherwise each host is tried until one answers without a network error
                    val hlist = config.hostInfo.getJSONArray("act")
                    // Example: with act = [A, B], if A returns netErrCode and B does not, B is
                    // stored as curAct and its reply is kept. An exception on one host skips only
                    // that host. If every host fails, result stays empty.
                    for (i in 0 until hlist.length()) {
                        try {
                            val host = hlist.getString(i)
                            build.put("host", host)
                            ProxyClient.getInstance()
                            result =
                                JSONObject(SboxNative.getInstance().sboxJniCall(build.toString()))
                            if (!result.has("netErrCode")) {
                                // Remembered so that the next activation tries this host first.
                                config.hostInfo.put("curAct", host)
                                break
                            }
                            result = JSONObject()
                        } catch (ex: Exception) {
                        }
                    }
                } catch (ex: Exception) {
                }
            }

            var success = false
            try {
                // A missing or non-boolean result field leaves success false.
                success = result.getBoolean("result")
            } catch (ex: Exception) {
            }

            if (!success) {
                // On failure the loader is lowered and the localized error is shown with the
                // "moveFocus" action. The outer coroutine then returns without touching the
                // config.
                launch(Dispatchers.Main) {
                    isActivating.value = false
                    val msg = SboxApplication.companion.appContext
                        .getString(R.string.err_msg_active_code)
                    dispatchAction(msg, "moveFocus")
                }
                return@launch
            }

            // lastStyle is reset first, so a reply without a style leaves an empty style rather
            // than the previous one.
            ConfigManager.getInstance().getAppConfig().put("lastStyle", JSONObject())
            var second_key = ""
            try {
                // second_key is read before the style. If it is missing, the exception also skips
                // the style, and lastStyle stays empty.
                second_key = result.get("second_key").toString()
                val lastStyle = result.getJSONObject("style")
                ConfigManager.getInstance().getAppConfig().put("lastStyle", lastStyle)
            } catch (ex: Exception) {
            }

            // The code joins the saved codes of the code list (codeMap, newest order first) and the
            // reply the profile list of the profiles screen (responseCache, one entry a profile).
            try {
                val codeMap = ConfigManager.getInstance().getAppConfig().optJSONObject("codeMap") ?: JSONObject()
                // The new order is one more than the highest stored order, or 0 for an empty map.
                // Example: stored orders 0 and 2 give 3. Activating a stored code again overwrites
                // its entry with a new, highest order.
                codeMap.put(keycode, JSONObject().put("code", keycode).put("name", result.optString("name")).put("order", (codeMap.keys().asSequence().maxOfOrNull { codeMap.optJSONObject(it)?.optInt("order") ?: 0 } ?: -1) + 1))
                ConfigManager.getInstance().getAppConfig().put("codeMap", codeMap)
                result.put("active_code", keycode)
                // Any cached profile with the same second_key is removed before the reply is
                // added, so each profile appears once. With an empty second_key, entries whose
                // second_key is empty or missing are removed.
                ConfigManager.getInstance().responseCache.removeAll { it.optString("second_key") == second_key }
                ConfigManager.getInstance().responseCache.add(result)
            } catch (ex: Exception) {
            }

            // lastProfileId is saved, and the config written, only when the reply carries a
            // second_key.
            if (second_key.length != 0) {
                ConfigManager.getInstance().getAppConfig().put("lastProfileId", second_key)
                ConfigManager.getInstance().saveConfig()
            }

            ConfigManager.getInstance()
            // Reads back the stored style. logo, sbg and uibg are each preloaded into Glide only
            // when present and non-empty.
            val logoUrl = ConfigManager.getInstance().getLastStyle()
            val ct = SboxApplication.companion.appContext

            val logo = try {
                if (!logoUrl.isNull("logo")) logoUrl.getString("logo") else ""
            } catch (ex: Exception) {
                ""
            }
            if (logo.length != 0)
                Glide.with(ct).load(logo)
                    .preload()

            val sbg = try {
                if (!logoUrl.isNull("sbg")) logoUrl.getString("sbg") else ""
            } catch (ex: Exception) {
                ""
            }
            if (sbg.length != 0)
                Glide.with(ct).load(sbg)
                    .preload()

            var uibg = ""
            try {
                if (!logoUrl.isNull("uibg"))
                    uibg = logoUrl.getString("uibg")
            } catch (ex: Exception) {
            }
            if (uibg.length != 0)
                Glide.with(ct).load(uibg)
                    .preload()

            // The activation screen is popped before the splash is pushed, and launchSingleTop
            // keeps a second splash from stacking on top of one already shown.
            launch(Dispatchers.Main) {
                isActivating.value = false
                navigator.popBackStack()
                navigator.navigate(
                    SplashDestination.INSTANCE,
                ) {
                    launchSingleTop = true
                }
            }
        }
    }
}
