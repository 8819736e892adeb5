/*
 * Adapts ExoPlayer events to their listeners. Each object holds a payload and a kind. ListenerSet
 * calls invoke once per listener: kind 2 sends the player's available commands, kind 1 reports the
 * error read by reflection from the payload, and any other kind reports the first rendered frame.
 * The DRM event path calls accept instead, which sends the payload to the dispatcher as a
 * session-manager error.
 */
package support;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import java.lang.reflect.Field;

/**
 * One class serves two callback shapes: invoke switches on kind, while accept ignores kind.
 */
public final class CallbackAdapter implements ListenerSet.Event, Consumer {
    /**
     * 1 and 2 select specific events; every other value falls through to the default branch.
     */
    public final int kind;
    /**
     * An ExoPlayer for kind 2, an object with a playbackError field for kind 1, and an Exception
     * when used through accept.
     */
    public final Object payload;

    // kind selects which listener event is dispatched with the payload.
    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            // Reads the commands from the player when the event is dispatched, not when the
            // adapter was created.
            case 2:
                // Throws ClassCastException if the payload is not an ExoPlayer.
                ExoPlayer player = (ExoPlayer) payload;
                Player.Listener playerListener = (Player.Listener) listener;
                playerListener.onAvailableCommandsChanged(player.getAvailableCommands());
                return;
            case 1:
                // The library passes its package-private PlaybackInfo; its playbackError is what the
                // player reports through getPlayerError().
                Player.Listener eventListener = (Player.Listener) listener;
                eventListener.onPlayerErrorChanged(playbackErrorOf(payload));
                return;
            // Kind 0, negative kinds and any kind above 2 all land here and ignore the payload.
            default:
                ((Player.Listener) listener).onRenderedFirstFrame();
                return;
        }
    }

    /**
     * The constructor takes the payload first and the kind second.
     */
    public CallbackAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Looks up the field declared on the payload's own class only; superclasses are not searched.
     */
    private static PlaybackException playbackErrorOf(Object playbackInfo) {
        try {
            Field field = playbackInfo.getClass().getDeclaredField("playbackError");
            // Needed because the field is not public; otherwise get throws IllegalAccessException.
            field.setAccessible(true);
            return (PlaybackException) field.get(playbackInfo);
        } catch (ReflectiveOperationException e) {
            // Covers a missing field as well as a denied access. A field that holds null is
            // returned as null and does not reach this line.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Throws ClassCastException if obj is not a dispatcher or the payload is not an Exception.
        DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        dispatcher.drmSessionManagerError((Exception) this.payload);
    }
}
