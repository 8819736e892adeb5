/*
 * Serves an ExoPlayer stream from a peer connection. open parses the configured url, builds a
 * GoblinClient the first time it is needed, registers one callback object with it, and asks the
 * native client to connect. The native client then pushes bytes through onData into a pipe. read
 * drains that pipe under an idle deadline and ends the stream once the connection is reported lost
 * or was never started. Events are forwarded to PeerDataSource listeners, and getStatistics turns
 * native JSON into Statistics. State is shared between the callback side and the reader through
 * atomics and plain fields.
 */
package p2p;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.goblin.Clock;
import app.goblin.EventData;
import app.goblin.GoblinClient;
import app.goblin.GoblinLog;
import app.goblin.RnetConnection;
import app.goblin.Statistics;
import app.goblin.StatisticsJson;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Stream source fed by a peer connection: onData writes incoming bytes into a pipe and read() drains
 * it. An instance can be opened again after close(); release() drops the client, and a later open
 * builds a new one.
 */
public final class P2PDataSource implements PeerDataSource {
    /**
     * An absolute uptime in ms, compared against GoblinLog.clock, not a duration.
     */
    public long readDeadline;
    public final String peerKey;
    /**
     * The relay host and port are passed to GoblinClient only when a new client is built.
     */
    public final String nptServerHost;
    public final int nptPort;
    /**
     * Empty until the first open with a usable url, and set back to null by release.
     */
    public AtomicReference<GoblinClient> client;
    public AtomicReference<String> blackPeerId;
    public final Json json;
    /**
     * Idle limit for read(). Once this long passes since the open, or since the last read that
     * returned data, a read with nothing to return gives -1. Example: an open at uptime 5000 ms
     * sets the deadline to 15000 ms.
     */
    public static final long TIMEOUT_MS = 10000L;
    /**
     * The highest pipe fill seen since the last open; it appears in the throttled buffer log.
     */
    public int maxAvailable;
    /**
     * Holds the latest write failure from onData until the throttled log reports and clears it;
     * open also clears it.
     */
    public Exception outputError;
    public final AtomicReference<String> connectedPeerId;
    /**
     * Written by open before connecting and cleared by disconnectPeers, which uses them to choose
     * which native disconnect to call.
     */
    public final AtomicReference<String> connectedPeerIp;
    public final AtomicReference<Integer> connectedPeerPort;
    /**
     * Incremented in the constructor and decremented in finalize, so the logged count tracks
     * instances that have not yet been finalized.
     */
    public static final AtomicInteger INSTANCE_COUNT = new AtomicInteger(0);
    /**
     * True from the native create() until disconnectPeers. When the pipe is empty, read treats
     * false as end of input.
     */
    public final AtomicBoolean connecting;
    public final AtomicBoolean connectionLost;
    /**
     * A single callback object, added to the client each time open calls create().
     */
    public final GoblinClient.Listener listener;
    /**
     * Set true only in the constructor, so the first-data log appears once per instance, not once
     * per open.
     */
    public boolean firstData;
    public DataSpec dataSpec;
    public PipedOutputStream outputStream;
    /**
     * Created once and kept across opens, so bytes left over from an earlier session are still
     * readable after a new open.
     */
    public PipedInputStream inputStream;
    /**
     * Reset to 0 by open, so the first onData after an open passes the once-per-second check
     * whenever uptime is at least 1000 ms.
     */
    public long lastLogTime;
    /**
     * Copy-on-write, so the loop in onEvent walks a snapshot while add or remove runs at the same
     * time.
     */
    public CopyOnWriteArrayList<PeerDataSource.Listener> listeners;

