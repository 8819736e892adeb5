package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

public final class SettingsToggleAction2 extends na.i_2 implements ma.a_2
{
    public final SettingsViewModel viewModel;

    public SettingsToggleAction2(SettingsViewModel settingsviewmodel)
    {
        super(0);
        viewModel = settingsviewmodel;
    }

    @Override
    public final Object v()
    {
        d0.a2_2 saving = viewModel.isSaving;
        // Flips isSaving. A null stored value throws a NullPointerException on unboxing.
        saving.setValue(Boolean.valueOf(((Boolean)saving.getValue()).booleanValue() ^ true));
        return ba.x_2.a;
    }
}
