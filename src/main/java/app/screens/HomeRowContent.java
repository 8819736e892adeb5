/*
 * Fills a lazy row from a LazyPagingItems of JSON objects. On each invocation it builds a
 * HomeItemsLambda from the same paging items, view model and navigator and wraps it in a
 * ComposableLambdaImpl. It then registers getItemCount() entries with items(), with content types
 * from LazyFoundationExtensionsKt.itemContentType. The row's length therefore follows the count
 * the paging items report at that moment.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyFoundationExtensionsKt;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

/**
 * Row content that fills a LazyRow with paged JSON items, each drawn by HomeItemsLambda.
 */
public final class HomeRowContent extends Lambda<Unit> implements Function1<LazyListScope, Unit> {
    public final LazyPagingItems<JSONObject> $pagingItems;
    public final DestinationsNavigator $navigator;
    public final HomeViewModel $viewModel;

    public HomeRowContent(LazyPagingItems<JSONObject> lazyPagingItems, HomeViewModel homeViewModel, DestinationsNavigator navigator) {
        super(1);
        this.$pagingItems = lazyPagingItems;
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    @Override
    public Unit invoke(LazyListScope listScope) {
        LazyListScope listScope2 = listScope;
        // A null scope throws before any entry is added.
        Intrinsics.checkNotNullParameter(listScope2, "$this$LazyRow");
        LazyPagingItems<JSONObject> lazyPagingItems2 = this.$pagingItems;
        HomeItemsLambda homeItemContent = new HomeItemsLambda(lazyPagingItems2, this.$viewModel, this.$navigator);
        // The wrapper gets a fixed key and then receives its block through update(). The cast to
        // Function4 below lets items() call it once per index.
        ComposableLambdaImpl itemContent = new ComposableLambdaImpl(-985589968, true, null);
        itemContent.update(homeItemContent);
        // One row entry is added per loaded item, read by index. Pages load as the row scrolls.
        listScope2.items(lazyPagingItems2.getItemCount(), null, LazyFoundationExtensionsKt.itemContentType(lazyPagingItems2, null), (kotlin.jvm.functions.Function4) itemContent);
        return Unit.INSTANCE;
    }
}
