package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

/**
 * Click handler for one home item. It opens the item through the view model with the captured
 * navigator.
 */
public final class HomeItemClickAction extends na.i_2 implements ma.a_2 {
    public final HomeViewModel $viewModel;
    public final d9.c_2 $navigator;
    public final JSONObject $item;

    public HomeItemClickAction(HomeViewModel homeViewModel, d9.c_2 navigator, JSONObject jSONObject) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
        this.$item = jSONObject;
    }

    @Override
    public final Object v() {
        $viewModel.openItem($navigator, $item);
        return ba.x_2.a;
    }
}
