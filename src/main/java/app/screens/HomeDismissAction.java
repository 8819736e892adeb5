package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

/**
 * Each call sets showVariantPicker to false, so repeated calls leave it false.
 */
public final class HomeDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeViewModel $viewModel;

    public HomeDismissAction(HomeViewModel homeViewModel) {
        super(0);
        this.$viewModel = homeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$viewModel.getShowVariantPicker().setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
