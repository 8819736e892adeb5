/*
 * Receives callbacks from the native client, relays each one to every GoblinClient listener, then
 * drives connection steps. On EVENT_CREATED it connects by address and port if peerIp is set. On
 * EVENT_CONNECTED_TO_NPTS it connects by peerId if that is set. Both connect calls pass peerKey.
 */
package app.goblin;

import kotlin.jvm.internal.Intrinsics;

public final class NativeEventHandler implements NativeEventListener {
    public final GoblinClient client;

    public NativeEventHandler(GoblinClient client) {
        this.client = client;
    }

    @Override
    public void onData(byte[] data) {
        // Every listener receives the same array object, so a listener that changes it affects the
        // listeners after it.
        Intrinsics.checkNotNullParameter(data, "data");
        for (GoblinClient.Listener listener : client.listeners) {
            listener.onData(data);
        }
    }

    @Override
    public void onEvent(GoblinLog.EventType eventType, String eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
        // Only EVENT_MESSAGE_ID adds its data to the log line, as in "[@p2p] event:
        // EVENT_MESSAGE_ID [42]"; other events log only the type.
        String extra = (eventType == GoblinLog.EventType.EVENT_MESSAGE_ID) ? " [" + eventData + "]" : "";

        String message = "[@p2p] event: " + eventType + extra;
        Intrinsics.checkNotNullParameter(message, "msg");
        GoblinLog.Logger logger = GoblinLog.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("log");
            throw null;
        }
        logger.logDebug("GoblinClient", message);

        // Listeners are notified before the connect calls below, so they see the event first.
        for (GoblinClient.Listener listener : client.listeners) {
            listener.onEvent(eventType, eventData);
        }

        if (eventType == GoblinLog.EventType.EVENT_CREATED) {
            // An empty peerIp skips the direct connect; peerPort is not checked.
            if (client.peerIp.length() > 0) {
                String connectMessage = "[@p2p] connecting to peer=" + client.peerIp + ':' + client.peerPort;
                Intrinsics.checkNotNullParameter(connectMessage, "msg");
                GoblinLog.Logger connectLogger = GoblinLog.logger;
                if (connectLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("log");
                    throw null;
                }
                connectLogger.logWarning("GoblinClient", connectMessage);

                client.nativeClient.connectToPeer(client.peerIp, client.peerPort, client.peerKey);
            }
        } else if (eventType == GoblinLog.EventType.EVENT_CONNECTED_TO_NPTS) {
            if (client.peerId.length() > 0) {
                String connectMessage = "[@p2p] connecting to peerId=" + client.peerId;
                Intrinsics.checkNotNullParameter(connectMessage, "msg");
                GoblinLog.Logger connectLogger = GoblinLog.logger;
                if (connectLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("log");
                    throw null;
                }
                connectLogger.logWarning("GoblinClient", connectMessage);

                client.nativeClient.connectToPeer(client.peerId, client.peerKey);
            }
        }
    }
}
