package p2p;

import app.goblin.GoblinLog;
import app.goblin.Statistics;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * An ExoPlayer data source fed by a peer connection. Listeners get the peer client's events;
 * release() frees the client, while close() only ends the current read.
 */
public interface PeerDataSource extends DataSource {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void release();

    /** Transfer figures of the peer client; all zero when there is none. */
    Statistics getStatistics();

    interface Listener {
        void onEvent(GoblinLog.EventType eventType, String eventData);
    }
}
