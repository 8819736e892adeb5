package app.sbox.mobile.trezorx.util

import com.synedor.leanback.utils.SboxNative
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends an `xt.*` request (the request JSON with its "function") through the native bridge.
 * Kotlin and Java: `XtreamRequests.request(json, 0)` (static).
 */
object XtreamRequests {
    /**
     * The reply as a JSON object: an array reply is wrapped as `{"list": [...]}`, an object reply
     * (which may carry "list" and "pageInfo") is returned as it is, and a reply that is not JSON,
     * or a failed call, gives `{"netErrCode", "netErrBody"}`. A reply carrying "netErrCode" is
     * sent again up to [retries] more times.
     */
    @JvmStatic
    fun request(json: JSONObject, retries: Int): JSONObject {
        var result = send(json)
        var left = retries
        while (left > 0 && result.has("netErrCode")) {
            result = send(json)
            left--
        }
        return result
    }

    private fun send(json: JSONObject): JSONObject {
        var reply = ""
        return try {
            reply = SboxNative.getInstance().sboxJniCall(json.toString()).trim()
            if (reply.startsWith("[")) JSONObject().put("list", JSONArray(reply)) else JSONObject(reply)
        } catch (e: Exception) {
            JSONObject().put("netErrCode", 502).put("netErrBody", if (reply.isNotEmpty()) reply else e.message ?: "")
        }
    }
}
