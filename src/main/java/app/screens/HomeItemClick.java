/*
 * Click callback for a home screen item. The view model, navigator and JSON item are fixed at
 * construction. Each invoke forwards the navigator and item to routeContent and returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeItemClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;
    public final JSONObject $item;

    public HomeItemClick(HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator, JSONObject item) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.routeContent(this.$navigator, this.$item);
        return kotlin.Unit.INSTANCE;
    }
}
