package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

public final class ProfilesResetLambda extends na.i_2 implements ma.a_2 {
    public final ProfilesViewModel $viewModel;

    public ProfilesResetLambda(ProfilesViewModel profilesViewModel) {
        $viewModel = profilesViewModel;
        super(0);
    }

    @Override // ma.a_2
    public final Object v() {
        // This only clears isLoading; no other profile state is touched.
        $viewModel.isLoading.setValue(Boolean.FALSE);
        return ba.x_2.a;
    }
}
