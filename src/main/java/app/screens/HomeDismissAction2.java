package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

public final class HomeDismissAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeViewModel $viewModel;

    public HomeDismissAction2(HomeViewModel homeViewModel) {
        super(0);
        this.$viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        // Only flips showVariantPicker to false; nothing else in the view model is changed here.
        this.$viewModel.getShowVariantPicker().setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
