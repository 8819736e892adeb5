/*
 * Wraps a native peer-to-peer networking library in a Kotlin class. The companion loads the native
 * library once, when the class is first used, and routes native log calls to GoblinLog. Each
 * instance holds a native handle that create() sets and release() clears. Calls that take the
 * handle skip the native call, or return a fallback value, while it is unset, so create() must run
 * first. Native code calls the private onNative methods, which pass incoming data and events to
 * the registered listeners or read from the current DataReader.
 */
package com.synedor.goblin

import app.goblin.DataReader
import app.goblin.GoblinLog
import app.goblin.NativeEventListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class GoblinNative(
    val secureConnection: Boolean = true,
    val localPort: Int = 0,
    val enableNpt: Boolean = true,
    val nptServerHost: String,
    val nptServerPort: Int,
    val enableSrt: Boolean = false
) {

    companion object {
        private const val TAG = "GoblinNative"
        /**
         * Counts instances: init increments it and finalize decrements it. It is only used for
         * logging.
         */
        private val goblinCount = AtomicInteger(0)

        /**
         * Runs once, when the class is loaded, so the library is loaded before any external
         * function is used. Without it, external calls fail with UnsatisfiedLinkError.
         */
        init {
            GoblinLog.logger.logInfo(TAG, "loadLibrary...")
            System.loadLibrary("goblinNative")
            GoblinLog.logger.logInfo(TAG, "loadLibrary... done.")
        }

        // Called from native code.
        @JvmStatic
        private fun log(logLevel: Int, message: String) {
            // Level 1 logs as a warning. Any other value, including unknown ones, logs at debug.
            when (logLevel) {
                1 -> GoblinLog.logger.logWarning("Native", message)
                else -> GoblinLog.logger.logDebug("Native", message)
            }
        }
    }

    private var dataReader: DataReader? = null
    /**
     * Copy-on-write, so native callbacks can iterate the list while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private var listeners = CopyOnWriteArrayList<NativeEventListener>()
    /**
     * Null means no native instance exists, both before create() and after release().
     */
    private val goblinPtr = AtomicReference<Long?>(null)

    private external fun stringFromJNI(): String
    private external fun _getPeerKey(goblinPtr: Long): String?
    private external fun _createGoblin(
        secureConnection: Boolean,
        localPort: Int,
        enableNpt: Boolean,
        nptServerHost: String,
        nptServerPort: Int,
        enableSrt: Boolean
    ): Long
    private external fun _connectToPeerWithIp(goblinPtr: Long, peerIp: String, peerPort: Int, peerKey: String)
    private external fun _connectToPeer(goblinPtr: Long, peerId: String, peerKey: String)
    private external fun _disconnectToPeer0(goblinPtr: Long)
    private external fun _disconnectToPeer(goblinPtr: Long, peerId: String)
    private external fun _listen(goblinPtr: Long, maxConnections: Int)
    private external fun _setLoopbackMode(goblinPtr: Long, enable: Boolean)
    private external fun _getLoopbackMode(goblinPtr: Long): Boolean
    private external fun _setPacketReliability(goblinPtr: Long, priority: Int)
    private external fun _getPacketReliability(goblinPtr: Long): Int
    private external fun _getStatisticsData(goblinPtr: Long): String?
    private external fun _deleteGoblin(goblinPtr: Long)
    private external fun _sendData(goblinPtr: Long, msg: ByteArray): Long
    private external fun _sendDataRegion(goblinPtr: Long, msg: ByteArray, offset: Int, length: Int): Long
    private external fun _getNumberOfConnections(goblinPtr: Long): Int
    private external fun _getGuid(goblinPtr: Long): String?

    init {
        val count = goblinCount.incrementAndGet()
        GoblinLog.logger.logInfo(TAG, "[@p2p] !!!! ++goblinNative count=$count, (maybe 1 for server)")
    }

    /**
     * Runs when the garbage collector reclaims the object and frees the native instance if the
     * caller never released it. A second release() sees a null handle and does nothing.
     */
    fun finalize() {
        release()
        val count = goblinCount.decrementAndGet()
        GoblinLog.logger.logInfo(TAG, "[@p2p] !!!! --goblinNative count=$count, (maybe 1 for server)")
    }

    /**
     * Returns this so creation can be chained, e.g. GoblinNative(nptServerHost = h, nptServerPort
     * = p).create().
     */
    fun create(): GoblinNative {
        goblinPtr.set(
            _createGoblin(
                secureConnection = secureConnection,
                localPort = localPort,
                enableNpt = enableNpt,
                nptServerHost = nptServerHost,
                nptServerPort = nptServerPort,
                enableSrt = enableSrt
            )
        )
        return this
    }

    /**
     * Returns Unit, or null when no native instance exists, like the other let-based setters.
     */
    fun connectToPeer(peerIp: String, peerPort: Int, peerKey: String) =
        goblinPtr.get()?.let { _connectToPeerWithIp(it, peerIp, peerPort, peerKey) }

    fun connectToPeer(peerId: String, peerKey: String) =
        goblinPtr.get()?.let { _connectToPeer(it, peerId, peerKey) }

    fun disconnectToPeer() =
        goblinPtr.get()?.let { _disconnectToPeer0(it) }

    fun disconnectToPeer(peerId: String) =
        goblinPtr.get()?.let { _disconnectToPeer(it, peerId) }

    fun listen(maxConnections: Int = 1) =
        goblinPtr.get()?.let { _listen(it, maxConnections) }

    fun setLoopbackMode(enable: Boolean) =
        goblinPtr.get()?.let { _setLoopbackMode(it, enable) }

    /**
     * Returns false when no native instance exists.
     */
    fun getLoopbackMode(): Boolean =
        goblinPtr.get()?.let { _getLoopbackMode(it) } ?: false

    fun release() {
        dataReader = null
        goblinPtr.get()?.let {
            // The handle is cleared before deletion, so later calls on this object see null
            // instead of a deleted pointer.
            goblinPtr.set(null)
            _deleteGoblin(it)
        }
    }

    /**
     * Returns -1 when nothing was sent because no native instance exists. Otherwise it passes
     * through the native result.
     */
    fun sendData(msg: ByteArray): Long =
        goblinPtr.get()?.let { _sendData(it, msg) } ?: -1

    /**
     * Like sendData, but only length bytes starting at offset within msg are handed to native
     * code.
     */
    fun sendDataRegion(msg: ByteArray, offset: Int, length: Int): Long =
        goblinPtr.get()?.let { _sendDataRegion(it, msg, offset, length) } ?: -1

    fun setDataReader(reader: DataReader) {
        dataReader = reader
    }

    // Called from native code.
    private fun onNativeRead(msg: ByteArray) =
        dataReader?.read() ?: -1

    // Called from native code.
    private fun onNativeData(msg: ByteArray) {
        // Iterates over a snapshot, so a listener that removes itself inside onData does not
        // disturb the loop.
        listeners.forEach {
            it.onData(msg)
        }
    }

    /**
     * Returns 0 when no native instance exists.
     */
    fun getNumberOfConnections() = goblinPtr.get()?.let { _getNumberOfConnections(it) } ?: 0

    fun addListener(listener: NativeEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NativeEventListener) {
        listeners.remove(listener)
    }

    // Called from native code.
    private fun onNativeEvent(eventType: Int, msg: String) {
        // eventType is an index into the enum's declaration order, so 0 is the first constant. An
        // out-of-range value throws ArrayIndexOutOfBoundsException into the native caller.
        val event = GoblinLog.EventType.values()[eventType]
        GoblinLog.logger.logDebug(TAG, "onNativeEvent(${event.name}) listeners count=${listeners.size}")
        for (listener in listeners) {
            GoblinLog.logger.logDebug(TAG, "call listener(${event.name})")
            listener.onEvent(event, msg)
        }
    }

    /**
     * Returns an empty string when there is no instance or the native call returns null.
     * getPeerKey below does the same.
     */
    fun getGuid() = goblinPtr.get()?.let { _getGuid(it) } ?: ""

    fun getPeerKey() = goblinPtr.get()?.let { _getPeerKey(it) } ?: ""

    fun setPacketReliability(priority: Int) =
        goblinPtr.get()?.let { _setPacketReliability(it, priority) }

    fun getPacketReliability() = goblinPtr.get()?.let { _getPacketReliability(it) } ?: 0

    /**
     * Returns "{}" when there is no instance or the native call returns null.
     */
    fun getStatisticsData() = goblinPtr.get()?.let { _getStatisticsData(it) } ?: "{}"
}
