/*
 * Asks a remote host to remove one profile, identified by its "second_key", then reports the
 * outcome on the main thread. The request is a JSON string passed to SboxNative.sboxJniCall(). The
 * host is ConfigManager's remembered "curAct", or else each entry of "act" in turn, and a host
 * that answers without "netErrCode" is stored back as "curAct". A reply with "result" 0 removes
 * the profile from responseCache; any other outcome sends an error message to dispatchAction().
 * All network work happens on the calling thread before the launch.
 */
package app.ui.navigation

import app.channels.ConfigManager
import app.httpproxy.ProxyClient
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel
import com.synedor.leanback.utils.SboxNative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RemoveProfileTask(
    private val profile: JSONObject,
    private val profilesViewModel: ProfilesViewModel
) {
    fun invokeSuspend(scope: CoroutineScope) {
        var res = false

        val settingHolder = ConfigManager.getInstance()
        var profileID: String = ""
        try
        {
            // A missing or null "second_key" leaves profileID empty, which skips the request and
            // reports failure.
            profileID = if (!profile.isNull("second_key")) profile.getString("second_key") else ""
        }
        catch (ex: java.lang.Exception)
        {
        }

        if (profileID.length != 0)
        {
            var responseJson = JSONObject()
            var object_profile: JSONObject? = null

            responseJson.put("function", "bmx.removeProfile")
            responseJson.put("profileId", profileID)
            responseJson.put("app", "trezorx_m")

            // do/while(false) runs once. Each break jumps to the result check with object_profile
            // as it stands, which may still be null.
            do {
                var bmxInfo: JSONObject

                try {
                    // If hostInfo can't be read, the loop ends with object_profile null, so
                    // result_code stays -1.
                    bmxInfo = settingHolder.hostInfo
                } catch(ex: Exception) {
                    break
                }

                var currAct: String = ""
                try {
                    if (!bmxInfo.isNull("curAct"))
                        currAct = bmxInfo.getString("curAct")
                }
                catch(ex: Exception) {
                }

                try {
                    // Use the last working host if known, otherwise try each host until one answers
                    if (currAct.length > 0)
                    {
                        responseJson.put("host", currAct)
                        ProxyClient.getInstance().also { proxyClient ->
                            object_profile = JSONObject(SboxNative.getInstance().sboxJniCall(responseJson.toString()))
                        }
                        // A reply with "netErrCode" removes "curAct" from hostInfo, so the "act"
                        // list below is tried in this same pass.
                        if (object_profile!!.has("netErrCode")) {
                            settingHolder.hostInfo.remove("curAct")
                            currAct = ""
                        }
                    }
                    if (currAct.length == 0) {
                        // If hostInfo has no "act" array, this throws, and the outer catch breaks
                        // out of the block.
                        val actArray = settingHolder.hostInfo.getJSONArray("act")

                        // Example: with act [h1, h2], if h1 replies with netErrCode,
                        // object_profile is reset and h2 is tried. If h2 answers cleanly, it
                        // becomes "curAct" and the loop stops.
                        loop@for (i in 0 until actArray.length()) {
                            try {
                                val host = actArray.getString(i)

                                responseJson.put("host", host)
                                ProxyClient.getInstance()
                                object_profile = JSONObject(SboxNative.getInstance().sboxJniCall(responseJson.toString()))

                                if (object_profile!!.has("netErrCode"))
                                    // An empty object has no "result", so if the last host fails,
                                    // result_code stays -1.
                                    object_profile = JSONObject()
                                else{
                                    settingHolder.hostInfo.put("curAct", host)
                                    break@loop
                                }

                            }catch(ex: Exception) {
                            }
                        }
                    }
                }
                catch(e: Exception) {
                    break
                }
            }while(false)

            // -1 covers a null object_profile and a reply without an integer "result".
            var result_code: Int = -1
            try
            {
                result_code = object_profile!!.getInt("result")

            }
            catch(ex: java.lang.Exception)
            {
            }
            // Only an explicit result of 0 counts as success.
            res = if (result_code == 0)  true else false
        }

        // The outcome is handled on the main thread; res is still false here when profileID was
        // empty.
        scope.launch(Dispatchers.Main) {
            if(!res)
            {
                val error_msg = SboxApplication.companion.appContext.resources.getString(R.string.err_mag_rm_profile)
                profilesViewModel.dispatchAction(error_msg)
            }
            else
            {
                ConfigManager.getInstance().responseCache.remove(profile)
            }
        }
    }
}
