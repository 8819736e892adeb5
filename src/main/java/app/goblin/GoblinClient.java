/*
 * Wraps a native peer-to-peer client, fans its data and events out to registered listeners, and
 * counts live instances in a shared atomic counter. The constructor creates the native client,
 * logs the incremented count, then registers a NativeEventHandler that reads this object's
 * listeners and peer fields. finalize() releases the native client and logs the decremented count.
 * GoblinLog.logger must be set before construction and finalization, otherwise both throw.
 */
package app.goblin;

import com.synedor.goblin.GoblinNative;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class GoblinClient {
    /**
     * Shared by all instances; it goes up in the constructor and down in finalize(), so it counts
     * objects not yet finalized.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);

    public final GoblinNative nativeClient;
    /**
     * A CopyOnWriteArrayList lets NativeEventHandler iterate a snapshot while the list is being
     * changed.
     */
    public CopyOnWriteArrayList<GoblinClient.Listener> listeners;

    /**
     * An empty string means unset: the handler checks the length before using peerId or peerIp to
     * connect.
     */
    public String peerId = "";
    public String peerKey = "";
    public String peerIp = "";
    public int peerPort;

    public GoblinClient(String nptServerHost, int nptServerPort, boolean doNpt) {
        Intrinsics.checkNotNullParameter(nptServerHost, "nptServerHost");
        nativeClient = new GoblinNative(true, 0, false, nptServerHost, nptServerPort, doNpt);
        listeners = new CopyOnWriteArrayList<>();

        String message = "[@p2p] !!!! ++goblinClient count=" + instanceCount.incrementAndGet();
        Intrinsics.checkNotNullParameter(message, "msg");
        GoblinLog.Logger logger = GoblinLog.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("log");
            throw null;
        }
        logger.logWarning("GoblinClient", message);
        // The handler is registered last, after listeners exists, because it reads that list on
        // every callback.
        nativeClient.addListener(new NativeEventHandler(this));
    }

    @Override
    public final void finalize() {
        // The data source's release() frees the native client when the player lets it go; this
        // frees it too (a second release does nothing) when the collector finalizes this object.
        nativeClient.release();
        String message = "[@p2p] !!!! --goblinClient count=" + instanceCount.decrementAndGet();
        Intrinsics.checkNotNullParameter(message, "msg");
        GoblinLog.Logger logger = GoblinLog.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("log");
            throw null;
        }
        logger.logWarning("GoblinClient", message);
    }

    public interface Listener {
        void onEvent(GoblinLog.EventType eventType, String eventData);

        void onData(byte[] data);
    }
}
