package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel;

import app.channels.ConfigManager;

import app.zenrera.PincodeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a chosen PIN mode to the screen state and to the persisted settings.
 */
public final class SettingsPinModeAction extends Lambda implements Function0 {
    public final SettingsViewModel $viewModel;
    public final String $mode;
    
    public SettingsPinModeAction(SettingsViewModel viewModel, String mode) {
        super(0);
        this.$viewModel = viewModel;
        this.$mode = mode;
    }

    @Override
    public final Object invoke() {
        try {
            // The screen state changes first. If put or saveConfig throws, the new mode is shown
            // but not saved.
            this.$viewModel.pinMode.setValue(this.$mode);
            ConfigManager.Companion companion = ConfigManager.Companion;
            companion.getInstance().getAppConfig().put("pinMode", this.$mode);
            // Choosing any PIN mode forgets an earlier right PIN before the config is written, so
            // "once" asks again.
            PincodeState.pinVerified = false;
            companion.getInstance().saveConfig();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
