package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import java.util.List;

import org.json.JSONObject;

import app.ui.poster.ItemPresenterKt;

/**
 * Draws one home row item, reading it by index from the captured list.
 */
public final class HomeChannelItemLambda extends na.i_2 implements ma.r_2 {
    public final List $items;
    public final HomeViewModel $viewModel$inlined;
    public final d9.c_2 $navigator$inlined;

    public HomeChannelItemLambda(List list, HomeViewModel homeViewModel, d9.c_2 navigator) {
        $items = list;
        $viewModel$inlined = homeViewModel;
        $navigator$inlined = navigator;
        super(4);
    }

    @Override // ma.r_2
    public final Object q0(Object receiver, Object index, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 items = (androidx.compose.foundation.lazy.m_2) receiver;
        int intValue = ((Number) index).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(items, "$this$items");
        // The receiver bits (14) and index bits (112) are filled in only when the caller left them
        // unset: 4 or 2 for items, 32 or 16 for the index.
        if ((changed & 14) == 0) {
            changed |= composer.L(items) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            changed |= composer.l(intValue) ? 32 : 16;
        }
        // The item is skipped only when (changed & 731) is exactly 146 (128 + 16 + 2) and
        // composer.B() is true.
        if ((changed & 731) != 146 || !composer.B()) {
            JSONObject jSONObject = (JSONObject) $items.get(intValue);
            x.s0_2.L(jSONObject);
            ItemPresenterKt.ItemPresenter(jSONObject, false, new HomeChannelItemClick($viewModel$inlined, $navigator$inlined, jSONObject), composer, 8, 2);
        } else {
            composer.e();
        }
        return ba.x_2.a;
    }
}
