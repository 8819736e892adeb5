/*
 * Declares the two callbacks through which the native client delivers raw bytes and typed events.
 */
package app.goblin;

public interface NativeEventListener {
    void onData(byte[] data);
    void onEvent(GoblinLog.EventType eventType, String eventData);
}
