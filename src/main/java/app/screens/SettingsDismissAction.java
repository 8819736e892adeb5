/*
 * A zero-argument action bound to one SettingsViewModel; each invoke sets its isPinVisible value
 * to false and returns Unit, changing nothing else shown here.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsViewModel $viewModel;

    public SettingsDismissAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.$viewModel = settingsViewModel;
    }

    @Override
    public final Unit invoke() {
        this.$viewModel.isPinVisible.setValue(false);
        return Unit.INSTANCE;
    }
}