    public P2PDataSource(Context context, String peerKey, String nptServerHost, int nptPort) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(peerKey, "peerKey");
        Intrinsics.checkNotNullParameter(nptServerHost, "nptServerHost");
        this.peerKey = peerKey;
        this.nptServerHost = nptServerHost;
        this.nptPort = nptPort;
        // The pipe holds up to 12582912 bytes. Once it is full, PipedOutputStream.write in onData
        // waits until read drains space.
        this.inputStream = new PipedInputStream(12582912);
        try {
            // The constructor declares no checked exceptions, so the connect failure is rethrown
            // unchecked.
            this.outputStream = new PipedOutputStream(this.inputStream);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        this.client = new AtomicReference<>();
        this.blackPeerId = new AtomicReference<>(null);
        this.connecting = new AtomicBoolean(false);
        this.connectionLost = new AtomicBoolean(false);
        this.json = JsonKt.Json(Json.Default, JsonSettings.INSTANCE);
        Log.d("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] !!!! goblinClientDataSource count=", INSTANCE_COUNT.incrementAndGet()));
        this.listeners = new CopyOnWriteArrayList<>();
        this.listener = new GoblinClient.Listener() {
            @Override
            public final void onEvent(GoblinLog.EventType event, String eventData) {
                String suffix;
                Intrinsics.checkNotNullParameter(eventData, "eventData");
                // Only message-id events carry their payload into the log line.
                if (event == GoblinLog.EventType.EVENT_MESSAGE_ID) {
                    suffix = " [" + eventData + "]";
                } else {
                    suffix = "";
                }
                Log.i("GoblinRaknetClientDS", "[@p2p] event: " + event + suffix);
                // Listeners see every event before this source changes its own loss state.
                for (PeerDataSource.Listener eventListener : P2PDataSource.this.listeners) {
                    eventListener.onEvent(event, eventData);
                }
                // Once this is set, read() returns -1 whenever the pipe is empty. Bytes already
                // buffered are still delivered first.
                if (event == GoblinLog.EventType.EVENT_CONNECTION_LOST || event == GoblinLog.EventType.EVENT_PEER_HAS_DISCONNECTED) {
                    P2PDataSource.this.connectionLost.set(true);
                }
                if (event == GoblinLog.EventType.EVENT_TARGET_NOT_CONNECTED) {
                    try {
                        // A fresh decoder is built for each such event. If decoding fails,
                        // blackPeerId keeps its old value, but connectionLost is still set below.
                        Json eventJson = JsonKt.Json(Json.Default, ClientJsonSettings.INSTANCE);
                        EventData parsedEvent = eventJson.decodeFromString(EventData.Companion.serializer(), eventData);
                        P2PDataSource.this.blackPeerId.set(parsedEvent.remotePeerId);
                        Log.i("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] black peerId=", P2PDataSource.this.blackPeerId.get()));
                    } catch (Exception e) {
                    }
                    P2PDataSource.this.connectionLost.set(true);
                }
            }

