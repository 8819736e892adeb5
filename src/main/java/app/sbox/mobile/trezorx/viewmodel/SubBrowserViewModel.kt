/*
 * Turns a tapped content item, held as a JSONObject, into a navigation step, and holds the Compose
 * state of a browse screen. openContent lowercases the item's "type" and picks one path: playback,
 * toggling or scheduling an event alarm (after an optional url choice in choiceDialog), or the
 * details screen. No arguments are passed to a destination; the item is first written into a
 * static field, VideoPlayerViewModel.pendingContent or ContentDetailsViewModel.emptyJson, so that
 * field is set before navigate is called. loadDirectory fills a PagingContent stored inside the
 * directory object with a repository flow cached in viewModelScope.
 */
package app.sbox.mobile.trezorx.viewmodel

import addon.plugflix.BaseAddon
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.manager.AlarmManager
import app.sbox.mobile.trezorx.data.AlramData
import app.sbox.mobile.trezorx.data.PagingContent
import kotlinx.coroutines.launch
import app.menu.MenuViewModel
import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.json.JSONArray
import org.json.JSONObject
import app.sbox.mobile.trezorx.repository.MainRepository
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.navigation.ContentDetailsDestination
import app.navigation.VideoPlayerDestination

class SubBrowserViewModel(val directoryRepository: MainRepository) : ViewModel() {
    companion object{
        /**
         * Kept in the companion, so one object is shared by every instance of this view model.
         */
        var placeholderContent = JSONObject()
    }


