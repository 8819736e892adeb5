package app.screens;

import app.zenrera.SettingsDialogState;
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSettingsConfirm extends Lambda implements Function0 {
    public final SettingsViewModel viewModel;

    public ClearSettingsConfirm(SettingsViewModel settingsViewModel) {
        super(0);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // PIN is switched off before the confirm callback runs, so the callback already sees it
        // disabled.
        this.viewModel.pinEnabled.setValue(Boolean.FALSE);
        SettingsDialogState.Companion companion = SettingsDialogState.Companion;
        Function0<Unit> actionCallback = SettingsDialogState.onConfirm;
        // With no callback registered, only the PIN flag changes.
        if (actionCallback != null) {
            actionCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
