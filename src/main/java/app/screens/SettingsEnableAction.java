/*
 * Action that opens the settings dialog by setting the view model's isDialogOpen state to true.
 * SettingsToggleAction passes it as the success action of its PIN request.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsEnableAction extends Lambda implements Function0 {
    public final SettingsViewModel $viewModel;
    
    public SettingsEnableAction(SettingsViewModel viewModel) {
        super(0);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.isDialogOpen.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
