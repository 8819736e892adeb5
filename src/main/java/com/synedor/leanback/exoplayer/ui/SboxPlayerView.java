package com.synedor.leanback.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's player view (R.layout.player_view, id playerView): a StyledPlayerView whose control
 * view the screens reach directly. With playlist actions set, the controller's next and previous
 * buttons run them (the player itself holds one item).
 */
public class SboxPlayerView extends StyledPlayerView {

    @Nullable private Function0<Unit> nextAction;
    @Nullable private Function0<Unit> previousAction;

    public SboxPlayerView(Context context) {
        super(context);
    }

    public SboxPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SboxPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The playback control view, or null when the layout has none. */
    @Nullable
    public StyledPlayerControlView getController() {
        return findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
    }

    /** The actions of the next and previous buttons for the players set from now on (null: none). */
    public void setPlaylistActions(@Nullable Function0<Unit> next, @Nullable Function0<Unit> previous) {
        nextAction = next;
        previousAction = previous;
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player == null || (nextAction == null && previousAction == null) ? player : new PlaylistPlayer(player, nextAction, previousAction));
    }

    /** The player as the controller sees it: next and previous run the playlist actions. */
    private static final class PlaylistPlayer extends ForwardingPlayer {
        private final Function0<Unit> next;
        private final Function0<Unit> previous;

        PlaylistPlayer(Player player, @Nullable Function0<Unit> next, @Nullable Function0<Unit> previous) {
            super(player);
            this.next = next;
            this.previous = previous;
        }

        @Override
        public boolean isCommandAvailable(int command) {
            return command == COMMAND_SEEK_TO_NEXT && next != null || command == COMMAND_SEEK_TO_PREVIOUS && previous != null
                    || super.isCommandAvailable(command);
        }

        @Override
        public Commands getAvailableCommands() {
            Commands.Builder commands = super.getAvailableCommands().buildUpon();
            if (next != null) commands.add(COMMAND_SEEK_TO_NEXT);
            if (previous != null) commands.add(COMMAND_SEEK_TO_PREVIOUS);
            return commands.build();
        }

        @Override
        public void seekToNext() {
            if (next != null) next.invoke();
        }

        @Override
        public void seekToPrevious() {
            if (previous != null) previous.invoke();
        }
    }
}
