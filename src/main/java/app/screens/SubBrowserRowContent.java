package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Builds the LazyRow content from paged JSON items.
 */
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
        // One SubBrowserRowItem instance serves every item and captures the view model and
        // navigator.
        SubBrowserRowItem rowItem = new SubBrowserRowItem(this.$viewModel, this.$navigator);

        androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985553410, true);
        content.f(rowItem);

        // Every paged item is rendered through this wrapped rowItem.
        androidx.paging.compose.g_2.b(lazyListScope, pagingItems, content);
        return kotlin.Unit.INSTANCE;
    }
}
