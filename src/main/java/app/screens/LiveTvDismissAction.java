package app.screens;

import app.zenrera.ChannelFilterState;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import base.Unit;
import functions.ActionCallback;
import lambdas.Lambda;

/**
 * Dismiss action for the PIN prompt: it clears pinRequired, then runs the shared pin callback if
 * one is set.
 */
public final class LiveTvDismissAction extends Lambda implements ActionCallback<Unit> {
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvDismissAction(LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(0);
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public Unit invoke() {
        // The flag is cleared before the callback runs, so the callback already sees pinRequired
        // as false.
        this.$viewModel.pinRequired.setValue(Boolean.FALSE);
        ChannelFilterState.Companion filterCompanion = ChannelFilterState.Companion;
        ActionCallback<Unit> pinCallback = ChannelFilterState.pinCallback;
        // When no callback is registered, clearing the flag is the only effect.
        if (pinCallback != null) {
            pinCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
