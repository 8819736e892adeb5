/*
 * Click handler for a home-screen item. When invoked, it hands the captured item and navigator to
 * HomeViewModel.routeContent, which decides where to go. The view model, navigator and item are
 * fixed when the handler is built.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;
    public final JSONObject $item;

    public HomeItemClickAction(HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator, JSONObject jSONObject) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
        this.$item = jSONObject;
    }

    @Override
    public final Object invoke() {
        // The result of routeContent is ignored, and the handler always returns Unit.
        $viewModel.routeContent($navigator, $item);
        return kotlin.Unit.INSTANCE;
    }
}
