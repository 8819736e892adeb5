package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

public final class SettingsReloadAction extends na.i_2 implements ma.a_2 {
    public final SettingsViewModel $viewModel;

    public SettingsReloadAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Object v() {
        // Reloads with both flags true, a no-op third callback and a final callback that clears
        // AppState.loading.
        $viewModel.reload(true, true, EmptyAction2.INSTANCE, ResetFlagAction.INSTANCE);
        return ba.x_2.a;
    }
}
