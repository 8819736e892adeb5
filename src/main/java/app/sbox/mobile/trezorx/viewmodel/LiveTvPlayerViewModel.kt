package app.sbox.mobile.trezorx.viewmodel

import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.channels.ChannelManager
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.repository.LiveTvRepository
import app.screens.PlayerErrorAction
import app.zenrera.PincodeState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import org.json.JSONObject

/**
 * State of the live TV screen: the channel on air, the genre row and channel list, the search and
 * the player view. Channels, genres and programmes are JSON objects from ChannelManager.
 */
class LiveTvPlayerViewModel(@JvmField val repository: LiveTvRepository) : ViewModel() {

    enum class Orientation { Portrait, Landscape }

    companion object {
        /**
         * The channel the screen is asked to open, as `{chId}` (an alarm fills it before navigating
         * here); the screen clears it once used. Empty means the first channel.
         */
        @JvmStatic
        var emptyContents = JSONObject()

        /**
         * Asks for the PIN before the current channel plays, as the app's pinMode says: "none"
         * runs [onOk] at once, "once" too after the PIN was entered right once; otherwise the PIN
         * prompt shows, [onOk] runs when the PIN is accepted, [onCancel] when it is dismissed.
         */
        @JvmStatic
        fun checkPin(model: LiveTvPlayerViewModel, onOk: () -> Unit, onCancel: () -> Unit) {
            val config = ConfigManager.getInstance().getAppConfig()
            val mode = try {
                if (!config.isNull("pinMode")) config.getString("pinMode") else "everyone"
            } catch (e: Exception) {
                "everyone"
            }
            if (mode == "none" || (mode == "once" && PincodeState.pinVerified)) {
                onOk()
                return
            }
            PincodeState.oldPinRequired.value = false
            PincodeState.modeKeyRequired.value = false
            PincodeState.onSuccess = onOk
            PincodeState.onDismiss = onCancel
            model.isPinDialogVisible.value = true
        }
    }

    /** The channel on air (empty until the screen picks one). */
    @JvmField
    val currentChannel: MutableState<JSONObject> = mutableStateOf(JSONObject())

    /** The genre picked in the genre row (empty until the genre list is built). */
    @JvmField
    val selectedSource: MutableState<JSONObject> = mutableStateOf(JSONObject())

    /** Whether the channel panel is shown over the landscape player. */
    @JvmField
    val controlsVisible: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val orientationState: MutableState<Orientation> = mutableStateOf(Orientation.Portrait)

    /** Size and place of the player view, set by the screen for each layout. */
    @JvmField
    val playerModifier: MutableState<Modifier> = mutableStateOf(Modifier)

    /** True from play() until the channel is ready to show (or failed). */
    @JvmField
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val isPinDialogVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The text in the search field. */
    @JvmField
    val searchText: MutableState<String> = mutableStateOf("")

    /** The last text typed or submitted in the search field. */
    @JvmField
    val lastSearchInput: MutableState<String> = mutableStateOf("")

    /** The search text the channel list was last filtered with. */
    @JvmField
    val selectedGenre: MutableState<String> = mutableStateOf("")

    /** The current time in epoch milliseconds, refreshed every second by the screen. */
    @JvmField
    val lastActivityTime: MutableState<Long> = mutableStateOf(System.currentTimeMillis())

    /** Set when the current channel is to be played on its next change. */
    @JvmField
    var hasPlayed = false

    /** Set when the genre effect is to filter and scroll on the next selection. */
    @JvmField
    var isFullscreen = false

    @JvmField
    var listState: LazyListState? = null

    @JvmField
    var channelListState: LazyListState? = null

    /** The genre row's list state. */
    @JvmField
    var scrollOffset: LazyListState? = null

    /** The inflated player layout, kept so the same view comes back after a rotation. */
    @JvmField
    var container: ViewGroup? = null

    @JvmField
    var playerView: SboxPlayerView? = null

    @JvmField
    var activePlayer: ExoPlayer? = null

    /** The channel handed to the player. */
    @JvmField
    var activeSource: JSONObject? = null

    /** The channels of the selected genre that match the search. */
    @JvmField
    val channelItems: SnapshotStateList<JSONObject> = mutableStateListOf()

    /** The genre row (without the history and favourite groups). */
    @JvmField
    val genreItems: SnapshotStateList<JSONObject> = mutableStateListOf()

    /** Every genre by id, the history and favourite groups included. */
    @JvmField
    val cache: HashMap<String, JSONObject> = HashMap()

    /** Plays [channel] in the player view. */
    fun play(channel: JSONObject) {
        val manager = PlayerManager.getInstance()
        try {
            // The old player is detached first so the view never holds two players at once.
            playerView!!.player = null
            activePlayer = manager.createPlayer(true, PlayerListener(this))
            playerView!!.player = activePlayer
        } catch (ignore: Exception) {
        }
        activeSource = channel
        isLoading.value = true
        manager.loadContents(channel)
    }

    /**
     * Fills channelItems with the channels of [genreId] whose name contains the search text
     * (ignoring case) and returns the index of the current channel there, 0 when it is not listed.
     */
    fun filterChannels(genreId: String): Int {
        val search = searchText.value.trim()
        val channels = try {
            ChannelManager.getInstance().groupMap.get(genreId) as ArrayList<JSONObject>
        } catch (e: Exception) {
            ArrayList()
        }
        channelItems.clear()
        var position = 0
        for (channel in channels) {
            val name = try {
                if (!channel.isNull("name")) channel.getString("name") else ""
            } catch (e: Exception) {
                ""
            }
            if (search.isNotEmpty() && !name.contains(search, ignoreCase = true)) {
                continue
            }
            if (channel == currentChannel.value) {
                position = channelItems.size
            }
            channelItems.add(channel)
        }
        return position
    }

    /** Ends the loading state and shows playback errors of the live player. */
    class PlayerListener(private val viewModel: LiveTvPlayerViewModel) : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState != Player.STATE_BUFFERING) {
                viewModel.isLoading.value = false
            }
            if (playbackState == Player.STATE_READY) {
                try {
                    viewModel.playerView!!.setCustomErrorMessage(null)
                } catch (ignore: Exception) {
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            viewModel.isLoading.value = false
            PlayerErrorAction(viewModel, SboxApplication.companion.appContext).invoke()
        }
    }
}
