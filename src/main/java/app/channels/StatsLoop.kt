/*
 * Refreshes two text values on a player manager about once a second while the calling coroutine
 * stays active. Each pass runs on the Main dispatcher and is awaited before the one-second delay,
 * so passes never overlap and the interval is the delay plus the pass's own time. The first value
 * holds receive statistics, taken from the peer client when there is one and otherwise from the
 * manager's last byte and speed figures. The second value holds player state, video format and
 * audio format details joined by <br>. Each section catches its own exceptions and becomes an
 * empty string, so one missing piece blanks only its own part.
 */
package app.channels

import com.google.android.exoplayer2.Player
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.StatsLoop(
  playerManager: PlayerManager,
  playerScope: PlayerManager.DebugHelper,
) {
  // The loop ends only through cancellation: either isActive turns false, or delay throws once the
  // scope is cancelled.
  while (isActive) {
    // Calculate stats on single Main thread
    async(Dispatchers.Main) {
      playerManager.detailText.value =
        try {
          val peerClient = playerManager.peerClient
          if (peerClient != null) {
            val v = peerClient.getStatistics()
            // Rates are divided by 1024, so a bps of 2048 reads as 2.00 KB/s, and the format uses
            // the default locale's decimal separator.
            val kBps = v.bps / 1024.0
            val avgKBps = v.avgBps / 1024.0
            "Rx: ${"%.2f".format(kBps)} (avg: ${"%.2f".format(avgKBps)}) KB/s" +
              ", loss=${"%.2f".format(v.loss)}%" +
              ", totalLoss=${"%.2f".format(v.totalLoss)}%" +
              ", drop=${"%.2f".format(v.drop)}%" +
              ", totalDrop=${"%.2f".format(v.totalDrop)}%" +
              ", bandwidth=${"%.2f".format(v.bandwidthMbps)} Mb/s"
          } else {
            // Without a peer client, a lastSpeed of exactly 0.0 gives an empty string; otherwise
            // lastBytes and lastSpeed are shown divided by 1024.
            if (playerManager.lastSpeed != 0.0) {
              "Rx: ${"%.2f".format(playerManager.lastBytes / 1024.0)} (avg: ${"%.2f".format(playerManager.lastSpeed / 1024.0)}) KB/s"
            } else {
              ""
            }
          }
        } catch (_: Exception) {
          ""
        }

      val stats =
        buildString {
          append(
            try {
              // Any playbackState outside the four Player constants shows as unknown, and a null
              // player throws from !! so this section becomes empty.
              val playbackState = when (playerManager.player!!.playbackState) {
                Player.STATE_IDLE -> "idle"
                Player.STATE_BUFFERING -> "buffering"
                Player.STATE_READY -> "ready"
                Player.STATE_ENDED -> "ended"
                else -> "unknown"
              }
              "playWhenReady:" + playerManager.player!!.playWhenReady.toString() + " playbackState:" + playbackState +
                " item:" + playerManager.player!!.currentMediaItemIndex.toString()
            } catch (e: Exception) {
              e.printStackTrace()
              ""
            },
          )
          append("<br>")
          // vfpo is the total frame processing offset / its count truncated to a whole number,
          // for example 1000 and 30 gives 33. A count of 0 shows N/A instead of dividing. par is
          // left out when the pixel ratio is -1.0 or 1.0.
          append(
            try {
              // A null player, video format or decoder counters throws here and blanks the whole
              // video section, while the inner try blocks blank only their own field.
              val videoFrameMetrics = playerManager.player!!.videoFormat!!
              val videoDecoderCounters = playerManager.player!!.videoDecoderCounters!!
              "\n" +
                "${videoFrameMetrics.sampleMimeType}(id:${videoFrameMetrics.id} " +
                "r:${videoFrameMetrics.width}x${videoFrameMetrics.height}${if (videoFrameMetrics.pixelWidthHeightRatio == -1.0f || videoFrameMetrics.pixelWidthHeightRatio == 1.0f) {
                  ""
                } else {
                  try {
                    " par:${String.format(Locale.US, "%.02f", videoFrameMetrics.pixelWidthHeightRatio)}"
                  } catch (e: Exception) {
                    ""
                  }
                }}" +
                "${playerScope.formatStats(videoDecoderCounters)} vfpo: ${
                  try {
                    if (videoDecoderCounters.videoFrameProcessingOffsetCount == 0) {
                      "N/A"
                    } else {
                      (videoDecoderCounters.totalVideoFrameProcessingOffsetUs.toDouble() / videoDecoderCounters.videoFrameProcessingOffsetCount).toLong().toString()
                    }
                  } catch (e: Exception) {
                    ""
                  }
                })"
            } catch (e: Exception) {
              ""
            },
          )
          append("<br>")
          append(
            try {
              // As in the video section, a null player, audio format or counters leaves the audio
              // part empty, though the <br> separators before it are still appended.
              val audioFormat = playerManager.player!!.audioFormat!!
              val audioDecoderCounters = playerManager.player!!.audioDecoderCounters!!
              "\n" +
                "${audioFormat.sampleMimeType}" +
                "(id:${audioFormat.id} hz:${audioFormat.sampleRate}" +
                " ch:${audioFormat.channelCount}" +
                "${playerScope.formatStats(audioDecoderCounters)})"
            } catch (e: Exception) {
              ""
            },
          )
        }

      playerManager.urlText.value = stats
    }.await()

    // Wait
    delay(1000)
  }
}
