/*
 * Selection callback for a live TV source: invoking it switches the player view model to
 * fullscreen and publishes the captured JSON item as the selected source.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class LiveTvPlayerSelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final JSONObject $item;
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvPlayerSelectAction(JSONObject item, LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(0);
        this.$item = item;
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public final Unit invoke() {
        LiveTvPlayerViewModel model = this.$viewModel;
        // The fullscreen flag is written before selectedSource changes, so code reacting to the
        // new source reads isFullscreen as true.
        model.isFullscreen = true;
        model.selectedSource.setValue(this.$item);
        return Unit.INSTANCE;
    }
}
