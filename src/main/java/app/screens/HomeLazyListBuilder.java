package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Builds the home LazyColumn from the view model's variantStreams list.
 */
public final class HomeLazyListBuilder extends Lambda implements Function1 {
    public final HomeViewModel $viewModel;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public HomeLazyListBuilder(HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(1);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object listScopeArg) {
        androidx.compose.foundation.lazy.LazyListScope listScope = (androidx.compose.foundation.lazy.LazyListScope) listScopeArg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        HomeViewModel model = this.$viewModel;
        androidx.compose.runtime.snapshots.SnapshotStateList<JSONObject> variants = model.getVariantStreams();
        com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator = this.$navigator;
        // The count and the renderer use the same variants object, so every index handed to
        // HomeItemsRenderer fits the list as sized here. null goes as the key argument, and every
        // row has the same (null) content type.
        listScope.items(variants.size(), null, index -> null,
                (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-985537722, true, new HomeItemsRenderer(variants, model, navigator)));
        return Unit.INSTANCE;
    }
}
