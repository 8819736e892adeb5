/*
 * Resolves the media's YouTube trailer code into a stream URL and headers, then plays it on the
 * details screen's player. Resolving and building the contents JSON run on the calling thread.
 * Only the player swap and loadContents() are posted to the given scope's main dispatcher. The
 * listener handed to createPlayer() ties the view model's isFullscreen flag to playback. Any
 * exception before the launch, such as a missing "trailer" key or a failing resolver, ends the
 * task without posting anything.
 */
package app.ui.navigation

import addon.plugflix.YoutubeAddon
import app.channels.PlayerManager
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlayTrailerTask(
    private val mediaInfo: JSONObject,
    private val contentDetailsViewModel: ContentDetailsViewModel
) {
    fun invokeSuspend(scope: CoroutineScope) {
        var trailerYTCode: String
        val tmpContents: JSONObject
        var ytMetaInfo: JSONObject
        try {
            trailerYTCode = mediaInfo.getString("trailer")
            // The resolver is called directly, so it runs on whatever thread invoked this method.
            ytMetaInfo = YoutubeAddon.streamResolver.resolveStreamUrl(trailerYTCode)
            var streamUrl: String = ""
            try {
                // A missing or null "url" gives an empty URL, which is still passed to loadContents().
                streamUrl = if (!ytMetaInfo.isNull("url")) ytMetaInfo.getString("url") else ""
            } catch (ex: Exception) {
            }
            tmpContents = JSONObject().apply {
                put("url", streamUrl)
                put("useDoh", false)
            }
            // This default is kept when the resolver's result has no "headers" object or no
            // "User-Agent" inside it.
            var agent: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36"
            try {
                agent = ytMetaInfo.getJSONObject("headers").getString("User-Agent")
            } catch (ex: Exception) {
            }
            JSONObject().apply {
                put("User-Agent", agent)
            }.also { httpHeader ->
                // PlayerManager takes the agent from the contents' "headers".
                tmpContents.put("headers", httpHeader)
                // tmpContents is complete before the launch, so the main-thread block reads a
                // finished object. The launch returns at once, and this method does not wait for
                // playback.
                scope.launch(Dispatchers.Main) {
                    // The scope may be cancelled before this block reaches the main thread; a
                    // cancelled scope skips the player swap and loadContents().
                    if (!isActive) return@launch
                    try {
                        // If createPlayer() throws after this line, the view is left without a
                        // player, yet loadContents() still runs.
                        contentDetailsViewModel.playerView!!.player = null
                        // This catch covers only the player swap, so loadContents() below still runs if
                        // playerView is null.
                        contentDetailsViewModel.playerView!!.player = PlayerManager.getInstance().createPlayer(true,
                            object : Player.Listener {
                                // Only READY and ENDED change the flag. IDLE and BUFFERING leave
                                // isFullscreen as it is, so a buffering pause keeps fullscreen on.
                                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                    when (playbackState)
                                    {
                                        Player.STATE_READY -> {
                                            contentDetailsViewModel.isFullscreen.value = true
                                        }
                                        Player.STATE_ENDED -> {
                                            contentDetailsViewModel.isFullscreen.value = false
                                        }
                                    }
                                }

                                // A playback error clears fullscreen the same way STATE_ENDED
                                // does.
                                override fun onPlayerError(error: PlaybackException) {
                                    contentDetailsViewModel.isFullscreen.value = false
                                }
                            }
                        )
                    } catch (ex: Exception) {
                    }

                    // Runs after the swap attempt whether or not it succeeded. tmpContents carries
                    // "url", "useDoh" = false and "headers".
                    PlayerManager.getInstance().loadContents(tmpContents)
                }
            }
        } catch (ex: Exception) {
        }
    }
}
