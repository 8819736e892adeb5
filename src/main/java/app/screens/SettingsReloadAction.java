package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsReloadAction extends Lambda implements Function0 {
    public final SettingsViewModel $viewModel;

    public SettingsReloadAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // Asks for the PIN at the change-PIN steps (old PIN first), forced whatever pinMode is, with a
        // no-op dismiss and a success callback that clears PincodeState.pinVerified.
        $viewModel.requestPin(true, true, EmptyAction2.INSTANCE, ResetFlagAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
