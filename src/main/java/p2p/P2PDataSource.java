package p2p;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.activity.f_2;

import ca.v_2;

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

import jb.p_2;

import lc.c_2;

import na.x_2;

import q8.h0_2;
import q8.m_2;

import va.j_2;
import va.n_2;

import x.s0_2;

/**
 * Stream source fed by a peer connection: onData writes incoming bytes into a pipe and d() drains
 * it. An instance can be opened again after close(); release() drops the client, and a later open
 * builds a new one.
 */
public final class P2PDataSource implements PeerDataSource {
    public long readDeadline;
    public final String peerKey;
    public final String nptServerHost;
    public final int nptPort;
    public AtomicReference<GoblinClient> client;
    public AtomicReference<String> blackPeerId;
    public final p_2 json;
    /**
     * Idle limit for d(). Once this long passes since the open, or since the last read that
     * returned data, a read with nothing to return gives -1. Example: an open at uptime 5000 ms
     * sets the deadline to 15000 ms.
     */
    public static final long TIMEOUT_MS = 10000L;
    public int maxAvailable;
    public Exception outputError;
    public final AtomicReference<String> connectedPeerId;
    public final AtomicReference<String> connectedPeerIp;
    public final AtomicReference<Integer> connectedPeerPort;
    /**
     * Counts constructions minus finalizations and is only used in log lines.
     */
    public static final AtomicInteger INSTANCE_COUNT = new AtomicInteger(0);
    public final AtomicBoolean connecting;
    public final AtomicBoolean connectionLost;
    public final GoblinClient.Listener listener;
    public boolean firstData;
    public m_2 dataSpec;
    public PipedOutputStream outputStream;
    public PipedInputStream inputStream;
    public long lastLogTime;
    public CopyOnWriteArrayList<PeerDataSource.Listener> listeners;

