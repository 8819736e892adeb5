/*
 * Asks the native sbox bridge for hot events through a JSON call and turns the reply into
 * per-service folder lists for display. fetchHotEvents clears the shared fields, indexes services
 * and teams by id with image bases put before icon paths, parses each event's start into UTC
 * milliseconds and an optional end, and groups events under their service id. A folder is added
 * only when its first event arrives, so services without events never reach the result. The fields
 * keep the latest parse for other readers, and getInstance hands out one shared store.
 */
package app.channels

import app.livetv.FolderNameComparator
import com.synedor.leanback.utils.SboxNative
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TimeZone

class HotEventStore {

    /**
     * Every parsed service entry, duplicates included, in reply order.
     */
    var services: ArrayList<JSONObject> = ArrayList()
    /**
     * Holds the first service object seen for each id; later entries with the same id are kept
     * only in services.
     */
    var servicesById: JSONObject = JSONObject()
    var folders: ArrayList<JSONObject> = ArrayList()
    /**
     * Maps a service id to a Kotlin ArrayList of events, stored inside a JSONObject and read back
     * by cast.
     */
    var eventsByService: JSONObject = JSONObject()
    /**
     * Team objects by id, where the first occurrence wins; filled here but not read anywhere else
     * in this class.
     */
    var teamsById: JSONObject = JSONObject()
    val events: ArrayList<JSONObject> = ArrayList()

