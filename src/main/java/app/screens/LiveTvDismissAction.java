package app.screens;

import app.zenrera.PincodeState;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dismiss action for the PIN prompt: it clears isPinDialogVisible, then runs the shared pin
 * callback if one is set.
 */
public final class LiveTvDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvDismissAction(LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(0);
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public Unit invoke() {
        // The flag is cleared before the callback runs, so the callback already sees
        // isPinDialogVisible as false.
        this.$viewModel.isPinDialogVisible.setValue(Boolean.FALSE);
        Function0<Unit> pinCallback = PincodeState.onSuccess;
        // When no callback is registered, clearing the flag is the only effect.
        if (pinCallback != null) {
            pinCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
