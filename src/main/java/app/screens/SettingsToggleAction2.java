/*
 * Flips viewModel.isSaving between true and false each time it runs.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsToggleAction2 extends Lambda implements Function0
{
    public final SettingsViewModel viewModel;

    public SettingsToggleAction2(SettingsViewModel settingsviewmodel)
    {
        super(0);
        viewModel = settingsviewmodel;
    }

    @Override
    public final Object invoke()
    {
        MutableState saving = viewModel.isSaving;
        // XOR with true negates the current value; a null value in isSaving throws when it is
        // unboxed.
        saving.setValue(Boolean.valueOf(((Boolean)saving.getValue()).booleanValue() ^ true));
        return Unit.INSTANCE;
    }
}
