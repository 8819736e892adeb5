package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel;

import org.json.JSONObject;

/**
 * Holds every argument so SearchResultRow can be invoked again with the same navigator, view
 * model, collection and paging items.
 */
public final class SearchCollectionContent extends na.i_2 implements ma.p_2 {
    public final JSONObject $collection;
    public final int $$changed;
    public final d9.c_2 $navigator;
    public final androidx.paging.compose.c_2<JSONObject> $pagingItems;
    public final SearchViewModel $viewModel;

    public SearchCollectionContent(d9.c_2 navigator, SearchViewModel searchViewModel, JSONObject jSONObject, androidx.paging.compose.c_2<JSONObject> pagingItems, int i10) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = searchViewModel;
        this.$collection = jSONObject;
        this.$pagingItems = pagingItems;
        this.$$changed = i10;
    }

    @Override // ma.p_2
    public final Object N(Object obj, Object obj2) {
        invoke((d0.g_2) obj, ((Number) obj2).intValue());
        return ba.x_2.a;
    }

    public final void invoke(d0.g_2 composer, int i10) {
        // Bit 0 is forced on: a $$changed of 6 becomes 7, and an odd value passes through
        // unchanged.
        SearchKt.SearchResultRow(this.$navigator, this.$viewModel, this.$collection, this.$pagingItems, composer, this.$$changed | 1);
    }
}
