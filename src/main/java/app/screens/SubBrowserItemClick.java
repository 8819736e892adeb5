package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Click callback bound to one item. It opens the item through openContent with the captured
 * navigator.
 */
public final class SubBrowserItemClick extends na.i_2 implements ma.a_2 {
    public final SubBrowserViewModel $viewModel;
    public final d9.c_2 $navigator;
    public final JSONObject $item;

    public SubBrowserItemClick(SubBrowserViewModel subBrowserViewModel, d9.c_2 navigator, JSONObject item) {
        super(0);
        this.$viewModel = subBrowserViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object v() {
        this.$viewModel.openContent(this.$navigator, this.$item);
        return ba.x_2.a;
    }
}
