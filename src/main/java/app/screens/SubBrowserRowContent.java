/*
 * Builds the content of a horizontal lazy row for paged sub-browser items. It wraps one
 * SubBrowserItemContent in a composable lambda and registers it as the content for every item the
 * paging source reports. Item count and content types come from the LazyPagingItems, so the row
 * grows as more pages load.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

public final class SubBrowserRowContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.paging.compose.LazyPagingItems<JSONObject> $pagingItems;
    public final SubBrowserViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public SubBrowserRowContent(androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems, SubBrowserViewModel subBrowserViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(1);
        this.$pagingItems = pagingItems;
        this.$viewModel = subBrowserViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object object) {
        androidx.compose.foundation.lazy.LazyListScope lazyListScope = (androidx.compose.foundation.lazy.LazyListScope) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems = this.$pagingItems;
        // One SubBrowserItemContent instance serves every item and captures the paged items, the
        // view model and the navigator.
        SubBrowserItemContent rowItem = new SubBrowserItemContent(pagingItems, this.$viewModel, this.$navigator);

        // The composable lambda is created with a fixed key and tracking enabled, and starts with
        // no block. update(rowItem) installs the block right after.
        androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985553410, true, null);
        content.update(rowItem);

        // Every loaded item is rendered, by index, through this wrapped rowItem.
        lazyListScope.items(pagingItems.getItemCount(), null, androidx.paging.compose.LazyFoundationExtensionsKt.itemContentType(pagingItems, null), (kotlin.jvm.functions.Function4) content);
        return kotlin.Unit.INSTANCE;
    }
}
