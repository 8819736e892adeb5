/*
 * Callback that sets the profiles view model's isLoading state to false and does nothing else, so
 * running it again gives the same result.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

public final class ProfilesResetLambda extends Lambda implements Function0 {
    public final ProfilesViewModel $viewModel;

    public ProfilesResetLambda(ProfilesViewModel profilesViewModel) {
        super(0);
        $viewModel = profilesViewModel;
    }

    @Override
    public final Object invoke() {
        $viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
