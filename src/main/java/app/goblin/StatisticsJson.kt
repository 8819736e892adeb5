package app.goblin

import kotlinx.serialization.Serializable

/**
 * Statistics text of the native client (GoblinNative.getStatisticsData). Java callers read the
 * fields directly.
 */
@Serializable
data class StatisticsJson(
    @JvmField val uptimeMs: Long,
    @JvmField val connnectedPeersPerSecond: Double,
    @JvmField val sentBytesPerSecond: Double,
    @JvmField val receivedBytesPerSecond: Double,
    @JvmField val sentBytesTotal: Double,
    @JvmField val receivedBytesTotal: Double,
    @JvmField val outgoingFecBytesTotal: Double
)
