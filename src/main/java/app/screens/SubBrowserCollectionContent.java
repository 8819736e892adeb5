package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Re-invokes collectionRow with the arguments captured earlier.
 */
public final class SubBrowserCollectionContent extends na.i_2 implements ma.p_2 {
    public final d9.c_2 $navigator;
    public final SubBrowserViewModel $viewModel;
    public final JSONObject $collection;
    public final androidx.paging.compose.c_2<JSONObject> $pagingItems;
    public final int $$changed;

    public SubBrowserCollectionContent(d9.c_2 navigator, SubBrowserViewModel subBrowserViewModel, JSONObject jSONObject, androidx.paging.compose.c_2<JSONObject> pagingItems, int i) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = subBrowserViewModel;
        this.$collection = jSONObject;
        this.$pagingItems = pagingItems;
        this.$$changed = i;
    }

    @Override
    public final Object N(Object object, Object object2) {
        d0.g_2 composer = (d0.g_2) object;
        ((Number) object2).intValue();
        // Sets the lowest bit of the stored flags before the call. For example, 6 becomes 7.
        SubBrowserScreen.collectionRow(this.$navigator, this.$viewModel, this.$collection, this.$pagingItems, composer, $$changed | 1);
        return ba.x_2.a;
    }
}
