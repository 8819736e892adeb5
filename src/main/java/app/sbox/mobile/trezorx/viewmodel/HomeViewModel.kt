/*
 * Holds the Compose state of the main browsing screen and decides where a tapped content item
 * leads. Most fields are snapshot state that the UI reads. routeContent reads the item's "type"
 * case-insensitively. It hands the next screen its input by writing a static field on that
 * screen's view model right before navigate, so the field must be set first. Events that start in
 * the future switch an alarm through AlarmManager instead of playing, and setAlarmData copies the
 * alarm result into an AlramData holder kept on the item. getDirectory fills a PagingContent's
 * flow from the repository.
 */
package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import addon.plugflix.BaseAddon
import app.sbox.mobile.trezorx.data.AlramData
import app.sbox.mobile.trezorx.data.PagingContent
import app.sbox.mobile.trezorx.manager.AlarmManager

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import app.navigation.ContentDetailsDestination
import app.navigation.SubBrowserDestination
import app.navigation.VideoPlayerDestination
import app.menu.MenuViewModel
import app.sbox.mobile.trezorx.repository.MainRepository
import app.channels.HotEventStore
import app.sbox.mobile.trezorx.util.JsonFields

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HomeViewModel(private val repository: MainRepository) : ViewModel() {

    /**
     * Always puts "screen" = "main". It adds the current menu's "name" and the app's paused flag
     * only when each can be read; a failure on either just drops that key.
     */
    @Throws(JSONException::class)
    fun buildScreenState(): JSONObject {
        val obj = JSONObject()
        obj.put("screen", "main")
        try { obj.put("currMenu", currentMenu.value.getString("name")) } catch (_: Exception) {}
        // The !! throws when the application instance is null, and the catch turns that into a
        // missing "isBackground".
        try { obj.put("isBackground", SboxApplication.instance!!.isPaused.value) } catch (_: Exception) {}
        return obj
    }

    enum class LayoutMode { NONE, ROW, GRID, WEBCAST }
    // The history and favourites of the current Xtream menu's client (empty for other menus).
    var liveContent: SnapshotStateList<JSONObject> = mutableStateListOf()
    var vodContent: SnapshotStateList<JSONObject> = mutableStateListOf()
    var listState: LazyListState? = null
    var currentMenu = mutableStateOf(JSONObject())
    var listItems: SnapshotStateList<JSONObject> = mutableStateListOf()
    var contentState = mutableStateOf(JSONObject())
    val navigationEvents: SnapshotStateList<JSONObject> = mutableStateListOf()
    var loading = mutableStateOf(false)
    var layoutMode = mutableStateOf(LayoutMode.NONE)
    var isVisible = true
    var resetPending = true
    var hasRentedVideos = mutableStateOf(false)
    var variantStreams = mutableStateListOf<JSONObject>()
    var showVariantPicker = mutableStateOf(false)
    // Shows the PIN dialog of an adult menu.
    var busy = mutableStateOf(false)
    /**
     * A view of Dispatchers.IO that runs at most five tasks at once. It is a dispatcher, not a
     * CoroutineScope.
     */
    val scope = Dispatchers.IO.limitedParallelism(5)
    var previousTag = ""
    val popupMenu = MenuViewModel()

    /**
     * The item must carry a PagingContent under "pagingData", or the cast throws and nothing
     * changes. The flow is cached in viewModelScope, so it is shared across collectors and
     * cancelled together with this view model.
     */
    fun getDirectory(content: JSONObject) {
        viewModelScope.launch {
            try {
                val nextRequestData = content.get("pagingData") as PagingContent
                nextRequestData.pagingFlow.value = repository.getDirectoryFlow(content).cachedIn(viewModelScope)
            } catch (_: Exception) {
            }
        }
    }

    // Opens the screen that matches the content item's type.
    fun routeContent(navigator: DestinationsNavigator, content: JSONObject) {
        // A missing, null or non-string "type" becomes "", which falls through to the final else
        // branch.
        val type = try { if (content.isNull("type")) "" else content.getString("type") } catch (_: Exception) { "" }
        // Both sides are lowercased, so "XTLIVE" matches too. These three types play at once, with
        // no alarm or stream choice.
        if (type.lowercase() == "xtLive".lowercase() || type.lowercase() == "webcast".lowercase() || type.lowercase() == "19itv".lowercase()) {
            val vodJSON = JSONObject()
            vodJSON.put("type", "vod")
            // The player expects the item wrapped as {"type":"vod","vod": item}, and every player
            // branch below uses the same wrapping.
            vodJSON.put("vod", content)
            VideoPlayerViewModel.pendingContent = vodJSON
            navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
        } else if (type.lowercase() == "event".lowercase()) {
            var isAddAlarm = false
            val now = System.currentTimeMillis()
            try {
                val startTime = JsonFields.getLong(content, "startUtcMs")
                // A start of 0 means no start time. Only a start still ahead takes the alarm path:
                // startUtcMs = now + 60000 sets up an alarm, while now − 1 plays the item.
                if (startTime != 0L && now < startTime) {
                    val existing = AlarmManager.getInstance().hasAlarm(content)
                    // Tapping an event that already has an alarm cancels it and returns without
                    // offering streams, so repeated taps switch the alarm on and off.
                    if (existing) {
                        AlarmManager.getInstance().cancelAlarm(content)
                        setAlarmData(content)
                        return
                    }
                    // The alarm is only scheduled once a stream has been chosen.
                    isAddAlarm = true
                }
            } catch (_: Exception) {
            }
            var urls = JSONArray()
            try { urls = content.getJSONArray("urls") } catch (_: Exception) {}
            // With several urls the user picks one in the popup. The pick writes "url" onto the
            // original item and then schedules or plays. isAddAlarm is captured here, so the
            // choice made at tap time still holds when the pick comes in.
            if (urls.length() > 1) {
                val variations = ArrayList<JSONObject>()
                for (i in 0 until urls.length()) {
                    // Entries that are not objects are skipped, so selectIndex counts only the
                    // kept ones: urls [obj, "x", obj] gives two choices.
                    try { variations.add(urls.getJSONObject(i)) } catch (_: Exception) {}
                }
                val title = SboxApplication.companion.appContext.getString(R.string.select_content)
                MenuViewModel.show(popupMenu, title, variations) { selectIndex ->
                    val variant = variations[selectIndex]
                    content.put("url", variant.getString("url"))
                    if (isAddAlarm) {
                        AlarmManager.getInstance().scheduleAlarm(content)
                        setAlarmData(content)
                    } else {
                        val obj = JSONObject()
                        obj.put("type", "vod")
                        obj.put("vod", content)
                        VideoPlayerViewModel.pendingContent = obj
                        navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
                    }
                }
            } else {
                // With exactly one url it becomes "url". With none, or one that is not an object
                // with a url, any existing "url" is kept.
                if (urls.length() == 1) try { content.put("url", urls.getJSONObject(0).getString("url")) } catch (_: Exception) {}
                if (isAddAlarm) {
                    AlarmManager.getInstance().scheduleAlarm(content)
                    setAlarmData(content)
                } else {
                    val vodJSON = JSONObject()
                    vodJSON.put("type", "vod")
                    vodJSON.put("vod", content)
                    VideoPlayerViewModel.pendingContent = vodJSON
                    navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
                }
            }
        } else if (type.lowercase() == "cocoaevt".lowercase()) {
            // Unlike "event", a future cocoaevt switches its alarm at once without asking for a
            // stream. It always returns after updating the alarm state.
            try {
                val startTime = JsonFields.getLong(content, "startUtcMs")
                if (startTime != 0L && System.currentTimeMillis() < startTime) {
                    if (AlarmManager.getInstance().hasAlarm(content)) {
                        AlarmManager.getInstance().cancelAlarm(content)
                    } else {
                        AlarmManager.getInstance().scheduleAlarm(content)
                    }
                    setAlarmData(content)
                    return
                }
            } catch (_: Exception) {}
            try {
                val urls = content.getJSONArray("urls")
                if (urls.length() == 1) {
                    // JSONObject(toString()) copies through JSON text, so the list item itself
                    // gains no "url". Non-JSON values such as an addon object do not survive the
                    // copy as objects, which is why later branches put "addon" back.
                    val clone = JSONObject(content.toString())
                    clone.put("url", urls.getJSONObject(0).getString("url"))
                    val vodJSON = JSONObject().apply {
                        put("type", "vod")
                        put("vod", clone)
                    }
                    VideoPlayerViewModel.pendingContent = vodJSON
                    navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
                    return
                } else if (urls.length() > 1) {
                    // Several urls fill variantStreams with one copy of the item per url, each
                    // carrying that url and "label". showVariantPicker asks the UI to offer them,
                    // and nothing navigates from here.
                    variantStreams.clear()
                    for (i in 0 until urls.length()) {
                        try {
                            val variant = urls.getJSONObject(i)
                            val stream = JSONObject(content.toString())
                            stream.put("url", urls.getJSONObject(i).getString("url"))
                            stream.put("label", variant.getString("label"))
                            // A non-empty "team" looks up that team in HotEventStore to add its
                            // icon. An unknown team makes getJSONObject throw, which drops that
                            // whole variant.
                            val teamKey = try { if (variant.isNull("team")) "" else variant.getString("team") } catch (_: Exception) { "" }
                            if (teamKey.isNotEmpty()) {
                                val teamsJson = HotEventStore.getInstance().teamsById
                                val teamData = teamsJson.getJSONObject(teamKey)
                                val icon = try { if (teamData.isNull("icon")) "" else teamData.getString("icon") } catch (_: Exception) { "" }
                                stream.put("icon", icon)
                            }
                            variantStreams.add(stream)
                        } catch (_: Exception) {}
                    }
                    // If every variant failed, no picker opens and the tap does nothing.
                    if (variantStreams.size > 0) showVariantPicker.value = true
                    return
                }
            } catch (_: Exception) {
            }
            // Reached when "urls" is missing or empty, or when the start-time check threw. The
            // item then plays as it is.
            val vodJSON = JSONObject().apply {
                put("type", "vod")
                put("vod", content)
            }
            VideoPlayerViewModel.pendingContent = vodJSON
            navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
        } else if (type.lowercase() == "live") {
            // Live items open nothing from here.
        } else if (type.lowercase() == "gpFolder".lowercase()) {
            val folder = JSONObject(content.toString())
            try {
                folder.put("addon", content.get("addon") as BaseAddon)
                val rType = content.getString("rType")
                // An empty "rType" keeps "gpFolder" as the folder's type. A missing one throws
                // only after "addon" has been put, so the addon stays attached.
                if (rType.isNotEmpty()) folder.put("type", rType)
            } catch (_: Exception) {}
            SubBrowserViewModel.placeholderContent = folder
            navigator.navigate(SubBrowserDestination.INSTANCE, false) { launchSingleTop = true }
        } else {
            if (content.has("addon")) {
                try {
                    val addon = content.get("addon") as BaseAddon
                    // An addon that reports the item ready sends it to the details screen.
                    // Otherwise, or if the cast fails, the item goes on to playback below.
                    if (addon.isContentReady(content)) {
                        val clone = JSONObject(content.toString())
                        try {
                            if (content.has("addon")) clone.put("addon", content.get("addon"))
                        } catch (_: Exception) {}
                        ContentDetailsViewModel.emptyJson = clone
                        navigator.navigate(ContentDetailsDestination.INSTANCE, false) { launchSingleTop = true }
                        return
                    }
                } catch (_: Exception) {}
                val overlayStyle = try { if (content.isNull("overlayStyle")) "" else content.getString("overlayStyle") } catch (_: Exception) { "" }
                // Items marked "upcoming" are neither played nor opened.
                if (overlayStyle == "upcoming") return
                val clone = JSONObject(content.toString())
                try {
                    if (content.has("addon")) clone.put("addon", content.get("addon"))
                } catch (_: Exception) {}
                val vodJSON = JSONObject()
                vodJSON.put("type", "vod")
                vodJSON.put("vod", clone)
                VideoPlayerViewModel.pendingContent = vodJSON
                navigator.navigate(VideoPlayerDestination.INSTANCE, false) { launchSingleTop = true }
            } else {
                // Items without an addon go to details as the same object, not a copy.
                ContentDetailsViewModel.emptyJson = content
                navigator.navigate(ContentDetailsDestination.INSTANCE, false) { launchSingleTop = true }
            }
        }
    }

    // Stores the item's current alarm state, creating the holder when the item has none.
    private fun setAlarmData(content: JSONObject) {
        // An item with no holder, or with another kind of value under the key, gets a new
        // AlramData stored on it. Later taps then find and update that same holder.
        val data = try {
            content.get("alramData") as AlramData
        } catch (_: Exception) {
            val newData = AlramData()
            content.put("alramData", newData)
            newData
        }
        // hasAlarm is read after the cancel or schedule, so the state shown matches what
        // AlarmManager now holds.
        data.state.value = AlarmManager.getInstance().hasAlarm(content)
    }

}
