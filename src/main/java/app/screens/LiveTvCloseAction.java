package app.screens;

import app.zenrera.PincodeState;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Close action for the PIN prompt: it clears isPinDialogVisible, then runs the shared close
 * callback if one is set.
 */
public final class LiveTvCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvCloseAction(LiveTvPlayerViewModel liveTvPlayerViewModel) {
        super(0);
        this.$viewModel = liveTvPlayerViewModel;
    }

    @Override
    public Unit invoke() {
        // The flag is cleared before the callback runs, so the callback already sees
        // isPinDialogVisible as false.
        this.$viewModel.isPinDialogVisible.setValue(Boolean.FALSE);
        Function0<Unit> closeCallback = PincodeState.onDismiss;
        // When no callback is registered, clearing the flag is the only effect.
        if (closeCallback != null) {
            closeCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
