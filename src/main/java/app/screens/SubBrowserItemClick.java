/*
 * Click callback for a sub-browser item. It holds the view model, navigator and JSON item given at
 * construction. Each invoke passes the navigator and item to openContent and returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

public final class SubBrowserItemClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SubBrowserViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;
    public final JSONObject $item;

    public SubBrowserItemClick(SubBrowserViewModel subBrowserViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator, JSONObject item) {
        // Arity 0 matches the argument-less invoke; all three fields are final and set once here.
        super(0);
        this.$viewModel = subBrowserViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.openContent(this.$navigator, this.$item);
        return kotlin.Unit.INSTANCE;
    }
}
