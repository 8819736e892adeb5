package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

public final class ProfilesConfirmAction extends na.i_2 implements ma.a_2 {
    public final r0.i_2 $focusManager;
    public final ProfilesViewModel $viewModel;
    public final d9.c_2 $navigator;

    public ProfilesConfirmAction(r0.i_2 focusManager, ProfilesViewModel profilesViewModel, d9.c_2 navigator) {
        super(0);
        this.$focusManager = focusManager;
        this.$viewModel = profilesViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object v() {
        // The focus helper runs first, so its effect is in place before confirm navigates.
        androidx.appcompat.widget.o_2.a($focusManager, false, 1, null);

        $viewModel.confirm($navigator);
        return ba.x_2.a;
    }
}