    /**
     * Each of these five classes is a stateless singleton passed as the options lambda of
     * navigate. Setting launchSingleTop reuses a destination already on top of the back stack
     * instead of pushing a second copy. They differ only in type.
     */
    class VodNavigation private constructor() : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            options.launchSingleTop = true
        }
        companion object {
            val instance : VodNavigation = VodNavigation()
        }

    }

    class EventVodNavigation private constructor() : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            options.launchSingleTop = true
        }
        
        companion object {
            val instance : EventVodNavigation = EventVodNavigation()
        }
    }

    class AddonNavigation private constructor() : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            options.launchSingleTop = true
        }
        
        companion object {
            val instance : AddonNavigation = AddonNavigation()
        }
    }

    class OverlayVodNavigation private constructor() : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            options.launchSingleTop = true
        }
        
        companion object {
            val instance : OverlayVodNavigation = OverlayVodNavigation()
        }
    }
    class DetailsNavigation private constructor() : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            options.launchSingleTop = true
        }

        companion object {
            val instance : DetailsNavigation = DetailsNavigation()
        }
    }

    /**
     * Works on the passed object in place: the event path writes "url" and "alramData" into it, so
     * the caller's item keeps the chosen url and alarm state afterwards.
     */
    fun openContent(navigator: DestinationsNavigator, content: JSONObject) {
        var type = ""
        try {
            // A missing or null type leaves type empty, which routes the item to the else branch.
            if (!content.isNull("type")){
                type=content.getString("type");
            }
        }catch (e : Exception){}

        // Matching ignores case; for example "WebCast" lowercases to "webcast" and goes straight
        // to the player wrapped as {"type":"vod","vod":item}.
        when (type.lowercase()){
            "19itv", "webcast" -> {
                var vod = JSONObject()
                vod.put("type", "vod")
                vod.put("vod", content)
                // pendingContent is a static handoff, so it is written before navigate.
                VideoPlayerViewModel.pendingContent = vod
                navigator.navigate(VideoPlayerDestination.INSTANCE, false, VodNavigation.instance)
            }
            "cocoaevt", "live" ->{
            }
            "event" ->{
                // An event that has not started yet toggles its alarm instead of playing
                var register = false;
                try {
                    var now = System.currentTimeMillis();
                    // Only an event with a known start later than now takes the alarm path; with a
                    // start of 0 or in the past, register stays false and the item goes on to url
                    // choice and playback.
                    var startTime = p1StartTime(content);
                    if (startTime != 0L && now < startTime){
                        // An existing alarm is cancelled and the method returns without playing,
                        // so a second tap on an upcoming event undoes the first.
                        if (AlarmManager.getInstance().hasAlarm(content)) {
                            AlarmManager.getInstance().cancelAlarm(content);

                            // Reading a missing key throws, and so does a value of another type;
                            // both cases store a fresh AlramData so the state holder exists from
                            // then on. The state is then set from hasAlarm rather than to false,
                            // so it mirrors what AlarmManager reports.
                            val alramData = try{
                                content["alramData"] as AlramData
                            }catch (e: Exception){
                                val nd = AlramData()
                                content.put("alramData", nd)
                                nd
                            }
                            alramData.state.value = AlarmManager.getInstance().hasAlarm(content)
                            return
                        }else{
                            register = true;
                        }
                    }
                }catch (e : Exception){}



                // A missing or non-array "urls" counts as no urls.
                var urls = try {
                    content.getJSONArray("urls");
                }catch (e:Exception){
                    JSONArray()
                }
                // With two or more urls the user picks one, and the callback gets an index into
                // options. Entries that are not objects are skipped, so indexes follow options,
                // not urls.
                if (urls.length() > 1){
                    var options: ArrayList<JSONObject> = ArrayList();
                    for (i in  0 until  urls.length()){
                        try {
                            options.add(urls.getJSONObject(i));
                        }catch (e: Exception){}
                    }

                    var dt_title = SboxApplication.companion.appContext.getString(R.string.select_content);

                    MenuViewModel.show(choiceDialog, dt_title, options){
                        content.put("url", options.get(it).getString("url"))

                        // register was fixed before the dialog opened, so picking a url for a
                        // future event schedules its alarm with that url instead of playing.
                        if (register) {
                            AlarmManager.getInstance().scheduleAlarm(content)

                            val alramData = try{
                                content["alramData"] as AlramData
                            }catch (e: Exception){
                                val nd = AlramData()
                                content.put("alramData", nd)
                                nd
                            }
                            alramData.state.value = AlarmManager.getInstance().hasAlarm(content)
                            return@show
                        }

                        var vod = JSONObject()
                        vod.put("type", "vod")
                        vod.put("vod", content)
                        VideoPlayerViewModel.pendingContent = vod
                        navigator.navigate(VideoPlayerDestination.INSTANCE, false, { launchSingleTop = true })
                    }

                }else{
                    // One url is copied into "url"; with none, the item keeps whatever "url" it
                    // already had.
                    if (urls.length() == 1){
                        try {
                            content.put("url", urls.getJSONObject(0).getString("url"));
                        }catch (e: Exception){}
                    }

                    if (register) {
                        AlarmManager.getInstance().scheduleAlarm(content);

                        val alramData = try{
                            content["alramData"] as AlramData
                        }catch (e: Exception){
                            val nd = AlramData()
                            content.put("alramData", nd)
                            nd
                        }
                        alramData.state.value = AlarmManager.getInstance().hasAlarm(content)
                        return
                    }

                    var vod = JSONObject()
                    vod.put("type", "vod")
                    vod.put("vod", content)
                    VideoPlayerViewModel.pendingContent = vod
                    navigator.navigate(VideoPlayerDestination.INSTANCE, false, EventVodNavigation.instance)
                }
            }
            else ->{
                // Items carrying an addon go to details only when the addon reports the content
                // ready; any exception there, including a value that is not a BaseAddon, drops
                // through to the player path below.
                if (content.has("addon")) {
                    try {
                        val addon = content["addon"] as BaseAddon;
                        if (addon.isContentReady(content)) {
                            // Rebuilding from text turns the addon object into a plain string, so
                            // the live object is put back into the copy; writes to the copy's own
                            // keys leave the browsed item unchanged.
                            val cj = JSONObject(content.toString())
                            try {
                                if (content.has("addon"))
                                    cj.put("addon", content["addon"])
                            } catch (e: Exception) {
                            }

                            ContentDetailsViewModel.emptyJson = cj
                            navigator.navigate(ContentDetailsDestination.INSTANCE, false, AddonNavigation.instance)
                            return;
                        }
                    } catch (e: Exception) {
                    }

                    var displayStyle = "";

                    try {
                        if (!content.isNull("overlayStyle"))
                            displayStyle = content.getString("overlayStyle");
                    } catch (e: Exception) {
                    }

                    // An item styled "upcoming" is not opened at all.
                    if (displayStyle == "upcoming")
                        return

                    val cj = JSONObject(content.toString())
                    try {
                        if (content.has("addon"))
                            cj.put("addon", content["addon"])
                    } catch (e: Exception) {
                    }

                    var vod = JSONObject()
                    vod.put("type", "vod")
                    vod.put("vod", cj)
                    VideoPlayerViewModel.pendingContent = vod
                    navigator.navigate(VideoPlayerDestination.INSTANCE, false, OverlayVodNavigation.instance)
                    return
                }

                // Items without an addon go to details as the same object, not a copy.
                ContentDetailsViewModel.emptyJson = content
                navigator.navigate(ContentDetailsDestination.INSTANCE, false, DetailsNavigation.instance)
                return

            }
        }
    }

    // A missing or unreadable start time counts as no start time
    private fun p1StartTime(content: JSONObject): Long {
        var startTime = 0L
        try {
            // Compared against System.currentTimeMillis, so the value is read as epoch
            // milliseconds.
            startTime = content.getLong("startUtcMs")
        }catch (e: Exception){}
        return startTime
    }

    fun loadDirectory(directory: JSONObject) {
        // The cast and the repository call run inside the coroutine, so a directory without a
        // PagingContent under "pagingData" is ignored quietly. cachedIn(viewModelScope) keeps
        // loaded pages for new collectors until the view model is cleared.
        viewModelScope.launch {
            try {
                var pagedContent = directory["pagingData"] as PagingContent;
                pagedContent.pagingFlow.value = directoryRepository.getDirectoryFlow(directory).cachedIn(viewModelScope);
            }catch (rex: Exception){}
        }
    }

    enum class ViewMode{
        NONE,
        ROW,
        GRID
    }


    var listState: LazyListState? = null;
    /**
     * Compose state holders: reading them in a composable subscribes it, and assigning value or
     * changing the lists triggers recomposition.
     */
    var content = mutableStateOf(JSONObject());
    var contentEvents = SnapshotStateList<JSONObject>();
    var selectedContent = mutableStateOf(JSONObject());
    var selectionEvents = SnapshotStateList<JSONObject>();
    var isLoading = mutableStateOf(false);
    var viewMode : MutableState<ViewMode> = mutableStateOf(ViewMode.NONE);
    var canPage = true;
    var canRefresh = true;
    /**
     * Holds the url choice dialog that openContent shows for events with several urls.
     */
    val choiceDialog = MenuViewModel();
}
