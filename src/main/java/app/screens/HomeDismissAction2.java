package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

public final class HomeDismissAction2 extends na.i_2 implements ma.a_2 {
    public final HomeViewModel $viewModel;

    public HomeDismissAction2(HomeViewModel homeViewModel) {
        super(0);
        this.$viewModel = homeViewModel;
    }

    @Override
    public final Object v() {
        // Only flips hasItems to false; nothing else in the view model is changed here.
        this.$viewModel.hasItems.setValue(false);
        return ba.x_2.a;
    }
}
