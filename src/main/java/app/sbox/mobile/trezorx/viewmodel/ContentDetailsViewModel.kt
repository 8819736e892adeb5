package app.sbox.mobile.trezorx.viewmodel

import a0.withAspectRatio
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import coroutines.threadcontext.MainThread
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import d9.Navigator
import lc.launch
import m0.StateList
import o0.UiModifier
import app.sbox.mobile.trezorx.data.ActionData
import org.json.JSONObject
import p2.EventTimeComparator
import p4.AppRepository
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.ui.box.fillWidth
import app.navigation.Routes
import x.Validate
import xa.Schedulers
import java.util.Collections

class ContentDetailsViewModel(repository: AppRepository) : ViewModel() {

    enum class Orientation { Portrait, Landscape }

    enum class ActionType {
        WatchNow,
        AddFav,
        DeleteFav
    }

    var isRefreshing = false

    var selectedItem = Validate.stateOf(JSONObject())

    var lazyListState: LazyListState? = null

    var playerView: SboxPlayerView? = null
    var playerContainer: ViewGroup? = null

    var orientation = Validate.stateOf(Orientation.Portrait)
    var isLoading = Validate.stateOf(false)
    var isFullscreen = Validate.stateOf(false)

    var aspectRatio = Validate.stateOf(UiModifier.fillWidth(1.0f).withAspectRatio(16f / 9f))

    var title = Validate.stateOf("")
    var overview = Validate.stateOf("")
    var genre = Validate.stateOf("")
    var releaseDate = Validate.stateOf("")
    var duration = Validate.stateOf("")
    var country = Validate.stateOf("")
    var cast = Validate.stateOf("")

    var selectedSeason = Validate.stateOf(0)

    var seriesCollections = StateList<JSONObject>()
    var seasons = StateList<JSONObject>()

    fun loadSeriesCollections(series: JSONObject) {
        Validate.scopeOf(this).launch(Schedulers.background) {
            try {
                // A missing "seasons" key or a value that is not an ArrayList skips the whole load
                // without error.
                val list = series.get("seasons") as ArrayList<JSONObject>

                // If sorting fails, the seasons are still added in their stored order.
                try { Collections.sort(list, EventTimeComparator.INSTANCE) } catch (_: Exception) {}

                for (season in list) {
                    // Each add runs on the main dispatcher, since the list is observed by the UI.
                    launch(MainThread.dispatcher) { seasons.add(season) }
                }
            } catch (_: Exception) {

            }
        }
    }

    fun handleItemClick(
        navigator: Navigator,
        item: JSONObject
    ) {
        // A missing, null or non-string type becomes "", which falls through to the addon check
        // below.
        val type = try {
            if (item.isNull("type")) "" else item.getString("type")
        } catch (e: Exception) {
            ""
        }

        // Lowercasing makes the type match case-insensitive.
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
                // Stops current playback before the player screen opens. Having no player is
                // ignored.
                try { PlayerManager.getInstance().player!!.stop() } catch (_: Exception) {}
                VideoPlayerViewModel.pendingContent = playList
                navigator.navigate(Routes.videoPlayer, false) { popUpTo = true }
                return
            }

            "action" -> {
                try {
                    // The "id" must hold an ActionType enum object, not its name as a string. Any
                    // other value throws, the catch swallows it, and the click does nothing.
                    when (item.get("id") as ActionType) {

                        ActionType.WatchNow ->  {
                            var media = selectedItem.value
                            // Uses the item's own "content" when present, otherwise the currently
                            // selected item.
                            if (item.has("content")) media = item.getJSONObject("content")

                            val playList = JSONObject()
                            playList.put("type", "vod")
                            playList.put("vod", media)
                            try { PlayerManager.getInstance().player!!.stop() } catch (_: Exception) {}
                            VideoPlayerViewModel.pendingContent = playList
                            navigator.navigate(Routes.videoPlayer, false) { popUpTo = true }
                            return
                        }

                        // The stored action flips so the next click does the opposite.
                        ActionType.AddFav -> {
                            ConfigManager.getInstance().addFavorite(selectedItem.value)
                            val act = item.get("data") as ActionData
                            act.icon.value =  R.drawable.ic_baseline_favorite_border_w
                            act.title.value = SboxApplication.context().getString(R.string.rm_fav)
                            item.put("id", ActionType.DeleteFav)
                        }

                        ActionType.DeleteFav -> {
                            ConfigManager.getInstance().removeFavorite(selectedItem.value)
                            // The button's icon and label are updated in place, so the action row
                            // redraws without being rebuilt.
                            val act = item.get("data") as ActionData
                            act.icon.value =  R.drawable.ic_baseline_favorite_w
                            act.title.value = SboxApplication.context().getString(R.string.add_fav)
                            item.put("id", ActionType.AddFav)
                        }
                    }
                } catch (_: Exception) {
                }

                return
            }
        }

        // Any other item opens the player only when it carries an "addon". Otherwise the click is
        // ignored.
        if (item.has("addon")) {

            // Re-parsing the item's string makes a copy, so putting values into media never
            // changes the caller's item.
            val media = JSONObject(item.toString())

            try {
                // Puts the original addon object back into the copy in place of its re-parsed
                // form.
                if (item.has("addon")) media.put("addon", item.get("addon"))
            } catch (_: Exception) { }
            val playList = JSONObject()
            playList.put("type", "vod")
            playList.put("vod", media)
            VideoPlayerViewModel.pendingContent = playList
            navigator.navigate(Routes.videoPlayer, false) { popUpTo = true }
        }
    }

    fun refreshUI() {
        Validate.scopeOf(this).launch(MainThread.dispatcher) {

            isRefreshing = true

            seriesCollections.clear()
            seasons.clear()

            title.value = ""
            overview.value = ""
            genre.value = ""
            releaseDate.value = ""
            duration.value = ""
            country.value = ""
            cast.value = ""

            selectedSeason.value = 0

            try {
                // Scrolls back to the top. A null list state is ignored.
                LazyListState.g(lazyListState!!, 0)
            } catch (_: java.lang.Exception) {}
        }
    }

    companion object {
        var emptyJson = JSONObject()
    }
}
