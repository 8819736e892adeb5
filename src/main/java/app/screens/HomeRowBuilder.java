/*
 * LazyRow content builder for the Home favorites row. It registers as many items as the captured
 * state list holds and renders each with HomeItemContent2, passing the same list, view model and
 * navigator.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class HomeRowBuilder extends Lambda implements Function1 {
    public final SnapshotStateList<JSONObject> $it;
    public final HomeViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    
    public HomeRowBuilder(SnapshotStateList<JSONObject> items, HomeViewModel viewModel, DestinationsNavigator navigator) {
        super(1);
        this.$it = items;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object p1) {
        LazyListScope lazyRow = (LazyListScope) p1;
        Intrinsics.checkNotNullParameter(lazyRow, "$this$LazyRow");
        // A null key means items are keyed by position, and the content-type function returns null
        // for every index, so all items share one type.
        lazyRow.items(this.$it.size(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-985537722, true, new HomeItemContent2(this.$it, this.$viewModel, this.$navigator)));
        return Unit.INSTANCE;
    }
}
