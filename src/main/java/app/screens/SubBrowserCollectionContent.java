/*
 * Recomposition callback for one sub-browser collection. It holds the navigator, view model,
 * collection JSON, paged items and the change flags given to the original call, and replays
 * SubBrowserKt.renderItem with exactly these. The collection is therefore redrawn from the same
 * captured objects each time.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Re-invokes renderItem with the arguments captured earlier.
 */
public final class SubBrowserCollectionContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;
    public final SubBrowserViewModel $viewModel;
    public final JSONObject $collection;
    public final androidx.paging.compose.LazyPagingItems<JSONObject> $pagingItems;
    public final int $$changed;

    public SubBrowserCollectionContent(com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator, SubBrowserViewModel subBrowserViewModel, JSONObject jSONObject, androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems, int i) {
        super(2);
        this.$navigator = navigator;
        this.$viewModel = subBrowserViewModel;
        this.$collection = jSONObject;
        this.$pagingItems = pagingItems;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is the composer for this pass. The second, an integer, is unboxed and
        // discarded.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        // The captured flags are forwarded with the lowest bit set. For example, 0 becomes 1, and
        // an odd value is passed unchanged.
        SubBrowserKt.renderItem(this.$navigator, this.$viewModel, this.$collection, this.$pagingItems, composer, $$changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
