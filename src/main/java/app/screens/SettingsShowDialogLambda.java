package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

public final class SettingsShowDialogLambda extends na.i_2 implements ma.a_2 {
    public final SettingsViewModel $viewModel;

    public SettingsShowDialogLambda(SettingsViewModel settingsViewModel) {
        $viewModel = settingsViewModel;
        super(0);
    }

    @Override // ma.a_2
    public final Object v() {
        // This only raises isPinVisible; nothing in this callback sets it back to false.
        $viewModel.isPinVisible.setValue(Boolean.TRUE);
        return ba.x_2.a;
    }
}
