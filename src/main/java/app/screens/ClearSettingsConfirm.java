package app.screens;

import app.zenrera.PincodeState;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSettingsConfirm extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsViewModel viewModel;

    public ClearSettingsConfirm(SettingsViewModel settingsViewModel) {
        super(0);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Unit invoke() {
        // The PIN dialog's success: it is hidden before the success callback runs, so the callback
        // already sees it closed.
        this.viewModel.isPinEnabled.setValue(Boolean.FALSE);
        Function0<Unit> actionCallback = PincodeState.onSuccess;
        // With no callback registered, only the PIN flag changes.
        if (actionCallback != null) {
            actionCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
