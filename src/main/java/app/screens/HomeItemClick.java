package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

/**
 * Home screen click callback. It hands the captured item and navigator to routeContent.
 */
public final class HomeItemClick extends na.i_2 implements ma.a_2 {
    public final HomeViewModel $viewModel;
    public final d9.c_2 $navigator;
    public final JSONObject $item;

    public HomeItemClick(HomeViewModel homeViewModel, d9.c_2 navigator, JSONObject item) {
        super(0);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object v() {
        this.$viewModel.routeContent(this.$navigator, this.$item);
        return ba.x_2.a;
    }
}
