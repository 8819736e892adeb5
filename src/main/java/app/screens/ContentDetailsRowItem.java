package app.screens;

import app.components.ScaleItem2;
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Item body for a lazy row over $items. It draws the entry at the given index.
 */
public final class ContentDetailsRowItem extends na.i_2 implements ma.r_2 {
    public final List $items;
    public final ArrayList $list$inlined;
    public final ContentDetailsViewModel $viewModel$inlined;
    public final d9.c_2 $navigator$inlined;

    public ContentDetailsRowItem(List items, ArrayList list, ContentDetailsViewModel viewModel, d9.c_2 navigator) {
        super(4);
        this.$items = items;
        this.$list$inlined = list;
        this.$viewModel$inlined = viewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object q0(Object object, Object object2, Object object3, Object object4) {
        androidx.compose.foundation.lazy.m_2 itemScope = (androidx.compose.foundation.lazy.m_2) object;
        int intValue = ((Number) object2).intValue();
        d0.g_2 composer = (d0.g_2) object3;
        int intValue2 = ((Number) object4).intValue();
        x.s0_2.O(itemScope, "$this$items");
        // If bits 1–3 are unset, they get 4 or 2 from composer.L(itemScope). Bits 5–7 likewise get
        // 32 or 16 from the index.
        if ((intValue2 & 14) == 0) {
            intValue2 |= composer.L(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 112) == 0) {
            intValue2 |= composer.l(intValue) ? 32 : 16;
        }
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((intValue2 & 731) != 146 || !composer.B()) {
            // The index must be below $items.size(). The row count comes from that same list.
            JSONObject jSONObject = (JSONObject) this.$items.get(intValue);
            x.s0_2.L(jSONObject);
            ScaleItem2.scaleItem(jSONObject, false, new ContentDetailsClickAction(jSONObject, this.$list$inlined, this.$viewModel$inlined, this.$navigator$inlined), composer, 8, 2);
        } else {
            composer.e();
        }
        return ba.x_2.a;
    }
}