    /**
     * Returns an empty list when the reply is not JSON or lacks the serviceDb, teamDb or events
     * array, and in the last two cases the fields parsed so far are already rebuilt. Each result
     * entry is an object with name, type "folder" and list.
     */
    fun fetchHotEvents(): ArrayList<JSONObject> {
        val result = ArrayList<JSONObject>()

        val requestBody = JSONObject().apply {
            put("function", "cocoa.hotEvents")
        }
        val sbox = SboxNative.getInstance()
        val responseString = sbox.sboxJniCall(requestBody.toString())
        val responseObj: JSONObject
        try {
            responseObj = JSONObject(responseString)
        } catch (e: Exception) {
            return result
        }

        // A missing or null base becomes an empty string and is still put before each path.
        val svcIUBaseTemp = try {
            if (responseObj.isNull("svcIUBase")) "" else responseObj.getString("svcIUBase")
        } catch (e: Exception) {
            ""
        }
        val teamIUBaseTemp = try {
            if (responseObj.isNull("teamIUBase")) "" else responseObj.getString("teamIUBase")
        } catch (e: Exception) {
            ""
        }
        val eventIUBaseTemp = try {
            if (responseObj.isNull("eventIUBase")) "" else responseObj.getString("eventIUBase")
        } catch (e: Exception) {
            ""
        }

        val serviceDb: JSONArray
        try {
            // Clearing happens only after the reply parsed, so a non-JSON reply leaves the
            // previous fetch's data in the fields.
            services.clear()
            servicesById = JSONObject()
            folders.clear()
            eventsByService = JSONObject()
            teamsById = JSONObject()
            events.clear()
            serviceDb = responseObj.getJSONArray("serviceDb")
        } catch (e: Exception) {
            return result
        }

        // An entry without id or icon is skipped whole, and the added keys are written onto the
        // same object that services and servicesById share.
        for (i in 0 until serviceDb.length()) {
            try {
                val svcItem = serviceDb.getJSONObject(i)
                val svcId = svcItem.getString("id")
                val iconPath = svcItem.getString("icon")
                svcItem.put("icon", svcIUBaseTemp + iconPath)
                svcItem.put("type", "folder")
                svcItem.put("viewType", "grid")
                svcItem.put("gridMaxCol", 1)
                svcItem.put("isCocoaEvt", true)
                svcItem.put("focusHighlight", 4)
                services.add(svcItem)
                if (!servicesById.has(svcId)) {
                    servicesById.put(svcId, svcItem)
                }
            } catch (e: Exception) {
            }
        }

        val teamDb: JSONArray
        try {
            teamDb = responseObj.getJSONArray("teamDb")
        } catch (e: Exception) {
            return result
        }

        for (i in 0 until teamDb.length()) {
            try {
                val teamItem = teamDb.getJSONObject(i)
                val teamId = teamItem.getString("id")
                val iconPath = teamItem.getString("icon")
                teamItem.put("icon", teamIUBaseTemp + iconPath)
                if (!teamsById.has(teamId)) {
                    teamsById.put(teamId, teamItem)
                }
            } catch (e: Exception) {
            }
        }

        val eventsArray: JSONArray
        val c: Calendar
        val svcFormat: SimpleDateFormat
        try {
            c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // Expects fourteen digits, a space and a numeric zone offset such as +0300; the offset
            // in the text fixes the instant, and the UTC calendar only carries the parsed result.
            svcFormat = SimpleDateFormat("yyyyMMddHHmmss Z")
            svcFormat.calendar = c
            eventsArray = responseObj.getJSONArray("events")
        } catch (e: Exception) {
            return result
        }

        for (e in 0 until eventsArray.length()) {
            val eventItem: JSONObject
            try {
                eventItem = eventsArray.getJSONObject(e)
            } catch (ex: Exception) {
                continue
            }

            val svcId = try {
                eventItem.getString("svcId")
            } catch (ex: Exception) {
                continue
            }

            val bgImg = try {
                if (eventItem.isNull("bgImg")) "" else eventItem.getString("bgImg")
            } catch (ex: Exception) {
                ""
            }

            // Only a non-empty bgImg gets the base put before it, unlike icons, which get it even
            // when it is empty.
            if (bgImg.isNotEmpty()) {
                try {
                    eventItem.put("bgImg", eventIUBaseTemp + bgImg)
                } catch (ex: Exception) {
                    continue
                }
            }

            try {
                eventItem.put("type", "cocoaEvt")
            } catch (ex: Exception) {
                continue
            }

            val startStr = try {
                // A missing start becomes "0", which the pattern cannot parse, so such an event is
                // dropped at the next step.
                if (eventItem.isNull("start")) "0" else eventItem.getString("start")
            } catch (ex: Exception) {
                "0"
            }

            val startTime = try {
                c.time = svcFormat.parse(startStr)
                val time = c.time.time
                eventItem.put("startUtcMs", time)
                time
            } catch (ex: Exception) {
                continue
            }

            val duraMin = try {
                eventItem.getInt("dura")
            } catch (ex: Exception) {
                0
            }

            // A missing, unreadable or non-positive dura leaves endUtcMs unset; with dura 90 the
            // end is startUtcMs plus 5,400,000 ms.
            if (duraMin > 0) {
                try {
                    val calEnd = Calendar.getInstance()
                    calEnd.time = Date(startTime)
                    calEnd.add(Calendar.MINUTE, duraMin)
                    eventItem.put("endUtcMs", calEnd.time.time)
                } catch (ex: Exception) {
                    continue
                }
            }

            // The event joins events before the service lookup, so when svcId is not in
            // servicesById the lookup throws, the event stays in events but in no folder, and no
            // list is made for that id.
            try {
                events.add(eventItem)
                val eventList: ArrayList<JSONObject>
                if (!eventsByService.has(svcId)) {
                    folders.add(servicesById.getJSONObject(svcId))
                    eventList = ArrayList()
                    eventsByService.put(svcId, eventList)
                } else {
                    eventList = eventsByService.get(svcId) as ArrayList<JSONObject>
                }
                eventList.add(eventItem)
            } catch (ex: Exception) {
            }
        }

        try {
            // events is ordered by start time and folders by name, so the result follows
            // folder name order.
            Collections.sort(events, StreamOrderComparator.startTimeOrder)
        } catch (e: Exception) {
        }
        try {
            Collections.sort(folders, FolderNameComparator.instance)
        } catch (e: Exception) {
        }

        val emptyJson = try {
            JSONObject()
        } catch (e: Exception) {
            return result
        }

        // A folder whose name or list cannot be read is skipped, so the result holds one entry per
        // folder with events, in the sorted folder order.
        for (i in 0 until folders.size) {
            val emptyObj = try {
                val obj = JSONObject()
                obj.put("name", folders[i].getString("name"))
                obj.put("type", "folder")
                obj
            } catch (e: Exception) {
                continue
            }

            val eventList = try {
                eventsByService.get(folders[i].getString("id")) as ArrayList<JSONObject>
            } catch (e: Exception) {
                continue
            }

            try {
                // Sorting in place orders the same ArrayList that eventsByService holds and that
                // goes under "list".
                Collections.sort(eventList, StreamOrderComparator.startTimeOrder)
            } catch (e: Exception) {
            }

            try {
                emptyObj.put("list", eventList)
                result.add(emptyObj)
            } catch (e: Exception) {
            }
        }

        return result
    }

    companion object {
        @Volatile
        private var instance: HotEventStore? = null

        /**
         * Double-checked locking on the volatile field makes concurrent first calls share one
         * instance.
         */
        fun getInstance(): HotEventStore {
            return instance ?: synchronized(this) {
                instance ?: HotEventStore().also { instance = it }
            }
        }
    }
}