            @Override
            public final void onData(byte[] data) {
                Intrinsics.checkNotNullParameter(data, "data");
                int available = 0;
                // Push the received bytes into the pipe that read() drains
                try {
                    // Runs on whatever thread delivers data and can block while the pipe is full.
                    P2PDataSource.this.outputStream.write(data, 0, data.length);
                    // The available count read right after the write is both the new maximum
                    // candidate and the value checked by the 80% log below.
                    available = P2PDataSource.this.inputStream.available();
                    if (available > P2PDataSource.this.maxAvailable) {
                        P2PDataSource.this.maxAvailable = available;
                    }
                    // Hints the scheduler to let other threads, such as the reader, run after each
                    // chunk.
                    Thread.yield();
                } catch (Exception e) {
                    // The failure is kept for the throttled log and the callback returns normally.
                    P2PDataSource.this.outputError = e;
                }
                Clock clock = GoblinLog.clock;
                // GoblinLog.clock must be set before data arrives; otherwise this throws.
                if (clock == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clock");
                    throw null;
                }
                // Report buffer state and write errors at most once per second
                if (clock.uptimeMillis() - P2PDataSource.this.lastLogTime >= 1000L) {
                    Clock clock2 = GoblinLog.clock;
                    if (clock2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clock");
                        throw null;
                    }
                    P2PDataSource.this.lastLogTime = clock2.uptimeMillis();
                    // 12582912 * 0.8 is 10066329.6, so this logs only when the pipe holds at least
                    // 10066330 bytes.
                    if (available >= 12582912 * 0.8) {
                        Log.i("GoblinRaknetClientDS",
                                new StringBuilder("[@p2p] buffer available=[").append(available).append("], max=[")
                                .append(P2PDataSource.this.maxAvailable).append(']').toString());
                    }
                    // Only the latest error since the previous log is shown, because each failed
                    // write overwrites the one before.
                    Exception exceptionOutputError = P2PDataSource.this.outputError;
                    if (exceptionOutputError != null) {
                        Log.e("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] output stream error! ex=", exceptionOutputError));
                        P2PDataSource.this.outputError = null;
                    }
                }
            }
        };
        this.connectedPeerId = new AtomicReference<>(null);
        this.connectedPeerIp = new AtomicReference<>(null);
        this.connectedPeerPort = new AtomicReference<>(null);
        this.firstData = true;
    }

    /**
     * Undoes whichever connection open() recorded. Each field is cleared before its native call, so a
     * later close(), release() or finalize() does not disconnect the same peer again. It always
     * resets connecting, so the next open calls create() again.
     */
    public final void disconnectPeers() {
        String peerId = this.connectedPeerId.get();
        if (peerId != null) {
            this.connectedPeerId.set(null);
            Log.i("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] disconnecting to peerId=", peerId));
            GoblinClient goblinClient = this.client.get();
            if (goblinClient != null) {
                String message = "[@p2p] disconnectToPeer(" + peerId + ")";
                Intrinsics.checkNotNullParameter(message, "msg");
                GoblinLog.Logger logger = GoblinLog.logger;
                if (logger != null) {
                    logger.logDebug("GoblinClient", message);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                // The client's id is set to the peer being dropped and its key is emptied before
                // the native call.
                goblinClient.peerId = peerId;
                goblinClient.peerKey = "";
                goblinClient.nativeClient.disconnectToPeer(peerId);
            }
        }
        String peerIp = this.connectedPeerIp.get();
        if (peerIp != null) {
            this.connectedPeerIp.set(null);
            // The port is cleared together with the ip because the ip-based disconnect takes no
            // arguments.
            this.connectedPeerPort.set(null);
            Log.i("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] disconnecting to peer=", peerIp));
            GoblinClient goblinClient2 = this.client.get();
            if (goblinClient2 != null) {
                GoblinLog.Logger logger2 = GoblinLog.logger;
                if (logger2 != null) {
                    logger2.logDebug("GoblinClient", "[@p2p] disconnectToPeer()");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                goblinClient2.nativeClient.disconnectToPeer();
            }
        }
        this.connecting.set(false);
    }

    /**
     * Returns the Uri from the spec given to the latest open(), or null before the first open.
     */
    @Override
    public Uri getUri() {
        DataSpec currentDataSpec = this.dataSpec;
        if (currentDataSpec != null) {
            return currentDataSpec.uri;
        }
        return null;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Intrinsics.checkNotNullParameter(transferListener, "transferListener");
    }

    @Override
    public void close() {
        Log.i("GoblinRaknetClientDS", "[@p2p] close");
        disconnectPeers();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Opens the stream: it resets the deadline and the per-open counters, then connects if peerKey
     * parses as an rnet url with both host and port. It always returns -1, even when the url is
     * rejected. A rejected url shows up only later, when read() returns -1.
     */
    @Override
    public long open(DataSpec dataSpec) {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        Log.i("GoblinRaknetClientDS", "[@p2p] open");
        Clock clock = GoblinLog.clock;
        Map map = null;
        if (clock == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clock");
            throw null;
        }
        // Example: an open at uptime 5000 gives a deadline of 15000.
        this.readDeadline = clock.uptimeMillis() + TIMEOUT_MS;
        // Clearing this keeps a loss from the previous session from ending reads in the new one.
        this.connectionLost.set(false);
        this.lastLogTime = 0L;
        this.maxAvailable = 0;
        this.outputError = null;
        this.dataSpec = dataSpec;
        if (StringsKt.startsWith(this.peerKey, "rnet://", false)) {
            String url = this.peerKey;
            Intrinsics.checkNotNullParameter(url, "url");
            RnetConnection connection = null;
            URI uri = null;
            try {
                // If parsing fails, the warning is logged and uri stays null, so no connection is
                // made.
                uri = new URI(url);
            } catch (Exception e) {
                String invalidUrlMessage = Intrinsics.stringPlus("[@p2p] invalid url: ", url);
                Intrinsics.checkNotNullParameter(invalidUrlMessage, "msg");
                GoblinLog.Logger logger = GoblinLog.logger;
                if (logger != null) {
                    logger.logWarning("Secure5Connection", invalidUrlMessage);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
            }
            if (uri != null) {
                if (!Intrinsics.areEqual(uri.getScheme(), "rnet")) {
                    String notRnetMessage = Intrinsics.stringPlus("[@p2p] not a rnet url: ", url);
                    Intrinsics.checkNotNullParameter(notRnetMessage, "msg");
                    GoblinLog.Logger logger2 = GoblinLog.logger;
                    if (logger2 != null) {
                        logger2.logWarning("Secure5Connection", notRnetMessage);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                        throw null;
                    }
                } else {
                    // A blank host counts as missing, as does a port of -1, which URI returns when
                    // the url gives none.
                    String host = uri.getHost();
                    if (host == null || StringsKt.isBlank(host)) {
                        host = null;
                    }
                    int uriPort = uri.getPort();
                    Integer port = uriPort == -1 ? null : Integer.valueOf(uriPort);
                    // URI.getQuery returns the decoded query, so an escaped "&" or "=" is already
                    // literal before the split below.
                    String query = uri.getQuery();
                    if (query != null) {
                        List queryParts = StringsKt.split(query, new String[]{"&"}, false, 0);
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(queryParts, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        // Keeps query order. A repeated name keeps its last value, for example
                        // "key=a&key=b" gives key "b".
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                        for (Object queryPart : queryParts) {
                            // Split at the first '=' only, so a base64 key keeps its '=' padding; a part without
                            // '=' gets an empty value.
                            List keyValue = StringsKt.split((String) queryPart, new String[]{"="}, false, 2);
                            Pair pair = new Pair(keyValue.get(0), keyValue.size() > 1 ? keyValue.get(1) : "");
                            linkedHashMap.put(pair.getFirst(), pair.getSecond());
                        }
                        map = linkedHashMap;
                    }
                    if (map == null) {
                        map = MapsKt.emptyMap();
                    }
                    // With no key parameter the connection gets an empty key; with no protocol
                    // parameter the srt flag stays false when a client is built.
                    String key = (String) map.get("key");
                    if (key == null) {
                        key = "";
                    }
                    String protocol = (String) map.get("protocol");
                    if (protocol == null) {
                        protocol = "";
                    }
                    if (host == null || port == null) {
                        String invalidRnetMessage = Intrinsics.stringPlus("[@p2p] invalid rnet url: ", url);
                        Intrinsics.checkNotNullParameter(invalidRnetMessage, "msg");
                        GoblinLog.Logger logger3 = GoblinLog.logger;
                        if (logger3 != null) {
                            logger3.logWarning("Secure5Connection", invalidRnetMessage);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("logger");
                            throw null;
                        }
                    } else {
                        connection = new RnetConnection(host, port.intValue(), key, protocol);
                    }
                }
            }
            if (connection != null) {
                // The logged url shows host and port but writes "***" in place of the key.
                StringBuilder streamUrl = new StringBuilder("rnet://");
                streamUrl.append(connection.peerIp);
                streamUrl.append(':');
                streamUrl.append(connection.peerPort);
                streamUrl.append("?key=");
                streamUrl.append("***");
                Log.i("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] stream url: ", streamUrl.toString()));
                String peerIp = connection.peerIp;
                int peerPort = connection.peerPort;
                String connectionKey = connection.peerKey;
                String peerProtocol = connection.peerProtocol;
                // Recorded before connecting so that disconnectPeers can undo this connection even
                // if it never completes.
                this.connectedPeerIp.set(peerIp);
                this.connectedPeerPort.set(Integer.valueOf(peerPort));
                if (this.client.get() == null) {
                    // The srt flag is fixed when the client is built. A later open with another
                    // protocol reuses this client until release clears it. Resetting connecting
                    // ensures that create() runs on the new client.
                    this.client.set(new GoblinClient(this.nptServerHost, this.nptPort, Intrinsics.areEqual(peerProtocol, "srt")));
                    this.connecting.set(false);
                }
                // create() runs once per connect cycle. After a close, connecting is false again,
                // so the next open creates again on the same client.
                if (!this.connecting.get()) {
                    GoblinClient goblinClient = this.client.get();
                    if (goblinClient != null) {
                        this.connecting.set(true);
                        goblinClient.listeners.add(this.listener);
                        goblinClient.peerId = "";
                        goblinClient.peerKey = "";
                        goblinClient.nativeClient.create();
                    }
                }
                Log.d("GoblinRaknetClientDS", "[@p2p] connecting to peer=" + peerIp + ":" + peerPort);
                GoblinClient peerClient = this.client.get();
                if (peerClient != null) {
                    Intrinsics.checkNotNullParameter(peerIp, "peerIp");
                    Intrinsics.checkNotNullParameter(connectionKey, "peerKey");
                    String connectMessage = "[@p2p] connectToPeer(" + peerIp + ":" + peerPort + ")";
                    Intrinsics.checkNotNullParameter(connectMessage, "msg");
                    GoblinLog.Logger logger4 = GoblinLog.logger;
                    if (logger4 != null) {
                        logger4.logDebug("GoblinClient", connectMessage);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logger");
                        throw null;
                    }
                    // The client fields are updated before the native connect call, so they
                    // describe the peer being connected.
                    peerClient.peerIp = peerIp;
                    peerClient.peerPort = peerPort;
                    peerClient.peerKey = connectionKey;
                    peerClient.nativeClient.connectToPeer(peerIp, peerPort, connectionKey);
                }
            }
        }
        // ExoPlayer reads -1 as an unknown length, so the player keeps reading until read returns
        // -1.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A zero-length request returns at once and leaves the deadline unchanged.
        if (length == 0) {
            return 0;
        }
        PipedInputStream pipedInputStream = this.inputStream;
        int read;
        try {
            int available = pipedInputStream.available();
            if (available != 0) {
                // Asking for no more than is available keeps PipedInputStream.read from waiting.
                // Example: 5000 bytes buffered and a length of 4096 reads up to 4096.
                if (available > length) {
                    available = length;
                }
                read = pipedInputStream.read(buffer, offset, available);
            } else if (!this.connecting.get() || this.connectionLost.get()) {
                Log.i("GoblinRaknetClientDS", "End of input buffer");
                read = -1;
            } else {
                // Nothing buffered yet; wait briefly for more peer data
                Thread.sleep(10L);
                read = 0;
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the stream ends.
            Thread.currentThread().interrupt();
            read = -1;
        } catch (Exception e) {
            // Other errors count as an empty read, so only the deadline below can end the stream.
            Log.e("GoblinRaknetClientDS", e.toString());
            read = 0;
        }
        if (read == 0) {
            Clock clock = GoblinLog.clock;
            if (clock == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clock");
                throw null;
            }
            // Example: with the deadline at 15000 and no data, reads return 0 every 10 ms until
            // uptime reaches 15000, then return -1.
            if (this.readDeadline <= clock.uptimeMillis()) {
                Log.i("GoblinRaknetClientDS", "[@p2p] read timeout!");
                return -1;
            }
        } else if (read > 0) {
            Clock clock2 = GoblinLog.clock;
            if (clock2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clock");
                throw null;
            }
            // Any delivered byte moves the deadline 10 s past the current uptime.
            this.readDeadline = clock2.uptimeMillis() + TIMEOUT_MS;
        }
        if (read > 0) {
            if (this.firstData) {
                this.firstData = false;
                Log.i("GoblinRaknetClientDS", "[@p2p] <<<<<<<<<<<<<<<<<<<<<<< first raknet data!!!");
            }
        }
        return read;
    }

    @Override
    public void release() {
        Log.i("GoblinRaknetClientDS", "[@p2p] release");
        disconnectPeers();
        GoblinClient goblinClient = this.client.get();
        if (goblinClient != null) {
            goblinClient.nativeClient.release();
        }
        this.client.set(null);
    }

    @Override
    public void finalize() {
        Log.i("GoblinRaknetClientDS", "[@p2p] >>>>>>>>>>>>>>>>> finalize");
        release();
        Log.d("GoblinRaknetClientDS", Intrinsics.stringPlus("[@p2p] !!!! goblinClientDataSource count=", INSTANCE_COUNT.decrementAndGet()));
    }

    @Override
    public void addListener(PeerDataSource.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(PeerDataSource.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public Statistics getStatistics() {
        GoblinClient goblinClient = this.client.get();
        // Uses "{}" when there is no client or the native call returns null. Any decode failure
        // leaves statistics null and yields the all-zero value below.
        String statisticsData = goblinClient != null ? goblinClient.nativeClient.getStatisticsData() : null;
        if (statisticsData == null) {
            statisticsData = "{}";
        }
        Statistics statistics = null;
        try {
            Json statisticsJsonParser = this.json;
            StatisticsJson statisticsJson = statisticsJsonParser.decodeFromString(StatisticsJson.Companion.serializer(), statisticsData);
            // Mapped by meaning: the received rate, the received average over the uptime and the
            // received rate in Mb/s. The native data has no loss or drop figures, so they stay 0.
            double uptimeSeconds = statisticsJson.uptimeMs / 1000.0;
            statistics = new Statistics((long) statisticsJson.receivedBytesPerSecond, uptimeSeconds > 0 ? statisticsJson.receivedBytesTotal / uptimeSeconds : 0.0, 0.0, 0.0, 0.0, 0.0, statisticsJson.receivedBytesPerSecond * 8 / 1000000.0);
        } catch (Exception e) {
        }
        return statistics == null ? new Statistics(0L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 127, null) : statistics;
    }

    // Hands out one shared data source per factory
    public static final class Factory implements DataSource.Factory {
        /**
         * Built on the first createDataSource call and returned by every later call, so all users
         * of one factory share a single pipe, client and deadline.
         */
        public P2PDataSource dataSource;
        public final Context context;
        public final String peerKey;
        public final String nptServerHost;
        public final int nptPort;

        public Factory(Context context, String peerKey) {
            // The relay host and port are fixed here and are not taken from the caller.
            this.context = context;
            this.peerKey = peerKey;
            this.nptServerHost = "npt-relay.example";
            this.nptPort = 61113;
        }

        @Override
        public final DataSource createDataSource() {
            if (this.dataSource == null) {
                this.dataSource = new P2PDataSource(context, peerKey, nptServerHost, nptPort);
            }
            P2PDataSource createdDataSource = this.dataSource;
            Intrinsics.checkNotNull(createdDataSource);
            return createdDataSource;
        }
    }
}
