package app.channels

/** Fixed values of the player. */
object SboxContract {
    /** Pause between two refreshes of the decoder statistics, in milliseconds. */
    const val STATS_FRAME_INTERVAL = 1000L
}
