package app.screens;

import app.components.ContentCardKt;
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Item factory for the content details list. Each index becomes a ContentCard whose click goes to
 * ContentDetailsItemClick.
 */
public final class ContentDetailsItems extends na.i_2 implements ma.r_2 {
    public final List $items;
    public final ContentDetailsViewModel $viewModel$inlined;
    public final d9.c_2 $navigator$inlined;

    public ContentDetailsItems(List list, ContentDetailsViewModel contentDetailsViewModel, d9.c_2 navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = contentDetailsViewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object q0(Object o, Object o1, Object o2, Object o3) {
        androidx.compose.foundation.lazy.m_2 scope = (androidx.compose.foundation.lazy.m_2) o;
        int index = ((Number) o1).intValue();
        d0.g_2 composer = (d0.g_2) o2;
        int changed = ((Number) o3).intValue();
        int flag;
        x.s0_2.O(scope, "$this$items");
        // These bits are filled in only when the caller left them zero: 4 or 2 from L(scope), and
        // 32 or 16 from l(index).
        if ((changed & 14) == 0) {
            if (composer.L(scope)) {
                flag = 4;
            } else {
                flag = 2;
            }
            changed |= flag;
        }
        if ((changed & 112) == 0) {
            if (composer.l(index)) {
                flag = 32;
            } else {
                flag = 16;
            }
            changed |= flag;
        }
        // 146 = 128 + 16 + 2 under mask 731, so the body is skipped only for flags 2 and 16 with
        // bit 128 set and composer.B() true.
        if ((changed & 731) == 146 && composer.B()) {
            composer.e();
        } else {
            // An index outside $items throws IndexOutOfBoundsException, and a non-JSONObject entry
            // fails the cast.
            JSONObject item = (JSONObject) this.$items.get(index);
            x.s0_2.L(item);
            ContentCardKt.ContentCard(item, false, new ContentDetailsItemClick(this.$viewModel$inlined, this.$navigator$inlined, item), composer, 8, 2);
        }
        return ba.x_2.a;
    }
}
