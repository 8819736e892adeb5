package app.screens;

import app.zenrera.SettingsDialogState;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideSettingsCancel extends Lambda implements Function0 {
    public final SettingsViewModel viewModel;

    public HideSettingsCancel(SettingsViewModel settingsViewModel) {
        super(0);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // PIN is switched off before the cancel callback runs, the same as on the confirm path.
        this.viewModel.pinEnabled.setValue(Boolean.FALSE);
        SettingsDialogState.Companion companion = SettingsDialogState.Companion;
        Function0<Unit> actionCallback = SettingsDialogState.onCancel;
        // With no callback registered, only the PIN flag changes.
        if (actionCallback != null) {
            actionCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
