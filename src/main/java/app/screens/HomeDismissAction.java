package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

/**
 * Each call sets hasItems to false, so repeated calls leave it false.
 */
public final class HomeDismissAction extends na.i_2 implements ma.a_2 {
    public final HomeViewModel $viewModel;

    public HomeDismissAction(HomeViewModel homeViewModel) {
        super(0);
        this.$viewModel = homeViewModel;
    }

    @Override // ma.a_2
    public final Object v() {
        this.$viewModel.hasItems.setValue(Boolean.FALSE);
        return ba.x_2.a;
    }
}
