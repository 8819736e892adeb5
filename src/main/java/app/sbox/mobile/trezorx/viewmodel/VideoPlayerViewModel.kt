/*
 * Holds the player screen's state and saves how far a movie or episode has been watched. Content
 * reaches it through the static pendingContent, which SubBrowserViewModel sets before navigating;
 * playContent and playerView are per instance, and playerView must be set before saveWatchProgress
 * can record anything. saveWatchProgress stores position and duration in whole seconds through
 * PlayDataManager and a progress fraction in a WatchingData object kept inside the played content.
 */
package app.sbox.mobile.trezorx.viewmodel

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import app.sbox.mobile.trezorx.data.WatchingData
import app.channels.ConfigManager
import app.channels.PlayDataManager
import org.json.JSONObject
import app.ui.navigation.NextVideoAction
import app.ui.navigation.PreviousVideoAction
import app.sbox.mobile.trezorx.repository.MainRepository

class VideoPlayerViewModel(directoryRepository: MainRepository) : ViewModel() {
    companion object{
        /**
         * Companion fields are static, so they are shared by every player instance and outlive any
         * one of them.
         */
        var hasPlayer = false;
        var playerListener : PreviousVideoAction? = null;
        var playlist : NextVideoAction? = null;
        @JvmField
        var pendingContent: JSONObject = JSONObject();
        /**
         * Calling this has a side effect. When the pending type is "playList" (any case), it runs
         * playlist (the next-item action) once. It returns true unless that throws, including when
         * playlist is null.
         */
        fun isPlaylist() : Boolean
        {
            var pc = pendingContent
            var type = "";

            try {
                if (!pc.isNull("type"))
                    type = pc.getString("type")
            }catch (e: Exception){}

            if (type.lowercase() == "playList".lowercase()){
                try {
                    playlist?.invoke();
                    return true;
                }catch (rex: Exception){}
            }

            return false;
        }
    }

    @JvmField
    var initialized = false;
    @JvmField
    var container: ViewGroup? = null;
    @JvmField
    var playerView : SboxPlayerView? = null;
    @JvmField
    var playContent = mutableStateOf(JSONObject());
    val isBuffering = mutableStateOf(false)
    /**
     * appSettings is read from ConfigManager once, when the view model is created.
     */
    @JvmField
    var appSettings = mutableStateOf(ConfigManager.getInstance().getWatching())

    /**
     * Every failure is swallowed: a null playerView or player throws at the !! and ends the call,
     * as does a missing "type". Types other than "xtMovie" and "xtEpisode", compared ignoring
     * case, save nothing.
     */
    fun saveWatchProgress(){
        try {
            var player = playerView!!.player!!;
            // A position of 0 writes no record.
            if (player.currentPosition == 0L){
                return;
            }else{
                var type = playContent.value.getString("type")
                if (type.lowercase().equals("xtMovie".lowercase())){
                    // The movie branch writes into the object getPlayData returns, so keys it
                    // already holds stay; the episode branch starts from an empty object.
                    var p = PlayDataManager.getInstance().getPlayData(playContent.value, false)
                    var position = (playerView!!.player!!.currentPosition / 1000).toLong();
                    // Step back a few seconds so playback resumes slightly before where it stopped
                    if ((position > 5)){
                        // Positions are compared in milliseconds, and at the exact end no step
                        // back is taken. Example: 3,725,400 ms truncates to 3725 s and is stored
                        // as 3720; a position of 5 s or less is kept as is.
                        if( playerView!!.player!!.currentPosition == playerView!!.player!!.duration){

                        }else{
                            position = position - 5
                        }
                    }
                    // "p" is the position in seconds and "d" the duration in seconds. The state
                    // gets p/d, for example 3720 / 5400 ≈ 0.689, or -1 (unknown) without a duration.
                    p.put("p", position);
                    var duration = (playerView!!.player!!.duration / 1000).toLong();
                    p.put("d", duration);
                    try {
                        // A missing or wrong-typed "WatchingData" entry is replaced by a new one
                        // stored in the content, so later reads find the same object.
                        var watchingData = playContent.value["WatchingData"] as WatchingData;
                        watchingData.progress.value = if (duration > 0) position.toFloat().div(duration) else -1f;
                    }catch (e: Exception){
                        var watchingData = WatchingData();
                        playContent.value.put("WatchingData", watchingData);
                        watchingData.progress.value = if (duration > 0) position.toFloat().div(duration) else -1f;
                    }

                    PlayDataManager.getInstance().updatePlayData(playContent.value, p)

                }else if (type.lowercase().equals("xtEpisode".lowercase())){

                    var p = JSONObject();
                    var position = (playerView!!.player!!.currentPosition / 1000).toLong();
                    if ((position > 5)){
                        if( playerView!!.player!!.currentPosition == playerView!!.player!!.duration){

                        }else{
                            position = position - 5
                        }
                    }
                    p.put("p", position);
                    var duration = (playerView!!.player!!.duration / 1000).toLong();
                    p.put("d", duration);
                    try {
                        var watchingData = playContent.value["WatchingData"] as WatchingData;
                        watchingData.progress.value = if (duration > 0) position.toFloat().div(duration) else -1f;
                    }catch (e: Exception){
                        var watchingData = WatchingData();
                        playContent.value.put("WatchingData", watchingData);
                        watchingData.progress.value = if (duration > 0) position.toFloat().div(duration) else -1f;
                    }

                    PlayDataManager.getInstance().updatePlayData(playContent.value, p)
                }
            }
        }catch (e : Exception){}
    }
}
