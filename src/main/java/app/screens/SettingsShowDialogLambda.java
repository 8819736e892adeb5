/*
 * Callback that sets the settings view model's isPinVisible state to true. Repeated calls leave it
 * true, and nothing here sets it back to false.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsShowDialogLambda extends Lambda implements Function0 {
    public final SettingsViewModel $viewModel;

    public SettingsShowDialogLambda(SettingsViewModel settingsViewModel) {
        super(0);
        $viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        $viewModel.isPinVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
