package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Builds the home LazyColumn from the view model's variants list.
 */
public final class HomeLazyListBuilder extends Lambda implements Function1 {
    public final HomeViewModel $viewModel;
    public final d9.c_2 $navigator;

    public HomeLazyListBuilder(HomeViewModel homeViewModel, d9.c_2 navigator) {
        super(1);
        this.$viewModel = homeViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object listScopeArg) {
        androidx.compose.foundation.lazy.p_2 listScope = (androidx.compose.foundation.lazy.p_2) listScopeArg;
        x.s0_2.O(listScope, "$this$LazyColumn");
        HomeViewModel model = this.$viewModel;
        m0.u_2<JSONObject> variants = model.variants;
        d9.c_2 navigator = this.$navigator;
        // The count and the renderer use the same variants object, so every index handed to
        // HomeItemsRenderer fits the list as sized here. null goes as the key argument.
        listScope.a(variants.size(), null,
                (Function4) a0.d_2.J(-985537722, true, new HomeItemsRenderer(variants, model, navigator)));
        return Unit.INSTANCE;
    }
}
