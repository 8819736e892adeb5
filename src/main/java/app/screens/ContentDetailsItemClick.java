package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import org.json.JSONObject;

/**
 * Click callback bound to one content item. It forwards the navigator and the item to
 * handleItemClick.
 */
public final class ContentDetailsItemClick extends na.i_2 implements ma.a_2 {
    public final ContentDetailsViewModel $viewModel;
    public final d9.c_2 $navigator;
    public final JSONObject $item;

    public ContentDetailsItemClick(ContentDetailsViewModel contentDetailsViewModel, d9.c_2 navigator, JSONObject item) {
        super(0);
        this.$viewModel = contentDetailsViewModel;
        this.$navigator = navigator;
        this.$item = item;
    }

    @Override
    public final Object v() {
        this.$viewModel.handleItemClick(this.$navigator, this.$item);
        return ba.x_2.a;
    }
}
