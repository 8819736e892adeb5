/*
 * Icon-button click action. It clears focus without forcing it off a control that holds on to it,
 * then sets the profiles view model's isBusy state to true.
 */
package app.screens;

import androidx.compose.ui.focus.FocusManager;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfilesFocusReset extends Lambda implements Function0 {
    public final FocusManager $focusManager;
    public final ProfilesViewModel $viewModel;
    
    public ProfilesFocusReset(FocusManager focusManager, ProfilesViewModel viewModel) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.$focusManager.clearFocus(false);
        this.$viewModel.isBusy.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
