package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Builds the LazyRow content from paged JSON items.
 */
public final class SubBrowserRowContent extends na.i_2 implements ma.l_2 {
    public final androidx.paging.compose.c_2<JSONObject> $pagingItems;
    public final SubBrowserViewModel $viewModel;
    public final d9.c_2 $navigator;

    public SubBrowserRowContent(androidx.paging.compose.c_2<JSONObject> pagingItems, SubBrowserViewModel subBrowserViewModel, d9.c_2 navigator) {
        super(1);
        this.$pagingItems = pagingItems;
        this.$viewModel = subBrowserViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object k(Object object) {
        androidx.compose.foundation.lazy.p_2 lazyListScope = (androidx.compose.foundation.lazy.p_2) object;
        x.s0_2.O(lazyListScope, "$this$LazyRow");
        androidx.paging.compose.c_2<JSONObject> pagingItems = this.$pagingItems;
        // One SubBrowserRowItem instance serves every item and captures the view model and
        // navigator.
        SubBrowserRowItem rowItem = new SubBrowserRowItem(this.$viewModel, this.$navigator);

        k0.b_2 content = new k0.b_2(-985553410, true);
        content.f(rowItem);

        // Every paged item is rendered through this wrapped rowItem.
        androidx.paging.compose.g_2.b(lazyListScope, pagingItems, content);
        return ba.x_2.a;
    }
}
