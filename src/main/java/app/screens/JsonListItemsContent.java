package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ui.poster.ItemPresenterKt;

/**
 * Per-index content for a lazy list: each index shows $list's JSON object through ItemPresenter.
 */
public final class JsonListItemsContent extends na.i_2 implements ma.r_2 {
    public final ArrayList<JSONObject> $list;
    public final d9.c_2 $navigator;

    public JsonListItemsContent(ArrayList<JSONObject> arrayList, d9.c_2 navigator) {
        super(4);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override // ma.r_2
    public final Object q0(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((androidx.compose.foundation.lazy.m_2) obj, ((Number) obj2).intValue(), (d0.g_2) obj3, ((Number) obj4).intValue());
        return ba.x_2.a;
    }

    public final void invoke(androidx.compose.foundation.lazy.m_2 items, int i10, d0.g_2 composer, int i11) {
        x.s0_2.O(items, "$this$items");
        int changed = i11;
        // When the caller left bits 4–6 (mask 112) at 0, they become 32 if composer.l(i10) is
        // true, otherwise 16.
        if ((i11 & 112) == 0) {
            changed |= composer.l(i10) ? 32 : 16;
        }
        // Skipping needs changed & 721 == 144, e.g. 16|128. A value of 32 leaves bit 4 clear, so
        // it never skips.
        if (((changed & 721) ^ 144) == 0 && composer.B()) {
            composer.e();
            return;
        }
        // An index outside $list throws IndexOutOfBoundsException.
        Object obj = this.$list.get(i10);
        x.s0_2.N(obj, "list[index]");
        JSONObject jSONObject = (JSONObject) obj;
        ItemPresenterKt.ItemPresenter(jSONObject, false, new PlayVodAction2(jSONObject, this.$navigator), composer, 8, 2);
    }
}
