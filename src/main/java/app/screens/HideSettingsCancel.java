package app.screens;

import app.zenrera.PincodeState;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideSettingsCancel extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsViewModel viewModel;

    public HideSettingsCancel(SettingsViewModel settingsViewModel) {
        super(0);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Unit invoke() {
        // The PIN dialog's dismiss: it is hidden before the dismiss callback runs, the same as on the
        // success path.
        this.viewModel.isPinEnabled.setValue(Boolean.FALSE);
        Function0<Unit> actionCallback = PincodeState.onDismiss;
        // With no callback registered, only the PIN flag changes.
        if (actionCallback != null) {
            actionCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
