/*
 * Runs the live TV player screen: it picks and plays a channel, shows a genre row and a channel
 * list, and moves one shared player view between a portrait layout and a landscape overlay. Almost
 * all state lives in LiveTvPlayerViewModel, and the effects here react to its fields. A change of
 * currentChannel saves watching info and then plays the channel or asks for the PIN. A change of
 * selectedSource either builds the genre list or filters and scrolls the channel list. The
 * hasPlayed and isFullscreen flags are one-shot gates, set just before currentChannel or
 * selectedSource is assigned, so only those assignments start playback or scrolling.
 */
@file:JvmName("LiveTvPlayerKt")

package app.screens

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.DeviceHub
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.sbox.mobile.trezorx.MainActivity
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import app.components.BackButton
import app.zenrera.loopReverseLottieLoader
import app.zenrera.PincodeDialog
import app.sbox.mobile.trezorx.data.PagingChannel
import app.ui.poster.ChannelItem
import app.ui.poster.ItemPresenterKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.channels.ChannelManager
import app.channels.ConfigManager
import app.channels.PlayerManager
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.json.JSONObject
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.SelectedColor
import app.theme.TextColor
import app.theme.scaledSp
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Its plain statements run on every recomposition, so the orientation request, the orientation
 * state, the keep-screen-on flag and the system bar settings are applied again each time. Only the
 * LaunchedEffect blocks wait for a change of their keys before they restart.
 */
