/*
 * Calls fetchList with the object's "url" string, or an empty string when it is null, missing or
 * unreadable.
 */
package app.screens

import addon.plugflix.BaseAddon
import org.json.JSONObject

suspend fun BaseAddon.HomeAddonFetchFromJsonAlt(json: JSONObject) = fetchList(
    try {
        if(json.isNull("url"))
            ""
        else
            json.getString("url")
    } catch (_: Exception) {
        ""
    }
)
