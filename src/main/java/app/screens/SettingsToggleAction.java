/*
 * Toggles the settings dialog. When the dialog is closed, the view model's requestPin is called
 * with NoOpAction and a SettingsEnableAction that opens it, so opening goes through that request.
 * When the dialog is open, it is closed directly with no PIN step.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsToggleAction extends Lambda implements Function0 {
    public final SettingsViewModel $viewModel;
    
    public SettingsToggleAction(SettingsViewModel viewModel) {
        super(0);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel viewModel = this.$viewModel;
        if (!((Boolean) viewModel.isDialogOpen.getValue())) {
            this.$viewModel.requestPin(false, true, NoOpAction.INSTANCE, new SettingsEnableAction(this.$viewModel));
        } else {
            viewModel.isDialogOpen.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
