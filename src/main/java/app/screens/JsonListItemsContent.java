package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ui.poster.ItemPresenterKt;

/**
 * Per-index content for a lazy list: each index shows $list's JSON object through ItemPresenter.
 */
public final class JsonListItemsContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final ArrayList<JSONObject> $list;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public JsonListItemsContent(ArrayList<JSONObject> arrayList, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((androidx.compose.foundation.lazy.LazyItemScope) obj, ((Number) obj2).intValue(), (androidx.compose.runtime.Composer) obj3, ((Number) obj4).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope items, int i10, androidx.compose.runtime.Composer composer, int i11) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "$this$items");
        int changed = i11;
        // When the caller left bits 4–6 (mask 112) at 0, they become 32 if composer.changed(i10) is
        // true, otherwise 16.
        if ((i11 & 112) == 0) {
            changed |= composer.changed(i10) ? 32 : 16;
        }
        // Skipping needs changed & 721 == 144, e.g. 16|128. A value of 32 leaves bit 4 clear, so
        // it never skips.
        if (((changed & 721) ^ 144) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // An index outside $list throws IndexOutOfBoundsException.
        Object obj = this.$list.get(i10);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "list[index]");
        JSONObject jSONObject = (JSONObject) obj;
        ItemPresenterKt.ItemPresenter(jSONObject, false, new PlayVodAction2(jSONObject, this.$navigator), composer, 8, 2);
    }
}
