/*
 * Shows a full-screen video player: it keeps the screen on, hides the system bars and plays
 * whatever item the view model holds in playContent. The first effect runs twice per selection.
 * While playContent is empty it copies the item out of VideoPlayerViewModel.pendingContent. Once
 * the item is set, it publishes watching info, checks whether the item's source is playable and
 * logs a play event. It then finds the item's place in the pending list, installs next and
 * previous actions in the view model's companion and starts PlaySourceResolver on the IO
 * dispatcher. A second effect pauses or resumes the shared player with the app. The layout hosts a
 * player view that is inflated once and cached in the view model, plus a debug panel, a buffering
 * loader and a header with the title and a resize toggle.
 */
package app.screens

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import addon.plugflix.BaseAddon
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.components.BackButton
import app.zenrera.loopReverseLottieLoader
import app.livetv.ChannelSource
import app.sbox.mobile.trezorx.MainActivity
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import app.theme.AppFontFamily
import app.theme.TitleColor
import app.ui.navigation.NextVideoAction
import app.ui.navigation.NotPlayableAction
import app.ui.navigation.PlaySourceResolver
import app.ui.navigation.PreviousVideoAction
import app.theme.scaledSp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

@Composable
fun VideoPlayer(
    navigator: DestinationsNavigator?,
    viewModel:VideoPlayerViewModel = hiltViewModel(),
){

    var systemUiController = rememberSystemUiController()

    try {
        // This runs on every recomposition; any exception, such as MainActivity.instance being
        // null, is swallowed.
        MainActivity.instance!!.window.addFlags(FLAG_KEEP_SCREEN_ON)
    }catch (e:Exception){}

    // These run on every recomposition too; the same controller is later passed to
    // VideoPlayerCloseHandler.
    systemUiController.isSystemBarsVisible = false
    systemUiController.isNavigationBarVisible = false
    systemUiController.isStatusBarVisible = false

    // The key is the playContent object, so assigning a new JSONObject restarts this effect; the
    // first pass fills playContent and the restarted pass does the playback setup.
    LaunchedEffect(viewModel.playContent.value){
        // nothing selected yet: take the item out of the pending content
        if (viewModel.playContent.value.length() == 0){
            var content = VideoPlayerViewModel.pendingContent
            // A missing or null "type" becomes "" and matches neither branch, so playContent stays
            // empty and nothing more happens.
            val type = try { if (content.isNull("type")) "" else content.getString("type") }catch (e:Exception){""}
            if (type.lowercase() == "vod"){
                try {
                    // The flag is set before playContent is assigned, so the restarted effect
                    // finds it true at the guard below.
                    viewModel.initialized = true
                    val json = content.getJSONObject( "vod")
                    viewModel.playContent.value = json
                }catch (e:Exception){}
            }else if (type.lowercase() == "playList".lowercase()){
                try {
                    viewModel.initialized = true
                    val json = content.getJSONObject( "data").getJSONObject(
                        "item")
                    viewModel.playContent.value = json
                }catch (e:Exception){}
            }
            // If a lookup threw, playContent is still empty, and this pass ends without starting
            // playback.
            return@LaunchedEffect
        }
        // Watching info is published for every non-empty item, even when the initialized guard
        // then stops the effect.
        val config = ConfigManager.getInstance()
        var info = JSONObject()
        info.put("screen","player")
        info.put("isLive",false)
        try {
            info.put("playUrl",viewModel.playContent.value.getString("url"))
        }catch (e:Exception){}
        try {
            info.put("isBackground",SboxApplication.instance!!.isPaused.value)
        }catch (e:Exception){}
        config.setWatchingInfo(info)
        // Only a pass that follows a pending-content selection continues; clearing the flag at
        // once means a later change to playContent without it only refreshes the watching info.
        if (!viewModel.initialized) return@LaunchedEffect
        viewModel.initialized = false
        val nav = navigator!!
        val select = viewModel.playContent.value
        // The Ref holders are single shared objects, so NextVideoAction, PreviousVideoAction and
        // PlaySourceResolver all see each other's changes; an index of -1 means the item was not
        // found in the list.
        val selectIndex = Ref.IntRef()
        selectIndex.element = -1
        val list = Ref.ObjectRef<ArrayList<JSONObject>>()
        val player =  Ref.BooleanRef()

        // The key is read exactly as "pluninId"; a missing key gives "", which selects the addon
        // or xtream path below.
        val pluginId:String = try { if (select.isNull("pluninId")) "" else select.getString("pluninId") }catch (e:Exception){""}
        // Lookup order is pluginId, then the addon's cursor, then the xtream client's cacheDir,
        // each indexing pluginInfos for "playable". For example, pluginId "p1" with pluginInfos
        // {"p1":{"playable":false}} gives false. A failed lookup in the addon branch returns true,
        // and every other failure falls through to true at the end.
        var playable = run {
            if (pluginId.length > 0){
                try {
                    return@run (config.pluginInfos.get(pluginId) as JSONObject).getBoolean("playable")
                }catch (e:Exception){

                }
            }else{
                var addon = try {
                    select.get("addon") as BaseAddon
                }catch (e:Exception){
                    null
                }
                if (addon != null && addon.cursor.length > 0){

                    try {
                        return@run (config.pluginInfos.get(addon.cursor) as JSONObject).getBoolean("playable")
                    }catch (e:Exception){
                        return@run true
                    }
                }else{
                    try {
                        var client = config.xtreamClients.get(select.getString("xtKey")) as ChannelSource
                        if (client.cacheDir.length > 0){
                            return@run (config.pluginInfos.get(client.cacheDir) as JSONObject).getBoolean("playable")
                        }
                    }catch (e:Exception){

                    }
                }
            }
            return@run true
        }
        if (!playable){
            // An unplayable item hands the navigator to NotPlayableAction on the main dispatcher;
            // no event is logged and no player is set up.
            viewModel.viewModelScope.launch(Dispatchers.Main, block = NotPlayableAction(nav))
            return@LaunchedEffect
        }

        // record the play event under the key of the source it came from
        var watchInfo = JSONObject()
        // "time" is the current time in milliseconds since the epoch.
        watchInfo.put("stream_id",try { if (select.isNull("id")) "" else select.getString("id") }catch (e:Exception){""})
        watchInfo.put("time", Date().time)
        // The event is appended to watchDog.infos["playEvt"][key], and the playEvt object and the
        // array are created when missing. For example, an empty infos plus pluginId "p1" ends as
        // {"playEvt":{"p1":[watchInfo]}}.
        if (pluginId.length > 0){
            try {
                ((config.watchDog.infos.get("playEvt") as JSONObject).getJSONArray(pluginId)).put(watchInfo)
            }catch (e:Exception){
                var evt = try { (config.watchDog.infos.get("playEvt") as JSONObject)}catch (e:Exception){
                    var evt = JSONObject()
                    config.watchDog.infos.put("playEvt",evt)
                    evt
                }
                var array = try {evt.getJSONArray(pluginId)}catch (e:Exception){
                    var array = JSONArray()
                    evt.put(pluginId,array)
                    array
                }
                array.put(watchInfo)
            }
        }else{
            // falls back to the xtream client when the addon is missing, has no key or fails
            val recorded = try {
                val addon = select.get("addon") as BaseAddon
                if (addon.cursor.length > 0){
                    // The addon's extractId result replaces the stream_id taken from "id".
                    watchInfo.put("stream_id",addon.extractId(select))
                    try {
                        ((config.watchDog.infos.get("playEvt") as JSONObject).getJSONArray(addon.cursor)).put(watchInfo)
                    }catch (e:Exception){
                        var evt = try { (config.watchDog.infos.get("playEvt") as JSONObject)}catch (e:Exception){
                            var evt = JSONObject()
                            config.watchDog.infos.put("playEvt",evt)
                            evt
                        }
                        var array = try {evt.getJSONArray(addon.cursor)}catch (e:Exception){
                            var array = JSONArray()
                            evt.put(addon.cursor,array)
                            array
                        }
                        array.put(watchInfo)
                    }
                    // recorded is true only when the addon has a non-empty cursor, so in that case
                    // the xtream path is skipped.
                    true
                }else{
                    false
                }
            }catch (e:Exception){
                false
            }
            if (!recorded){
                try {
                    var client = config.xtreamClients.get(select.getString("xtKey")) as ChannelSource
                    if (client.cacheDir.length > 0){
                        // The xtream path reads "id" directly; if it is missing, the exception
                        // ends this block and no event is logged.
                        watchInfo.put("stream_id",select.getString("id"))
                        try {
                            ((config.watchDog.infos.get("playEvt") as JSONObject).getJSONArray(client.cacheDir)).put(watchInfo)
                        }catch (e:Exception){
                            var evt = try { (config.watchDog.infos.get("playEvt") as JSONObject)}catch (e:Exception){
                                var evt = JSONObject()
                                config.watchDog.infos.put("playEvt",evt)
                                evt
                            }
                            var array = try {evt.getJSONArray(client.cacheDir)}catch (e:Exception){
                                var array = JSONArray()
                                evt.put(client.cacheDir,array)
                                array
                            }
                            array.put(watchInfo)
                        }
                    }
                }catch (e:Exception){

                }
            }
        }

        // hasPlayer is cleared before the resolver starts.
        VideoPlayerViewModel.Companion.hasPlayer = false

        try {
            // data.list must hold an ArrayList of JSONObject, not a JSONArray. On the vod path
            // pendingContent has no "data" key, so this throws, list.element stays null and
            // selectIndex stays -1.
            val data:ArrayList<JSONObject> = (VideoPlayerViewModel.Companion.pendingContent.getJSONObject("data").get("list") as ArrayList<JSONObject>)
            list.element = data
            for ((index, item) in data.withIndex()) {
                // The match is by equals, which JSONObject does not override, so only the same
                // object found in the list gives an index.
                if (select == item) {
                    selectIndex.element = index
                    break
                }
            }
        }catch (e:Exception){}

        // Both actions are stored in the companion so the player view's next and previous buttons,
        // wired in update below, can reach them.
        VideoPlayerViewModel.Companion.playlist = NextVideoAction(selectIndex,
            list,
            viewModel,
            player)

        VideoPlayerViewModel.Companion.playerListener = PreviousVideoAction(selectIndex,
            viewModel,
            player,
            list)
        // The resolver runs off the main thread and receives the same shared Ref holders the two
        // actions use.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            with(PlaySourceResolver(select, list, selectIndex, viewModel, player)) { resolve() }
        }
    }

    // The key is the app's paused state; if no player exists yet, the null dereference is
    // swallowed and the change is not applied.
    LaunchedEffect(SboxApplication.instance!!.isPaused.value){
        val appPaused = SboxApplication.instance!!.isPaused.value
        try {
            if (appPaused){
                PlayerManager.getInstance().player!!.playWhenReady = false
            }else{
                PlayerManager.getInstance().player!!.playWhenReady = true
            }
        }catch (e:Exception){}
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black)
    ) {

        DisposableEffect(Unit) {
            // The value built here is what DisposableEffect disposes when the screen leaves
            // composition.
            VideoPlayerCloseHandler(
                viewModel,
                systemUiController
            )
        }

        AndroidView(
            modifier = Modifier.semantics { }.fillMaxSize(),
            factory = { context ->
                return@AndroidView viewModel.container ?: View.inflate(
                    context,
                    R.layout.player_view,
                    null
                )
            },
            update = {
                if (viewModel.container == null) {
                    // The container and the player view are cached on the first update only; later
                    // updates skip both steps.
                    viewModel.container = (it as ViewGroup)
                }
                if (viewModel.playerView == null) {
                    try {
                        viewModel.playerView =
                            it.findViewById<SboxPlayerView>(R.id.playerView)
                        viewModel.playerView!!.setControllerAutoShow(true)
                        // The controller's next / previous buttons move through the playlist.
                        viewModel.playerView!!.setPlaylistActions({ VideoPlayerViewModel.playlist?.invoke() }, { VideoPlayerViewModel.playerListener?.invoke() })
                        // white subtitles with a black outline
                        viewModel.playerView!!.subtitleView!!.setStyle(
                            CaptionStyleCompat(-1, 0, 0, 1, -16777216, null)
                        )
                    } catch (e: Exception) {

                    }
                }
            },
        )

        // Visibility follows PlayerManager's showDebugView state, fading in and out.
        AnimatedVisibility(
            visible = PlayerManager.getInstance().showDebugView.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The debug panel: status message, detail text and url line of the player.
            AnimatedInfoContent.INSTANCE.invoke(this, currentComposer, 0)
        }

        // While buffering, the loader animation sits in a full-width, 200dp band at the center.
        if (viewModel.isBuffering.value) {
            Box(
                Modifier
                    .fillMaxWidth(1f)
                    .height(200.dp)
                    .align(Alignment.Center)
            ) {
                loopReverseLottieLoader(lottieFile = R.raw.loader)
            }
        }

        // The header shows only while the player controller is visible. This is read during
        // composition, so it changes only when something recomposes.
        var showController = viewModel.playerView?.let {
            try {
                it.controller?.isVisible() == true
            }catch (e:Exception){
                false
            }
        }==true
        if (showController) {
            Row(
                Modifier
                    .padding(8.dp, 16.dp, 8.dp, 4.dp)
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackButton {
                    navigator!!.navigateUp()
                }
                Spacer(Modifier.width(10.dp))
                // The header text is the season name plus " - " when present, then the title,
                // falling back to name and then label. For example, seasonName "Season 2", an
                // empty title and name "Pilot" give "Season 2 - Pilot".
                var season = try {
                    if (viewModel.playContent.value.isNull(
                            "seasonName"
                        )
                    ) "" else viewModel.playContent.value.getString(
                        "seasonName"
                    )
                } catch (e: Exception) {
                    ""
                }
                if (season.length > 0) season += " - "
                var title = try {
                    if (viewModel.playContent.value.isNull("title")) "" else viewModel.playContent.value.getString(
                        "title"
                    )
                } catch (e: Exception) {
                    ""
                }
                if (title.length == 0) {
                    title = try {
                        if (viewModel.playContent.value.isNull(
                                "name"
                            )
                        ) "" else viewModel.playContent.value.getString("name")
                    } catch (e: Exception) {
                        ""
                    }
                }
                if (title.length == 0) {
                    title = try {
                        if (viewModel.playContent.value.isNull(
                                "label"
                            )
                        ) "" else viewModel.playContent.value.getString(
                            "label"
                        )
                    } catch (e: Exception) {
                        ""
                    }
                }
                Text(
                    season + title,
                    color = TitleColor,
                    style = TextStyle(
                        color = TitleColor,
                        fontSize = scaledSp(15),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        shadow = Shadow(Color.Black, Offset(2f, 2f), 4f)
                    )
                )
                // The weighted spacer pushes the resize button to the end of the row.
                Spacer(Modifier.weight(1f))
                IconButton(
                    onClick = {
                        try {
                            // The controller is shown again first, so the header stays visible
                            // after the tap.
                            viewModel.playerView!!.controller!!.show()
                        }catch (e:Exception){}
                        viewModel.playerView!!.resizeMode = if (viewModel.playerView!!.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
                    }
                ) {
                    Icon(
                        Icons.Filled.AspectRatio,
                        null,
                        tint = Color.White
                    )
                }
            }
        }
    }
}
