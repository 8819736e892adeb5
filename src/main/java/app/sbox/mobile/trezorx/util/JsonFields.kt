package app.sbox.mobile.trezorx.util

import org.json.JSONObject

/**
 * Null-safe reads of JSON fields: a null object, a missing key or a JSON null give the default
 * instead of throwing. Values of another type are coerced as org.json's opt* methods do (a number
 * read as text gives its digits).
 * Kotlin: `JsonFields.getString(o, "k", "")`; Java: `JsonFields.Companion.getString(o, "k", "")`.
 */
class JsonFields private constructor() {
    companion object {
        /** The value as text, or [def] when it is absent or null. */
        fun getString(o: JSONObject?, key: String, def: String = ""): String =
            if (o == null || o.isNull(key)) def else o.optString(key, def)

        fun getBoolean(o: JSONObject?, key: String, def: Boolean = false): Boolean =
            if (o == null || o.isNull(key)) def else o.optBoolean(key, def)

        fun getInt(o: JSONObject?, key: String, def: Int = 0): Int =
            if (o == null || o.isNull(key)) def else o.optInt(key, def)

        fun getLong(o: JSONObject?, key: String, def: Long = 0L): Long =
            if (o == null || o.isNull(key)) def else o.optLong(key, def)

        /** The nested object, or null when it is absent or not an object. */
        fun getJsonObject(o: JSONObject?, key: String): JSONObject? = o?.optJSONObject(key)
    }
}
