/*
 * Fills a LazyRow with one entry per JSONObject in a snapshot list. Drawing each entry is left to
 * HomeChannelItemLambda, which also gets the view model and the navigator.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeLazyRowLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> $it;
    public final HomeViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public HomeLazyRowLambda(androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> items, HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(1);
        $it = items;
        $viewModel = homeViewModel;
        $navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        androidx.compose.foundation.lazy.LazyListScope lazyRow = (androidx.compose.foundation.lazy.LazyListScope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyRow, "$this$LazyRow");
        // The count is the list size at the moment this runs. Keys are null, so items are
        // identified by position, and the content-type function returns null for every index. The
        // item lambda gets the same list, so its get(index) stays in range.
        lazyRow.items($it.size(), null, index -> null, (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-985537722, true, new HomeChannelItemLambda($it, $viewModel, $navigator)));
        return kotlin.Unit.INSTANCE;
    }
}
