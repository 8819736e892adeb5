/*
 * Click callback bound to one item: invoking it forwards the captured navigator and that item to
 * the sub-browser view model's openContent and returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class SubBrowserItemClick2 extends Lambda implements Function0 {
    public final SubBrowserViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    public final JSONObject $item;
    
    public SubBrowserItemClick2(SubBrowserViewModel viewModel, DestinationsNavigator navigator, JSONObject item) {
        super(0);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.openContent(this.$navigator, this.$item);
        return Unit.INSTANCE;
    }
}
