package com.synedor.leanback.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The app's player view (R.layout.player_view, id playerView): a StyledPlayerView whose control
 * view the screens reach directly.
 */
public class SboxPlayerView extends StyledPlayerView {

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
}
