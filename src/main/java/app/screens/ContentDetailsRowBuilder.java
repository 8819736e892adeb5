/*
 * LazyRow content builder for the content-details screen. It registers one lazy item per entry of
 * the view model's seriesCollections list and renders each through ContentDetailsItems, which
 * receives that same list plus the view model and navigator. The item count is read each time this
 * builder runs.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class ContentDetailsRowBuilder extends Lambda implements Function1 {
    public final DestinationsNavigator $navigator;
    public final ContentDetailsViewModel $viewModel;
    
    public ContentDetailsRowBuilder(ContentDetailsViewModel viewModel, DestinationsNavigator navigator) {
        super(1);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object p1) {
        LazyListScope lazyRow = (LazyListScope) p1;
        Intrinsics.checkNotNullParameter(lazyRow, "$this$LazyRow");
        ContentDetailsViewModel viewModel = this.$viewModel;
        // ContentDetailsItems looks items up by index in this list, so the count registered here
        // and the list handed over must be the same instance.
        SnapshotStateList<JSONObject> items = viewModel.seriesCollections;
        DestinationsNavigator navigator = this.$navigator;
        // A null key function keys items by position. Reordering entries therefore recomposes them
        // by index. Every item has the same (null) content type.
        lazyRow.items(items.size(), null, (Function1<Integer, Object>) index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-985537722, true, new ContentDetailsItems(items, viewModel, navigator)));
        return Unit.INSTANCE;
    }
}
