/*
 * Callback with no arguments that clears the profiles view model's busy flag by writing false to
 * isBusy; it touches nothing else and always returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileDismissHandler extends Lambda implements Function0 {
    public final ProfilesViewModel $viewModel;

    public ProfileDismissHandler(ProfilesViewModel profilesViewModel) {
        super(0);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.isBusy.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
