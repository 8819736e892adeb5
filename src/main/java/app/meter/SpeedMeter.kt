package app.meter

/**
 * Running byte counters for a transfer-speed readout. The owner adds to [totalBytes] and
 * [intervalBytes] and calls [listener] with the speed of each interval and the average since
 * [startTime] (both in bytes per second).
 */
class SpeedMeter(val listener: Listener) {

    interface Listener {
        fun onUpdate(speed: Long, average: Double)
    }

    var totalBytes: Long = 0L
    var intervalBytes: Long = 0L
    var intervalStart: Long = 0L
    var startTime: Long = 0L
}