    public P2PDataSource(Context context, String peerKey, String nptServerHost, int nptPort) {
        s0_2.O(context, "context");
        s0_2.O(peerKey, "peerKey");
        s0_2.O(nptServerHost, "nptServerHost");
        this.peerKey = peerKey;
        this.nptServerHost = nptServerHost;
        this.nptPort = nptPort;
        // Pipe capacity in bytes. When the pipe is full the piped writer blocks, so a slow reader
        // stalls the client thread that delivers onData.
        this.inputStream = new PipedInputStream(12582912);
        try {
            this.outputStream = new PipedOutputStream(this.inputStream);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        this.client = new AtomicReference<>();
        this.blackPeerId = new AtomicReference<>(null);
        this.connecting = new AtomicBoolean(false);
        this.connectionLost = new AtomicBoolean(false);
        this.json = (p_2) c_2.s(JsonSettings.INSTANCE);
        Log.d("GoblinRaknetClientDS", s0_2.B1("[@p2p] !!!! goblinClientDataSource count=", INSTANCE_COUNT.incrementAndGet()));
        this.listeners = new CopyOnWriteArrayList<>();
        this.listener = new GoblinClient.Listener() {
            // Forwards every event to the registered listeners. Lost, disconnected and
            // target-not-connected events also mark the connection lost.
            @Override
            public final void onEvent(GoblinLog.EventType event, String eventData) {
                String suffix;
                s0_2.O(eventData, "eventData");
                if (event == GoblinLog.EventType.EVENT_MESSAGE_ID) {
                    suffix = " [" + eventData + "]";
                } else {
                    suffix = "";
                }
                Log.i("GoblinRaknetClientDS", "[@p2p] event: " + event + suffix);
                // CopyOnWriteArrayList lets listeners be added or removed from other threads while
                // this loop runs.
                for (PeerDataSource.Listener eventListener : P2PDataSource.this.listeners) {
                    eventListener.onEvent(event, eventData);
                }
                // Once this is set, d() returns -1 whenever the pipe is empty. Bytes already
                // buffered are still delivered first.
                if (event == GoblinLog.EventType.EVENT_CONNECTION_LOST || event == GoblinLog.EventType.EVENT_PEER_HAS_DISCONNECTED) {
                    P2PDataSource.this.connectionLost.set(true);
                }
                if (event == GoblinLog.EventType.EVENT_TARGET_NOT_CONNECTED) {
                    // A payload that fails to parse is ignored and leaves blackPeerId unchanged.
                    // The connection is still marked lost below.
                    try {
                        jb.a_2 eventJson = c_2.s(ClientJsonSettings.INSTANCE);
                        EventData parsedEvent = (EventData) eventJson.a(a0.d_2.f1(eventJson.b, x_2.b(EventData.class)), eventData);
                        P2PDataSource.this.blackPeerId.set(parsedEvent.remotePeerId);
                        Log.i("GoblinRaknetClientDS", s0_2.B1("[@p2p] black peerId=", P2PDataSource.this.blackPeerId.get()));
                    } catch (Exception e) {
                    }
                    P2PDataSource.this.connectionLost.set(true);
                }
            }

            // Write errors are stored rather than thrown, so the client thread keeps delivering
            // data.
            @Override
            public final void onData(byte[] data) {
                s0_2.O(data, "data");
                int available = 0;
                // Push the received bytes into the pipe that read() drains
                try {
                    P2PDataSource.this.outputStream.write(data, 0, data.length);
                    // If the write threw, available stays 0, so a failed write never triggers the
                    // buffer warning.
                    available = P2PDataSource.this.inputStream.available();
                    // High-water mark of buffered bytes, reset by each open.
                    if (available > P2PDataSource.this.maxAvailable) {
                        P2PDataSource.this.maxAvailable = available;
                    }
                    // Gives the reading thread a chance to drain the pipe before the next chunk
                    // arrives.
                    Thread.yield();
                } catch (Exception e) {
                    // Only the latest error is kept. Errors from writes between two reports
                    // overwrite each other.
                    P2PDataSource.this.outputError = e;
                }
                Clock clock = GoblinLog.systemProperty;
                if (clock == null) {
                    s0_2.C1("systemProperty");
                    throw null;
                }
                // Report buffer state and write errors at most once per second
                if (clock.uptimeMillis() - P2PDataSource.this.lastLogTime >= 1000L) {
                    Clock clock2 = GoblinLog.systemProperty;
                    if (clock2 == null) {
                        s0_2.C1("systemProperty");
                        throw null;
                    }
                    P2PDataSource.this.lastLogTime = clock2.uptimeMillis();
                    // Warns when the pipe is at least 80% full, about 10066330 of 12582912 bytes.
                    if (available >= 12582912 * 0.8) {
                        Log.i("GoblinRaknetClientDS",
                                androidx.appcompat.widget.g_2.h("[@p2p] buffer available=[", available, "], max=[")
                                .append(P2PDataSource.this.maxAvailable).append(']').toString());
                    }
                    Exception exceptionOutputError = P2PDataSource.this.outputError;
                    if (exceptionOutputError != null) {
                        Log.e("GoblinRaknetClientDS", s0_2.B1("[@p2p] output stream error! ex=", exceptionOutputError));
                        // Cleared so that each error is logged once.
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
     * Undoes whichever connection c() recorded. Each field is cleared before its native call, so a
     * later close(), release() or finalize() does not disconnect the same peer again. It always
     * resets connecting, so the next open calls create() again.
     */
    public final void disconnectPeers() {
        String peerId = this.connectedPeerId.get();
        if (peerId != null) {
            this.connectedPeerId.set(null);
            Log.i("GoblinRaknetClientDS", s0_2.B1("[@p2p] disconnecting to peerId=", peerId));
            GoblinClient goblinClient = this.client.get();
            if (goblinClient != null) {
                String message = "[@p2p] disconnectToPeer(" + peerId + ")";
                s0_2.O(message, "msg");
                GoblinLog.Logger logger = GoblinLog.log;
                if (logger != null) {
                    logger.logDebug("GoblinClient", message);
                } else {
                    s0_2.C1("log");
                    throw null;
                }
                goblinClient.peerId = peerId;
                goblinClient.peerKey = "";
                goblinClient.nativeClient.disconnectToPeer(peerId);
            }
        }
        // This branch runs independently of the peer-id branch, and the port is cleared together
        // with the ip.
        String peerIp = this.connectedPeerIp.get();
        if (peerIp != null) {
            this.connectedPeerIp.set(null);
            this.connectedPeerPort.set(null);
            Log.i("GoblinRaknetClientDS", s0_2.B1("[@p2p] disconnecting to peer=", peerIp));
            GoblinClient goblinClient2 = this.client.get();
            if (goblinClient2 != null) {
                GoblinLog.Logger logger2 = GoblinLog.log;
                if (logger2 != null) {
                    logger2.logDebug("GoblinClient", "[@p2p] disconnectToPeer()");
                } else {
                    s0_2.C1("log");
                    throw null;
                }
                goblinClient2.nativeClient.disconnectToPeer();
            }
        }
        this.connecting.set(false);
    }

    /**
     * Returns the Uri from the spec given to the latest c(), or null before the first open.
     */
    @Override
    public Uri p() {
        m_2 currentDataSpec = this.dataSpec;
        if (currentDataSpec != null) {
            return currentDataSpec.a;
        }
        return null;
    }

    /**
     * The transfer listener is not kept, so no transfer events are reported.
     */
    @Override
    public void e(h0_2 transferListener) {
        s0_2.O(transferListener, "transferListener");
    }

    @Override
    public void close() {
        Log.i("GoblinRaknetClientDS", "[@p2p] close");
        disconnectPeers();
    }

    /**
     * A peer stream has no response headers.
     */
    @Override
    public Map<String, List<String>> i() {
        return Collections.emptyMap();
    }

    /**
     * Opens the stream: it resets the deadline and the per-open counters, then connects if peerKey
     * parses as an rnet url with both host and port. It always returns -1, even when the url is
     * rejected. A rejected url shows up only later, when d() returns -1.
     */
    @Override
    public long c(m_2 dataSpec) {
        s0_2.O(dataSpec, "dataSpec");
        Log.i("GoblinRaknetClientDS", "[@p2p] open");
        Clock clock = GoblinLog.systemProperty;
        Map map = null;
        if (clock == null) {
            s0_2.C1("systemProperty");
            throw null;
        }
        this.readDeadline = clock.uptimeMillis() + TIMEOUT_MS;
        // Zero makes the next onData eligible to log right away.
        this.lastLogTime = 0L;
        this.maxAvailable = 0;
        this.outputError = null;
        this.dataSpec = dataSpec;
        // If this check fails nothing is connected, but the counters above have still been reset.
        if (j_2.N1(this.peerKey, "rnet://", false)) {
            String url = this.peerKey;
            s0_2.O(url, "url");
            RnetConnection connection = null;
            URI uri = null;
            // A syntax error leaves uri null, so no connection is made.
            try {
                uri = new URI(url);
            } catch (Exception e) {
                String invalidUrlMessage = s0_2.B1("[@p2p] invalid url: ", url);
                s0_2.O(invalidUrlMessage, "msg");
                GoblinLog.Logger logger = GoblinLog.log;
                if (logger != null) {
                    logger.logWarning("Secure5Connection", invalidUrlMessage);
                } else {
                    s0_2.C1("log");
                    throw null;
                }
            }
            if (uri != null) {
                if (!s0_2.B(uri.getScheme(), "rnet")) {
                    String notRnetMessage = s0_2.B1("[@p2p] not a rnet url: ", url);
                    s0_2.O(notRnetMessage, "msg");
                    GoblinLog.Logger logger2 = GoblinLog.log;
                    if (logger2 != null) {
                        logger2.logWarning("Secure5Connection", notRnetMessage);
                    } else {
                        s0_2.C1("log");
                        throw null;
                    }
                } else {
                    String host = uri.getHost();
                    if (host == null || j_2.I1(host)) {
                        host = null;
                    }
                    // getPort() gives -1 when the url has no port. That becomes null and the url
                    // is rejected below.
                    int uriPort = uri.getPort();
                    Integer port = uriPort == -1 ? null : Integer.valueOf(uriPort);
                    String query = uri.getQuery();
                    if (query != null) {
                        List queryParts = n_2.h2(query, new String[]{"&"});
                        int capacity = c_2.F1(ca.p_2.B1(queryParts, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                        for (Object queryPart : queryParts) {
                            List keyValue = n_2.h2((String) queryPart, new String[]{"="});
                            ba.j_2 pair = new ba.j_2(keyValue.get(0), keyValue.get(1));
                            // A repeated query key keeps its last value.
                            linkedHashMap.put(pair.c(), pair.d());
                        }
                        map = linkedHashMap;
                    }
                    if (map == null) {
                        map = v_2.p;
                    }
                    // A missing key or protocol becomes an empty string instead of rejecting the
                    // url.
                    String key = (String) map.get("key");
                    if (key == null) {
                        key = "";
                    }
                    String protocol = (String) map.get("protocol");
                    if (protocol == null) {
                        protocol = "";
                    }
                    if (host == null || port == null) {
                        String invalidRnetMessage = s0_2.B1("[@p2p] invalid rnet url: ", url);
                        s0_2.O(invalidRnetMessage, "msg");
                        GoblinLog.Logger logger3 = GoblinLog.log;
                        if (logger3 != null) {
                            logger3.logWarning("Secure5Connection", invalidRnetMessage);
                        } else {
                            s0_2.C1("log");
                            throw null;
                        }
                    } else {
                        connection = new RnetConnection(host, port.intValue(), key, protocol);
                    }
                }
            }
            if (connection != null) {
                // The key is masked so the stream url can be logged without it.
                StringBuilder streamUrl = f_2.k("rnet://");
                streamUrl.append(connection.peerIp);
                streamUrl.append(':');
                streamUrl.append(connection.peerPort);
                streamUrl.append("?key=");
                streamUrl.append("***");
                Log.i("GoblinRaknetClientDS", s0_2.B1("[@p2p] stream url: ", streamUrl.toString()));
                String peerIp = connection.peerIp;
                int peerPort = connection.peerPort;
                String connectionKey = connection.peerKey;
                String peerProtocol = connection.peerProtocol;
                // Recorded before connecting so that disconnectPeers() can undo this connection.
                this.connectedPeerIp.set(peerIp);
                this.connectedPeerPort.set(Integer.valueOf(peerPort));
                // The client is built once and reused across opens until release() clears it. Its
                // third argument depends only on the protocol parameter.
                if (this.client.get() == null) {
                    this.client.set(new GoblinClient(this.nptServerHost, this.nptPort, s0_2.B(peerProtocol, "srt")));
                    this.connecting.set(false);
                }
                // create() and listener registration run only when not already connecting, while
                // connectToPeer below runs on every open.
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
                    s0_2.O(peerIp, "peerIp");
                    s0_2.O(connectionKey, "peerKey");
                    String connectMessage = "[@p2p] connectToPeer(" + peerIp + ":" + peerPort + ")";
                    s0_2.O(connectMessage, "msg");
                    GoblinLog.Logger logger4 = GoblinLog.log;
                    if (logger4 != null) {
                        logger4.logDebug("GoblinClient", connectMessage);
                    } else {
                        s0_2.C1("log");
                        throw null;
                    }
                    peerClient.peerIp = peerIp;
                    peerClient.peerPort = peerPort;
                    peerClient.peerKey = connectionKey;
                    peerClient.nativeClient.connectToPeer(peerIp, peerPort, connectionKey);
                }
            }
        }
        return -1L;
    }

    /**
     * Reads from the pipe without blocking. It returns buffered bytes, 0 to ask the caller to try
     * again, or -1 at end of input or after the idle limit.
     */
    @Override
    public int d(byte[] buffer, int offset, int length) {
        s0_2.O(buffer, "buffer");
        // A zero-length request returns 0 at once and leaves the deadline untouched.
        if (length == 0) {
            return 0;
        }
        PipedInputStream pipedInputStream = this.inputStream;
        int read;
        try {
            int available = pipedInputStream.available();
            if (available != 0) {
                // Reading no more than available() keeps the pipe read from blocking.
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
        } catch (Exception e) {
            Log.e("GoblinRaknetClientDS", e.toString());
            // Errors count as an empty read, so they end the stream only through the deadline.
            read = 0;
        }
        if (read == 0) {
            Clock clock = GoblinLog.systemProperty;
            if (clock == null) {
                s0_2.C1("systemProperty");
                throw null;
            }
            // Example: with the deadline at 15000 ms, an empty read at uptime 15000 or later
            // returns -1.
            if (this.readDeadline <= clock.uptimeMillis()) {
                Log.i("GoblinRaknetClientDS", "[@p2p] read timeout!");
                return -1;
            }
        } else if (read > 0) {
            Clock clock2 = GoblinLog.systemProperty;
            if (clock2 == null) {
                s0_2.C1("systemProperty");
                throw null;
            }
            // Each read with data pushes the deadline TIMEOUT_MS ahead.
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

    /**
     * Disconnects, then releases the native client and drops it so that the next open builds a new
     * one.
     */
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

    /**
     * Pairs with the count increment in the constructor. It also releases the client, so an
     * instance collected without release() still frees it.
     */
    @Override
    public void finalize() {
        Log.i("GoblinRaknetClientDS", "[@p2p] >>>>>>>>>>>>>>>>> finalize");
        release();
        Log.d("GoblinRaknetClientDS", s0_2.B1("[@p2p] !!!! goblinClientDataSource count=", INSTANCE_COUNT.decrementAndGet()));
    }

    @Override
    public void addListener(PeerDataSource.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(PeerDataSource.Listener listener) {
        s0_2.O(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * Returns all-zero statistics when there is no client or its data does not parse, and never
     * returns null.
     */
    @Override
    public Statistics getStatistics() {
        GoblinClient goblinClient = this.client.get();
        String statisticsData = goblinClient != null ? goblinClient.nativeClient.getStatisticsData() : null;
        if (statisticsData == null) {
            statisticsData = "{}";
        }
        Statistics statistics = null;
        try {
            jb.a_2 statisticsJsonParser = this.json;
            StatisticsJson statisticsJson = (StatisticsJson) statisticsJsonParser.a(a0.d_2.f1(statisticsJsonParser.b, x_2.b(StatisticsJson.class)), statisticsData);
            statistics = new Statistics(statisticsJson.uptimeMs, statisticsJson.connnectedPeersPerSecond, statisticsJson.sentBytesPerSecond, statisticsJson.receivedBytesPerSecond, statisticsJson.sentBytesTotal, statisticsJson.receivedBytesTotal, statisticsJson.outgoingFecBytesTotal);
        } catch (Exception e) {
        }
        return statistics == null ? new Statistics(0L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 127, null) : statistics;
    }

    // Hands out one shared data source per factory
    public static final class Factory implements q8.j_2.a_2 {
        public P2PDataSource dataSource;
        public final Context context;
        public final String peerKey;
        public final String nptServerHost;
        public final int nptPort;

        /**
         * The relay host and port are fixed for every factory.
         */
        public Factory(Context context, String peerKey) {
            this.context = context;
            this.peerKey = peerKey;
            this.nptServerHost = "npt-relay.example";
            this.nptPort = 61113;
        }

        /**
         * Every call after the first returns the same instance, so closing it affects all holders.
         */
        @Override
        public final q8.j_2 a() {
            if (this.dataSource == null) {
                this.dataSource = new P2PDataSource(context, peerKey, nptServerHost, nptPort);
            }
            P2PDataSource createdDataSource = this.dataSource;
            s0_2.L(createdDataSource);
            return createdDataSource;
        }
    }
}
