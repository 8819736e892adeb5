/*
 * Holds the state of a content details screen as Compose state and routes clicks on its rows.
 * Clicking a movie clears every detail through refreshUI, then stores the item in selectedItem;
 * loadMediaDetails passes this view model to LoadMediaInfoCoroutine2, which fills the detail
 * states. Seasons are sorted off the main thread and then appended to seasons on the main thread.
 * Episodes, watch-now actions and addon items are wrapped in a playlist JSON object, which is
 * stored in VideoPlayerViewModel.pendingContent before each navigation to the player.
 */
package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.foundation.layout.aspectRatio
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sbox.mobile.trezorx.data.ActionData
import org.json.JSONObject
import app.channels.StreamOrderComparator
import app.sbox.mobile.trezorx.repository.MainRepository
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.navigation.VideoPlayerDestination
import app.ui.navigation.LoadMediaInfoCoroutine2
import java.util.Collections

class ContentDetailsViewModel(repository: MainRepository) : ViewModel() {

    enum class Orientation { Portrait, Landscape }

    enum class ActionType {
        WatchNow,
        AddFav,
        DeleteFav
    }

    var isRefreshing = false

    /**
     * The item on screen: handleItemClick replaces it for movies, and reads it for watch-now and
     * for both favourite actions.
     */
    var selectedItem = mutableStateOf(JSONObject())

    var lazyListState: LazyListState? = null

    var playerView: SboxPlayerView? = null
    var playerContainer: ViewGroup? = null

    var orientation = mutableStateOf(Orientation.Portrait)
    var isLoading = mutableStateOf(false)
    @JvmField
    var isFullscreen = mutableStateOf(false)

    /**
     * The default fills the width at 16:9, so the height is width × 9/16; a box 360 wide is 202.5
     * tall.
     */
    var aspectRatio = mutableStateOf<Modifier>(Modifier.fillMaxWidth(1.0f).aspectRatio(16f / 9f))

    // Filled by LoadMediaInfoCoroutine2: backdrop image, plot, genres, year, running time (or
    // number of seasons), brand-art logo and actors.
    var posterUrl = mutableStateOf("")
    var description = mutableStateOf("")
    var genres = mutableStateOf("")
    var primaryInfo = mutableStateOf("")
    var secondaryInfo = mutableStateOf("")
    var logoUrl = mutableStateOf("")
    var cast = mutableStateOf("")

    // Age-rating badge drawable (0 = none yet).
    var ratingImage = mutableStateOf(0)

    // The action row (watch now, favourites) and the titled rows (seasons, recommendations).
    @JvmField
    var seriesCollections = SnapshotStateList<JSONObject>()
    var seasons = SnapshotStateList<JSONObject>()

    /** Loads the item's details into the states above (runs on the caller's dispatcher). */
    suspend fun loadMediaDetails(item: JSONObject) {
        LoadMediaInfoCoroutine2(this, item).run()
    }

