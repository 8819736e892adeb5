package app.screens;

import app.components.ScaleItem2;
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

/**
 * Item body for the paged lazy row. It draws one JSON item as a scaled tile.
 */
public final class SubBrowserRowItem extends na.i_2 implements ma.r_2 {
    public final SubBrowserViewModel $viewModel;
    public final d9.c_2 $navigator;

    public SubBrowserRowItem(SubBrowserViewModel viewModel, d9.c_2 navigator) {
        super(4);
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object q0(Object lazyItemScope, Object childJson, Object composerObj, Object indexObj) {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) lazyItemScope;
        JSONObject jSONObject = (JSONObject) childJson;
        d0.g_2 composer = (d0.g_2) composerObj;
        ((Number) indexObj).intValue();
        x.s0_2.O(itemScope, "$this$items");
        x.s0_2.L(jSONObject);

        // The click action captures this item together with the same view model and navigator, so
        // each tile opens its own item.
        ScaleItem2.scaleItem(jSONObject, false, new SubBrowserItemClick2(this.$viewModel, this.$navigator, jSONObject), composer, 8, 2);
        return ba.x_2.a;
    }
}
