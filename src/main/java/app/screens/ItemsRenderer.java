package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import components.ItemCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Renders one ItemCard per index of $items. The card gets the JSON item, the result of x.s0_2.B on
 * contentState's value and this item, and an OpenItemAction holding the item, navigator and view
 * model.
 */
public final class ItemsRenderer extends Lambda implements Function4 {
    public final List $items;
    public final HomeViewModel $viewModel$inlined;
    public final d9.c_2 $navigator$inlined;

    public ItemsRenderer(List list, HomeViewModel homeViewModel, d9.c_2 navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = homeViewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(itemScope, "$this$items");
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.L(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same flag rule as HomeItemsRenderer: skipping needs bits 1, 4 and 7 set and bits 0, 3, 6
        // and 9 clear.
        if ((((changed & 0x70) == 0 ? dirty | (composer.l(index) ? 32 : 16) : dirty) & 0x2db ^ 0x92) == 0
                && composer.B()) {
            composer.e();
        } else {
            JSONObject item = (JSONObject) this.$items.get(index);
            x.s0_2.L(item);
            ItemCardKt.ItemCard(item, x.s0_2.B(this.$viewModel$inlined.contentState.getValue(), item),
                    new OpenItemAction(item, this.$navigator$inlined, this.$viewModel$inlined), composer, 8, 0);
        }
        return Unit.INSTANCE;
    }
}
