package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

public final class SettingsDismissAction extends na.i_2 implements ma.a_2 {
    public final SettingsViewModel $viewModel;

    public SettingsDismissAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Object v() {
        // Only sets isPinVisible to false; invoking it again leaves the value false.
        this.$viewModel.isPinVisible.setValue(false);
        return ba.x_2.a;
    }
}
