package app.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import base.Unit;
import checks.Validate;
import destinations.Navigator;
import functions.Function1;
import internal.ComposableLambda;
import lambdas.Lambda;
import org.json.JSONObject;

/**
 * Row content that fills a LazyRow with paged JSON items, each drawn by HomeItemContent.
 */
public final class HomeRowContent extends Lambda implements Function1<LazyListScope, Unit> {
    public final LazyPagingItems<JSONObject> $pagingItems;
    public final Navigator $navigator;
    public final HomeViewModel $viewModel;

    public HomeRowContent(LazyPagingItems<JSONObject> lazyPagingItems, HomeViewModel homeViewModel, Navigator navigator) {
        super(1);
        this.$pagingItems = lazyPagingItems;
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    /**
     * The LazyListScope receiver must be non-null. A new item content and holder are built each
     * time this runs.
     */
    @Override
    public Unit invoke(LazyListScope listScope) {
        LazyListScope listScope2 = listScope;
        Validate.checkNotNullParameter(listScope2, "$this$LazyRow");
        LazyPagingItems<JSONObject> lazyPagingItems2 = this.$pagingItems;
        HomeItemContent homeItemContent = new HomeItemContent(this.$viewModel, this.$navigator);
        // The holder gets a fixed key and wraps the item content that captures this row's view
        // model and navigator.
        ComposableLambda itemContent = new ComposableLambda(-985589968, true);
        itemContent.update(homeItemContent);
        // One row entry is added per paged item. Pages load as the row scrolls.
        LazyPagingItemsKt.items(listScope2, lazyPagingItems2, itemContent);
        return Unit.INSTANCE;
    }
}
