package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import org.json.JSONObject;

/**
 * Selecting a source switches the player to fullscreen.
 */
public final class LiveTvPlayerSelectAction extends na.i_2 implements ma.a_2 {
    public final JSONObject $item;
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvPlayerSelectAction(JSONObject item, LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(0);
        this.$item = item;
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public final Object v() {
        LiveTvPlayerViewModel model = this.$viewModel;
        // Set before selectedSource, so anything reacting to the new source already reads
        // isFullscreen as true.
        model.isFullscreen = true;
        model.selectedSource.setValue(this.$item);
        return ba.x_2.a;
    }
}