@Composable
fun LiveTvPlayer(
    navigator: DestinationsNavigator?,
    model: LiveTvPlayerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val configuration = LocalConfiguration.current
    // One-shot flag, set when the genre list is built so the next selectedSource run also scrolls
    // the genre row to the selected genre, then cleared in that run. It is remembered in this
    // composition, not kept in the model.
    val isScrollGenreList = remember { mutableStateOf(false) }

    // 10 = SCREEN_ORIENTATION_FULL_SENSOR: the screen turns with the device; leaving it resets
    // the orientation to -1.
    MainActivity.companion.setOrientation(10)

    // Any other orientation value leaves orientationState as it was.
    when (configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            model.orientationState.value = LiveTvPlayerViewModel.Orientation.Portrait
        }

        Configuration.ORIENTATION_LANDSCAPE -> {
            model.orientationState.value = LiveTvPlayerViewModel.Orientation.Landscape
        }
    }

    // Created only while the model holds none, so a state already kept in the model is reused
    // instead of replaced.
    if (model.listState == null) {
        model.listState = rememberLazyListState()
    }

    // A null MainActivity.instance throws on the !! and the catch skips the flag.
    try {
        val activity = MainActivity.instance!!
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } catch (e: Exception) {

    }

    // Refresh the current time every second
    LaunchedEffect(Unit) {
        // The loop stops when this coroutine is cancelled as the screen leaves composition. yield
        // gives the cancellation a point to take effect before each wait.
        while (isActive) {
            yield()
            delay(1000)
            // This stores the current time in epoch milliseconds. ProgramTimes keys its progress
            // effect on this value, so the progress bar updates once a second.
            model.lastActivityTime.value = Date().time
        }
    }

    // Runs on first composition and again whenever a different object is assigned to
    // currentChannel. An empty channel is replaced and the run ends there. That assignment
    // restarts the effect, and the second run, now with a non-empty channel, saves the watching
    // info and plays.
    LaunchedEffect(model.currentChannel.value) {
        if (model.currentChannel.value.length() == 0) {
            // No channel yet: take the requested one or fall back to the first channel
            val requested = LiveTvPlayerViewModel.emptyContents
            val channel: JSONObject
            if (requested.length() == 0) {
                channel = ChannelManager.getInstance().getFirstChannel()
            } else {
                val chId = try {
                    if (!requested.isNull("chId")) requested.getString("chId") else ""
                } catch (e: Exception) {
                    ""
                }
                channel = try {
                    ChannelManager.getInstance().channelsById.getJSONObject(chId)
                } catch (e: Exception) {
                    ChannelManager.getInstance().getFirstChannel()
                }
                // Cleared so the request is honored only once; a later empty channel with no new
                // request falls back to the first channel.
                LiveTvPlayerViewModel.emptyContents = JSONObject()
            }
            // hasPlayed is set before the assignment so that the restarted run passes the gate
            // below and starts playback.
            model.hasPlayed = true
            model.currentChannel.value = channel
            return@LaunchedEffect
        }

        // Save the watching info of the current channel.
        val watchingInfo = JSONObject()
        watchingInfo.put("screen", "player")
        watchingInfo.put("isLive", true)
        try {
            watchingInfo.put("playUrl", model.currentChannel.value.getString("url"))
            watchingInfo.put("chName", model.currentChannel.value.getString("name"))
        } catch (e: Exception) {
        }
        try {
            // Left out when SboxApplication.instance is null.
            watchingInfo.put("isBackground", SboxApplication.instance!!.isPaused.value)
        } catch (e: Exception) {
        }
        ConfigManager.getInstance().setWatchingInfo(watchingInfo)

        if (!model.hasPlayed) {
            return@LaunchedEffect
        }
        // Cleared before playing, so a later change of currentChannel only saves the watching info
        // unless hasPlayed is set true again before it.
        model.hasPlayed = false
        // Locked channels and channels whose isAdult is true both go through checkPin. Only an
        // unlocked channel with isAdult false plays directly. A missing or non-boolean isAdult
        // counts as false.
        if (!ConfigManager.getInstance().isLocked(model.currentChannel.value)) {
            val channel = model.currentChannel.value
            var isAdult = false
            try {
                isAdult = channel.getBoolean("isAdult")
            } catch (e: Exception) {
            }
            if (!isAdult) {
                model.play(model.currentChannel.value)
                return@LaunchedEffect
            }
        }

        // The channel needs the PIN before it is played.
        LiveTvPlayerViewModel.checkPin(model, {
            model.play(model.currentChannel.value)
        }, {
            model.hasPlayed = false
        })
    }

    // Build the genre list and scroll to the selected genre and channel.
    LaunchedEffect(model.selectedSource.value) {
        if (model.selectedSource.value.length() == 0) {
            // genreItems holds only the genres shown in the row, in groupOrder's order. cache maps
            // every id, "*hist" and "*fav" included, to its genre object. Example: groupOrder
            // ["*", "*hist", "News"] gives genreItems [All, News] and three cache keys.
            model.genreItems.clear()
            model.cache.clear()
            for (genreId in ChannelManager.getInstance().groupOrder) {
                val genre = JSONObject()
                genre.put("type", "folder")
                if (genreId == "*hist" || genreId == "*fav") {
                    // History and favorites have their own buttons, not a place in the genre row.
                    val label = SboxApplication.companion.appContext.getString(
                        if (genreId == "*hist") R.string.history else R.string.favorites
                    )
                    genre.put("name", label)
                    genre.put("id", genreId)
                    model.cache.put(genreId, genre)
                    continue
                }
                // "*" is shown with the localized "all" label; every other id is shown as its own
                // name.
                val name = if (genreId == "*") {
                    SboxApplication.companion.appContext.getString(R.string.all)
                } else {
                    genreId
                }
                genre.put("name", name)
                genre.put("id", genreId)
                model.cache.put(genreId, genre)
                model.genreItems.add(genre)
            }
            // A channel without groupId falls back to "*". When cache has no entry for the id, the
            // !! throws and selectedSource stays empty.
            try {
                val channel = model.currentChannel.value
                var groupId = "*"
                try {
                    if (!channel.isNull("groupId")) {
                        groupId = channel.getString("groupId")
                    }
                } catch (e: Exception) {
                }
                // Both flags are set before the assignment so the restarted run scrolls both the
                // genre row and the channel list.
                isScrollGenreList.value = true
                model.isFullscreen = true
                model.selectedSource.value = model.cache[groupId]!!
            } catch (e: Exception) {
            }
            return@LaunchedEffect
        }
        // A selection assigned without isFullscreen ends here. The flag is cleared at once, so it
        // gates only one run.
        if (!model.isFullscreen) {
            return@LaunchedEffect
        }
        model.isFullscreen = false
        val genre = model.selectedSource.value
        // The id comes from "id", or from "name" when "id" is missing or empty.
        var genreId = try {
            if (!genre.isNull("id")) genre.getString("id") else ""
        } catch (e: Exception) {
            ""
        }
        if (genreId.isEmpty()) {
            genreId = try {
                if (!genre.isNull("name")) genre.getString("name") else ""
            } catch (e: Exception) {
                ""
            }
        }
        var position = 0
        // Finds the genre's index in genreItems. With no match, as for "*hist" or "*fav", which
        // are not in the row, position stays 0. A null scrollOffset throws on the !! and the
        // scroll is skipped.
        if (isScrollGenreList.value) {
            isScrollGenreList.value = false
            for ((index, item) in model.genreItems.withIndex()) {
                val itemId = try {
                    if (!item.isNull("id")) item.getString("id") else ""
                } catch (e: Exception) {
                    ""
                }
                if (itemId == genreId) {
                    position = index
                    break
                }
            }
            try {
                model.scrollOffset!!.scrollToItem(position)
            } catch (e: Exception) {
            }
        }
        // filterChannels gets the genre id, and the Int it returns is used as the channel list
        // index to scroll to. A null channelListState skips the scroll.
        position = model.filterChannels(genreId)
        try {
            model.channelListState!!.scrollToItem(position)
        } catch (e: Exception) {
        }
    }

    // Acts only in landscape. Showing the controls shrinks the player to a third-width 16:9 box
    // and scrolls the channel list to the current channel. Hiding them makes the player fill the
    // screen.
    LaunchedEffect(model.controlsVisible.value) {
        if (model.orientationState.value == LiveTvPlayerViewModel.Orientation.Landscape) {
            if (model.controlsVisible.value) {
                model.playerModifier.value = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(0.33f)
                    .aspectRatio(16f / 9f)
                    .background(Color.Black)
                // The genre id is found the same way as in the selectedSource effect: "id" first,
                // then "name".
                val genre = model.selectedSource.value
                var genreId = try {
                    if (!genre.isNull("id")) genre.getString("id") else ""
                } catch (e: Exception) {
                    ""
                }
                if (genreId.isEmpty()) {
                    var name = ""
                    try {
                        if (!genre.isNull("name")) {
                            name = genre.getString("name")
                        }
                    } catch (e: Exception) {
                    }
                    genreId = name
                }
                // No genre selected (the channel's genre is hidden) gives no list to scroll.
                val channels = try {
                    ChannelManager.getInstance().groupMap[genreId] as ArrayList<JSONObject>
                } catch (e: Exception) {
                    ArrayList()
                }
                // The match uses JSONObject ==, which is reference equality, so only the very
                // object held in currentChannel is found. The index comes from the genre's
                // groupMap list.
                for ((index, channel) in channels.withIndex()) {
                    if (channel == model.currentChannel.value) {
                        try {
                            model.channelListState!!.scrollToItem(index)
                        } catch (e: Exception) {
                        }
                        break
                    }
                }
            } else {
                model.playerModifier.value = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            }
        }
    }

    // Applied on every recomposition. Portrait forces the controls hidden, shows the system bars
    // and places the player 62dp from the top, over the 16:9 space PortraitLayout reserves.
    // Landscape hides the bars and picks the same two modifiers as the controls effect, so the
    // layout is right even before that effect runs.
    if (model.orientationState.value == LiveTvPlayerViewModel.Orientation.Portrait) {
        model.controlsVisible.value = false
        systemUiController.isStatusBarVisible = true
        systemUiController.isNavigationBarVisible = true
        systemUiController.isSystemBarsVisible = true
        model.playerModifier.value = Modifier
            .padding(top = 62.dp)
            .aspectRatio(16f / 9f)
            .background(Color.Black)
    } else if (model.orientationState.value == LiveTvPlayerViewModel.Orientation.Landscape) {
        systemUiController.isStatusBarVisible = false
        systemUiController.isNavigationBarVisible = false
        systemUiController.isSystemBarsVisible = false
        if (!model.controlsVisible.value) {
            model.playerModifier.value = Modifier
                .fillMaxSize()
                .background(Color.Black)
        } else {
            model.playerModifier.value = Modifier
                .padding(10.dp)
                .fillMaxWidth(0.33f)
                .aspectRatio(16f / 9f)
                .background(Color.Black)
        }
    }

    // Pause the player while the app is in the background.
    LaunchedEffect(SboxApplication.instance!!.isPaused.value) {
        val isBackground = SboxApplication.instance!!.isPaused.value
        try {
            if (isBackground) {
                PlayerManager.getInstance().player!!.playWhenReady = false
            } else {
                PlayerManager.getInstance().player!!.playWhenReady = true
            }
        } catch (e: Exception) {
        }
    }

    // Box children draw in order, so PlayerContent lies over the layout's lists, and the loader
    // and the PIN dialog lie over the player.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // When the screen leaves composition, the system bars are shown again and the controls
        // hidden, so the next visit starts from that state. The channel is saved as the last one
        // played, the player released and the keep-screen-on flag cleared.
        DisposableEffect(Unit) {
            onDispose {
                systemUiController.isSystemBarsVisible = true
                model.controlsVisible.value = false
                LiveTvDisposeCallback(model, systemUiController).dispose()
            }
        }

        if (model.orientationState.value == LiveTvPlayerViewModel.Orientation.Portrait) {
            // navigator must be non-null here; a null one throws on the !! in either orientation.
            PortraitLayout(navigator!!, model)
        } else {
            LandscapeChannelList(navigator!!, model)
        }
        PlayerContent(model)

        // This full-screen loader shows only in landscape, while buffering with the controls
        // hidden. PlayerContent draws its own loader from isLoading.
        val showLoader = PlayerManager.getInstance().isBuffering.value &&
                !model.controlsVisible.value &&
                model.orientationState.value == LiveTvPlayerViewModel.Orientation.Landscape
        AnimatedVisibility(
            visible = showLoader,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            loopReverseLottieLoader(lottieFile = R.raw.loader)
        }
        AnimatedVisibility(
            visible = model.isPinDialogVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Both hide the dialog, then run the callbacks checkPin registered.
            PincodeDialog(
                LiveTvCloseAction(model),
                LiveTvDismissAction(model)
            )
        }
    }
}