    fun loadSeriesCollections(series: JSONObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The value must already be an ArrayList of JSONObject; a missing key or a
                // JSONArray throws, the outer catch swallows it, and seasons stays unchanged.
                val list = series.get("seasons") as ArrayList<JSONObject>

                // A failed sort keeps the list in its given order instead of stopping the load.
                try { Collections.sort(list, StreamOrderComparator.startTimeOrder) } catch (_: Exception) {}

                for (season in list) {
                    // Each add is queued to the main thread, one per season in sorted order,
                    // because this SnapshotStateList feeds the UI.
                    launch(Dispatchers.Main) { seasons.add(season) }
                }
            } catch (_: Exception) {

            }
        }
    }

    fun handleItemClick(
        navigator: DestinationsNavigator,
        item: JSONObject
    ) {
        // A missing, null or non-string type becomes "", which matches no branch below and falls
        // through to the addon check.
        val type = try {
            if (item.isNull("type")) "" else item.getString("type")
        } catch (e: Exception) {
            ""
        }

        when (type.lowercase()) {
            "xtmovie" -> {
                refreshUI()
                selectedItem.value = item
                return
            }

            "xtepisode" -> {
                val playList = JSONObject()
                playList.put("type", "playList")
                playList.put("data", item)
                // Stopping is best effort: a null player or a failing stop is ignored, so
                // navigation still happens.
                try { PlayerManager.getInstance().player!!.stop() } catch (_: Exception) {}
                // The player screen takes its content from this static field, so it is set before
                // navigating; launchSingleTop stops a second copy of the player destination from
                // stacking on top of itself.
                VideoPlayerViewModel.pendingContent = playList
                navigator.navigate(VideoPlayerDestination.INSTANCE) { launchSingleTop = true }
                return
            }

            "action" -> {
                try {
                    // The id must hold the ActionType enum object itself; a string id, as parsed
                    // JSON would give, fails the cast, and the click then does nothing.
                    when (item.get("id") as ActionType) {

                        ActionType.WatchNow ->  {
                            var media = selectedItem.value
                            // An action that carries its own content plays that content, otherwise
                            // it plays the item on screen.
                            if (item.has("content")) media = item.getJSONObject("content")

                            val playList = JSONObject()
                            playList.put("type", "vod")
                            playList.put("vod", media)
                            try { PlayerManager.getInstance().player!!.stop() } catch (_: Exception) {}
                            VideoPlayerViewModel.pendingContent = playList
                            navigator.navigate(VideoPlayerDestination.INSTANCE) { launchSingleTop = true }
                            return
                        }

                        // The stored action flips so the next click does the opposite.
                        ActionType.AddFav -> {
                            ConfigManager.getInstance().addFavorite(selectedItem.value)
                            // The data entry is an ActionData whose icon and title are states, so
                            // setting them changes the button in place.
                            val act = item.get("data") as ActionData
                            act.icon.value =  R.drawable.ic_baseline_favorite_border_w
                            act.title.value = SboxApplication.companion.appContext.getString(R.string.rm_fav)
                            item.put("id", ActionType.DeleteFav)
                        }

                        ActionType.DeleteFav -> {
                            ConfigManager.getInstance().removeFavorite(selectedItem.value)
                            val act = item.get("data") as ActionData
                            act.icon.value =  R.drawable.ic_baseline_favorite_w
                            act.title.value = SboxApplication.companion.appContext.getString(R.string.add_fav)
                            item.put("id", ActionType.AddFav)
                        }
                    }
                } catch (_: Exception) {
                }

                // Every action click returns here, including ones whose handling threw, so an
                // action never reaches the addon path.
                return
            }
        }

        if (item.has("addon")) {

            // Copies the item through a string round trip, so the playlist does not share the
            // clicked JSONObject.
            val media = JSONObject(item.toString())

            try {
                // The round trip turns non-JSON values into their text, so the original addon
                // value is put back as the same object.
                if (item.has("addon")) media.put("addon", item.get("addon"))
            } catch (_: Exception) { }
            val playList = JSONObject()
            playList.put("type", "vod")
            playList.put("vod", media)
            VideoPlayerViewModel.pendingContent = playList
            navigator.navigate(VideoPlayerDestination.INSTANCE) { launchSingleTop = true }
        }
    }

    fun refreshUI() {
        // Immediate: the caller selects the item right after this call, and the load for it must
        // find the flag set and the old values already cleared.
        viewModelScope.launch(Dispatchers.Main.immediate) {

            // Left set after this; the selection that follows in handleItemClick happens after
            // these clears, because the immediate dispatcher runs them on the spot when already on
            // the main thread.
            isRefreshing = true

            seriesCollections.clear()
            seasons.clear()

            posterUrl.value = ""
            description.value = ""
            genres.value = ""
            primaryInfo.value = ""
            secondaryInfo.value = ""
            logoUrl.value = ""
            cast.value = ""

            ratingImage.value = 0

            try {
                // scrollToItem suspends until the list is at the top; a null lazyListState throws,
                // the error is ignored, and the clears above still take effect.
                lazyListState!!.scrollToItem(0)
            } catch (_: java.lang.Exception) {}
        }
    }

    companion object {
        // The item to show, set by the caller before it navigates here (alias contentJson).
        @JvmField
        var emptyJson = JSONObject()
    }
}
