/*
 * Holds process-wide settings, a static logger and clock, plus the event codes and the logger
 * interface shared by the goblin classes.
 */
package app.goblin;

@SuppressWarnings({ "unused", "WeakerAccess" })
public final class GoblinLog {

    public enum EventType {
        EVENT_NONE,
        EVENT_CREATED,

        EVENT_NPTS_CONNECTION_FAILED,
        EVENT_CONNECTED_TO_NPTS,

        EVENT_NPT_REQUESTED,
        EVENT_NPT_ATTEMPTED,
        EVENT_NPT_FAILED,
        EVENT_NPT_SUCCEEDED,

        EVENT_TARGET_NOT_CONNECTED,
        EVENT_CONNECTING_TO_PEER,
        EVENT_CONNECTION_FAILED,
        EVENT_CONNECTED_TO_PEER,
        EVENT_CONNECTION_LOST,
        EVENT_NO_FREE_INCOMING_CONNECTIONS,

        EVENT_PEER_HAS_CONNECTED,
        EVENT_PEER_HAS_DISCONNECTED,

        EVENT_MESSAGE_RECEIVED,
        EVENT_MESSAGE_ID,
    }

    public interface Logger {
        int logDebug(String tag, String message);

        int logInfo(String tag, String message);

        int logWarning(String tag, String message);
    }

    // Must be assigned before any GoblinClient is created; code that reads it while it is still
    // null throws.
    public static Logger logger;
    public static Clock clock;
}