/**
 * Shows a program's start and end times around a progress bar. Progress is (now - start) / (end -
 * start), clamped to 0..1 and recomputed each time lastActivityTime changes. Example: start 10:00,
 * end 11:00 and now 10:15 give 900000 / 3600000 = 0.25. Before the start the value is 0, after the
 * end it is 1. Missing times, both 0, give a duration of 0 and progress 0.
 */
@Composable
fun ProgramTimes(
    model: LiveTvPlayerViewModel,
    startTime: MutableState<Long>,
    endTime: MutableState<Long>,
    progress: MutableState<Float>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "hh:mm a" gives a 12-hour time with an AM/PM marker in the default locale and time zone.
        // A time of 0 formats as the epoch in local time.
        val startTimeString = SimpleDateFormat("hh:mm a").format(Date(startTime.value))
        Text(
            text = startTimeString,
            color = TextColor,
            fontSize = scaledSp(12),
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(15.dp))
        // Writes into the caller's remembered progress state, so the value survives recompositions
        // of this row.
        LaunchedEffect(model.lastActivityTime.value) {
            val duration = endTime.value - startTime.value
            progress.value = if (duration > 0) {
                ((model.lastActivityTime.value - startTime.value).toFloat() / duration).coerceIn(0f, 1f)
            } else {
                0f
            }
        }
        LinearProgressIndicator(
            progress = progress.value,
            modifier = Modifier
                .weight(1f)
                .height(5.dp)
                .clip(CircleShape),
            color = Color.Red,
            backgroundColor = Color.White
        )
        Spacer(modifier = Modifier.width(15.dp))
        val endTimeString = SimpleDateFormat("hh:mm a").format(Date(endTime.value))
        Text(
            text = endTimeString,
            color = TextColor,
            fontSize = scaledSp(12),
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The list state lives in the model and is made here only once. Portrait and landscape therefore
 * share one scroll position, and the selectedSource and controls effects can scroll it. Until it
 * exists, their scroll calls throw on the !! and are skipped.
 */
@Composable
fun ChannelList(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
    modifier: Modifier,
    isPortrait: Boolean
) {

    val context = LocalContext.current

    if (model.channelListState == null) {
        model.channelListState = rememberLazyListState()
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The empty message is drawn behind the LazyColumn, which is empty too in that case.
        if (model.channelItems.size == 0) {
            Text(
                text = context.getString(R.string.no_channels),
                color = TextColor.copy(alpha = 0.3f),
                fontSize = scaledSp(20),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = model.channelListState!!
        ) {
            items(model.channelItems.size) { index ->
                ChannelItemSection(navigator, model, model.channelItems[index])
            }
        }
    }
}

/**
 * The genre row's list state is stored in the model as scrollOffset and made only once, so the
 * selectedSource effect and the search can scroll this row.
 */
@Composable
fun GenreRow(model: LiveTvPlayerViewModel) {
    if (model.scrollOffset == null) {
        model.scrollOffset = rememberLazyListState()
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 4.dp),
        state = model.scrollOffset!!
    ) {
        val genreItems = model.genreItems
        items(genreItems.size) { index ->
            GenreItemSection(model, genreItems[index])
        }
    }
}

/**
 * Draws the one player view inside a box sized and placed by playerModifier. The outer box aligns
 * top end, so the small landscape player sits in the top right corner. The layout is inflated once
 * and kept in model.container, and the factory returns that view when present instead of inflating
 * a new one.
 */
@Composable
fun PlayerContent(
    model: LiveTvPlayerViewModel
) {
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        Box(modifier = model.playerModifier.value) {
            val interactionSource = remember { MutableInteractionSource() }
            AndroidView(
                factory = { context ->
                    model.container ?: View.inflate(context, R.layout.player_view, null)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Tapping the player toggles the controls in landscape.
                        if (model.orientationState.value == LiveTvPlayerViewModel.Orientation.Landscape) {
                            systemUiController.isStatusBarVisible = false
                            systemUiController.isNavigationBarVisible = false
                            systemUiController.isSystemBarsVisible = false
                            model.controlsVisible.value = !model.controlsVisible.value
                        }
                    },
                update = {
                    if (model.container == null) {
                        // update runs after the factory and again on later recompositions. The
                        // null checks make storing the container and setting up the player view
                        // happen once.
                        model.container = it as ViewGroup
                    }
                    if (model.playerView == null) {
                        try {
                            model.playerView = it.findViewById<SboxPlayerView>(R.id.playerView)
                            model.playerView!!.controllerAutoShow = false
                            model.playerView!!.useController = false
                            // The built-in controller is off, since taps are handled by the
                            // clickable modifier. Subtitles use white text with a black outline on
                            // a transparent background and window, in the default typeface.
                            model.playerView!!.subtitleView!!.setStyle(
                                CaptionStyleCompat(
                                    android.graphics.Color.WHITE,
                                    android.graphics.Color.TRANSPARENT,
                                    android.graphics.Color.TRANSPARENT,
                                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                                    android.graphics.Color.BLACK,
                                    null
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            )

            // isLoading shows a loader centered in the player box in both orientations.
            if (model.isLoading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .align(Alignment.Center)
                ) {
                    loopReverseLottieLoader(lottieFile = R.raw.loader)
                }
            }
        }
    }
}

/**
 * Landscape overlay that fades with controlsVisible. It holds the top panel, the current program's
 * info and progress on the left, and a blank box on the right where the small player draws. Below
 * them come the genre row and the channel list, which fills the rest. While the overlay is hidden,
 * only the full-screen player shows.
 */
@Composable
fun LandscapeChannelList(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
) {
    rememberSystemUiController()
    val context = LocalContext.current
    val rnetPainter = rememberVectorPainter(Icons.Rounded.DeviceHub)
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = model.controlsVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Column(modifier = Modifier.weight(1f)) {
                        // These states are remembered without a key, so they keep the previous
                        // program's values until the new channel's program arrives.
                        val programTitle = remember { mutableStateOf("") }
                        val programDescription = remember { mutableStateOf("") }
                        val programStart = remember { mutableStateOf(0L) }
                        val programEnd = remember { mutableStateOf(0L) }
                        val programProgress = remember { mutableStateOf(0f) }
                        // The PagingChannel is stored inside the channel JSON under
                        // "pagingChannel". When the key is missing, get throws, and a new one is
                        // made and put into the channel. Later compositions of the same channel
                        // then reuse it and its currentProgram state.
                        val pagingChannel: PagingChannel = try {
                            model.currentChannel.value.get("pagingChannel") as PagingChannel
                        } catch (e: Exception) {
                            val newPagingChannel = PagingChannel()
                            model.currentChannel.value.put("pagingChannel", newPagingChannel)
                            newPagingChannel
                        }
                        // Restarts whenever currentProgram changes; a null program keeps the
                        // values already shown.
                        LaunchedEffect(pagingChannel.currentProgram.value) {
                            val program = pagingChannel.currentProgram.value ?: return@LaunchedEffect
                            programTitle.value = program.optString("title")
                            programDescription.value = program.optString("desc")
                            // optLong returns 0 when "startUtcMs" or "endUtcMs" is missing.
                            programStart.value = program.optLong("startUtcMs")
                            programEnd.value = program.optLong("endUtcMs")
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        LeftNavPanel(
                            navigator,
                            model,
                            Modifier
                                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                                .fillMaxWidth()
                                .padding(start = 8.dp)
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                            Row(verticalAlignment = Alignment.Top) {
                                val channel = model.currentChannel.value
                                var logo = ""
                                try {
                                    if (!channel.isNull("icon")) {
                                        logo = channel.getString("icon")
                                    }
                                } catch (e: Exception) {
                                }
                                GlideImage(
                                    imageModel = logo,
                                    modifier = Modifier
                                        .width(70.dp)
                                        .height(40.dp)
                                        .padding(5.dp),
                                    contentScale = ContentScale.Fit,
                                    contentDescription = "Chhanel Logo",
                                    shimmerParams = ShimmerParams(
                                        baseColor = Color.Transparent,
                                        highlightColor = TextColor.copy(alpha = 0.5f)
                                    )
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                Column {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = programTitle.value,
                                            color = Color.White.copy(alpha = 0.9f),
                                            fontSize = scaledSp(16),
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = AppFontFamily,
                                            textAlign = TextAlign.Left,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        Spacer(
                                            modifier = Modifier
                                                .weight(1f)
                                                .height(5.dp)
                                        )
                                        // The DeviceHub icon is drawn only while
                                        // PlayerManager.isRnetConnected is true.
                                        if (PlayerManager.getInstance().isRnetConnected.value) {
                                            Icon(
                                                painter = rnetPainter,
                                                contentDescription = "",
                                                tint = Color.White
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(5.dp))
                                    Text(
                                        text = programDescription.value,
                                        modifier = Modifier
                                            .padding(start = 10.dp)
                                            .height(50.dp),
                                        color = Color.White.copy(alpha = 0.5f),
                                        fontSize = scaledSp(11),
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = AppFontFamily,
                                        textAlign = TextAlign.Start,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 3
                                    )
                                }
                            }
                        }
                        // Start and end stay 0 until a program arrives, so the bar shows 0 until
                        // then.
                        ProgramTimes(model, programStart, programEnd, programProgress)
                    }
                    // Keeps room for the small player in the top right corner.
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(0.33f)
                            .aspectRatio(16f / 9f)
                    )
                }
                GenreRow(model)
                Spacer(modifier = Modifier.height(2.dp))
                ChannelListLandscape(
                    navigator,
                    model,
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    }
}


/**
 * Portrait column: the top panel, an empty 16:9 box that PlayerContent's player covers, the genre
 * row, and the channel list taking the remaining height.
 */
@Composable
fun PortraitLayout(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        LeftNavPanel(
            navigator,
            model,
            Modifier
                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .fillMaxWidth()
                .padding(start = 8.dp)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Keeps room for the player above the lists.
        Box(modifier = Modifier.aspectRatio(16f / 9f))
        Spacer(modifier = Modifier.height(5.dp))
        GenreRow(model)
        Spacer(modifier = Modifier.height(1.dp))
        ChannelList(
            navigator,
            model,
            Modifier
                .fillMaxWidth()
                .weight(1f),
            true
        )
    }
}

/**
 * A search field with a debounced search. Each keystroke updates searchText and lastSearchInput.
 * The effect keyed on searchText restarts with every change and cancels the pending delay, so
 * onSearch runs only 750ms after the last edit. selectedGenre holds the last text searched. The
 * search button and the keyboard's search action skip the delay.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchBar(model: LiveTvPlayerViewModel, onSearch: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(TextColor.copy(alpha = 0.7f))
            .fillMaxWidth()
            .height(54.dp)
    ) {
        val focusRequester = remember { FocusRequester() }
        val localFocusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current

        // Hides the soft keyboard when the bar leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                keyboard?.hide()
            }
        }

        // Search after the typed text settles for 750 milliseconds.
        LaunchedEffect(model.searchText.value) {
            // Skips the search when the input matches the last searched text after trimming and
            // ignoring case. Example: with selectedGenre "news", typing "News " matches, so no
            // search runs.
            if (!model.lastSearchInput.value.trim()
                    .equals(model.selectedGenre.value, ignoreCase = true)
            ) {
                delay(750)
                onSearch()
                // Stored trimmed, so trailing spaces alone do not cause another search.
                model.selectedGenre.value = model.searchText.value.trim()
            }
        }

        TextField(
            value = model.searchText.value,
            onValueChange = { newValue ->
                model.searchText.value = if (newValue.trim().isNotEmpty()) newValue else ""
                model.lastSearchInput.value = model.searchText.value
            },
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester),
            textStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily),
            placeholder = {
                Text(text = stringResource(R.string.search))
            },
            trailingIcon = {
                Row {
                    // The clear button shows only while the text has non-space characters.
                    AnimatedVisibility(visible = model.searchText.value.trim().isNotEmpty()) {
                        IconButton(onClick = {
                            model.searchText.value = ""
                            // The next debounced search runs, so the list shows all channels again.
                            model.selectedGenre.value = ""
                            localFocusManager.clearFocus()
                        }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                    // Searches at once, but only when the text differs from selectedGenre exactly,
                    // without trimming and with case counting. selectedGenre is set before
                    // onSearch runs.
                    IconButton(onClick = {
                        localFocusManager.clearFocus(false)
                        model.lastSearchInput.value = model.searchText.value
                        if (model.searchText.value != model.selectedGenre.value) {
                            model.selectedGenre.value = model.searchText.value
                            onSearch()
                        }
                    }) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(onSearch = {
                localFocusManager.clearFocus(false)
                model.lastSearchInput.value = model.searchText.value
                if (model.searchText.value != model.selectedGenre.value) {
                    model.selectedGenre.value = model.searchText.value
                    onSearch()
                }
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                disabledTextColor = Color.LightGray,
                backgroundColor = Color.Transparent,
                cursorColor = AccentColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * Top panel used by both layouts. Back navigates up, the search bar filters channels, and the
 * history and favorites buttons select the cached "*hist" and "*fav" genres. Both buttons set
 * isFullscreen before assigning selectedSource, so the selectedSource effect filters and scrolls.
 * They need the genre list built with those ids in cache, or the !! throws on tap.
 */
@Composable
fun LeftNavPanel(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
    modifier: Modifier
) {
    val context = LocalContext.current
    Column {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            BackButton(onClick = { navigator.navigateUp() })
            Spacer(modifier = Modifier.width(5.dp))
            Box(modifier = Modifier.weight(1f, true)) {
                // onSearch: a non-empty search while a genre other than "*" is selected switches
                // to genreItems[0] and scrolls the genre row to its start, so genreItems must not
                // be empty then.
                SearchBar(model) {
                    val genre = model.selectedSource.value
                    var genreId = try {
                        if (!genre.isNull("id")) genre.getString("id") else ""
                    } catch (e: Exception) {
                        ""
                    }
                    if (genreId.isEmpty()) {
                        genreId = try {
                            if (!genre.isNull("name")) genre.getString("name") else ""
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    // A search always runs over all channels.
                    if (model.searchText.value.isNotEmpty() && genreId != "*") {
                        model.isFullscreen = true
                        model.selectedSource.value = model.genreItems[0]
                        // onSearch is not a suspend context, so the suspending scrollToItem runs
                        // in a new coroutine on the main thread. A null scrollOffset skips the
                        // scroll.
                        CoroutineScope(Dispatchers.Main).launch {
                            model.scrollOffset?.scrollToItem(0)
                        }
                    }
                    // selectedSource is read again after the possible switch, so filterChannels
                    // gets the genre just chosen, or that genre's name when it has no id.
                    val selected = model.selectedSource.value
                    var selectedId = try {
                        if (!selected.isNull("id")) selected.getString("id") else ""
                    } catch (e: Exception) {
                        ""
                    }
                    if (selectedId.isEmpty()) {
                        var name = ""
                        try {
                            if (!selected.isNull("name")) {
                                name = selected.getString("name")
                            }
                        } catch (e: Exception) {
                        }
                        selectedId = name
                    }
                    model.filterChannels(selectedId)
                }
            }
            IconButton(onClick = {
                model.isFullscreen = true
                model.selectedSource.value = model.cache["*hist"]!!
            }) {
                // Reading selectedSource here redraws the icon on each selection. It is tinted
                // SelectedColor while "*hist" is selected, compared ignoring case.
                val genre = model.selectedSource.value
                val genreId = try {
                    if (!genre.isNull("id")) genre.getString("id") else ""
                } catch (e: Exception) {
                    ""
                }
                Icon(
                    painter = rememberVectorPainter(Icons.Filled.History),
                    contentDescription = "Channel History",
                    modifier = Modifier.size(28.dp),
                    tint = if (genreId.equals("*hist", ignoreCase = true)) SelectedColor else TextColor
                )
            }
            IconButton(onClick = {
                model.isFullscreen = true
                model.selectedSource.value = model.cache["*fav"]!!
            }) {
                // Same tint rule as the history button, for "*fav".
                val genre = model.selectedSource.value
                val genreId = try {
                    if (!genre.isNull("id")) genre.getString("id") else ""
                } catch (e: Exception) {
                    ""
                }
                Icon(
                    painter = rememberVectorPainter(Icons.Filled.Favorite),
                    contentDescription = "Favorite",
                    modifier = Modifier.size(28.dp),
                    tint = if (genreId.equals("*fav", ignoreCase = true)) SelectedColor else TextColor
                )
            }
        }
    }
}

/**
 * Landscape uses the same ChannelList with isPortrait false, sharing the list state kept in the
 * model.
 */
@Composable
fun ChannelListLandscape(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
    modifier: Modifier
) {
    ChannelList(navigator, model, modifier, false)
}

@Composable
fun ChannelItemSection(
    navigator: DestinationsNavigator,
    model: LiveTvPlayerViewModel,
    channel: JSONObject
) {
    // Both callbacks capture this same channel object. The select callback compares it against
    // currentChannel; the info callback opens the channel's TV archive.
    ChannelItem(
        model,
        channel,
        ArchiveNavigationAction(channel, navigator, model),
        LiveTvChannelSelectLambda(model, navigator, channel)
    )
}

@Composable
fun GenreItemSection(model: LiveTvPlayerViewModel, genre: JSONObject) {
    // The selection test compares JSON objects by reference, so only the exact instance held in
    // selectedSource counts as selected. ItemPresenter is a Java composable and takes the composer
    // explicitly.
    ItemPresenterKt.ItemPresenter(
        genre,
        model.selectedSource.value == genre,
        LiveTvPlayerSelectAction(genre, model),
        currentComposer,
        8,
        0
    )
}
