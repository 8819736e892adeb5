package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;

/**
 * Action callback for profile code entry. A non-x.m0_2 argument fails the cast.
 */
public final class ProfilesFocusAction extends na.i_2 implements ma.l_2 {
    public final r0.i_2 $focusManager;
    public final ProfilesViewModel $viewModel;
    public final d9.c_2 $navigator;

    public ProfilesFocusAction(r0.i_2 focusManager, ProfilesViewModel profilesViewModel, d9.c_2 navigator) {
        super(1);
        this.$focusManager = focusManager;
        this.$viewModel = profilesViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object k(Object obj) {
        x.s0_2.O((x.m0_2) obj, "$this$$receiver");
        // The focus manager call runs before activateCode.
        androidx.appcompat.widget.o_2.a(this.$focusManager, false, 1, null);
        this.$viewModel.activateCode(this.$navigator);
        return ba.x_2.a;
    }
}
