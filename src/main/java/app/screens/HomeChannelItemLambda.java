/*
 * Draws one poster in a home row. HomeLazyRowLambda creates it with the same list whose size it
 * gives as the item count, so each index passed to invoke falls inside that list. invoke either
 * skips the item or shows the JSONObject at that index through ItemPresenter, with a HomeItemClick
 * holding the view model, the navigator and that item.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import java.util.List;

import org.json.JSONObject;

import app.ui.poster.ItemPresenterKt;

public final class HomeChannelItemLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final List $items;
    public final HomeViewModel $viewModel$inlined;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator$inlined;

    public HomeChannelItemLambda(List list, HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        $items = list;
        $viewModel$inlined = homeViewModel;
        $navigator$inlined = navigator;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object receiver, Object index, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope items = (androidx.compose.foundation.lazy.LazyItemScope) receiver;
        int intValue = ((Number) index).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "$this$items");
        // Bits 14 hold the receiver's change state. When the caller left them at zero, the
        // composer is asked, and 4 (changed) or 2 (same) is added.
        if ((changed & 14) == 0) {
            changed |= composer.changed(items) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            changed |= composer.changed(intValue) ? 32 : 16;
        }
        // The item is skipped only when (changed & 731) is exactly 146 (128 + 16 + 2) and
        // composer.getSkipping() is true.
        if ((changed & 731) != 146 || !composer.getSkipping()) {
            // The list is raw, so the element is cast. A null element fails the checkNotNull below
            // with an exception.
            JSONObject jSONObject = (JSONObject) $items.get(intValue);
            kotlin.jvm.internal.Intrinsics.checkNotNull(jSONObject);
            ItemPresenterKt.ItemPresenter(jSONObject, false, new HomeItemClick($viewModel$inlined, $navigator$inlined, jSONObject), composer, 8, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
