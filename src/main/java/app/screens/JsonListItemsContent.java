/*
 * Renders one lazy-list entry. The untyped invoke unboxes its four arguments and delegates. The
 * typed invoke either skips or reads the JSONObject at the index from the captured list. It then
 * hands that object to ItemPresenter with a PlayVodAction2 bound to the object and the navigator.
 */
package app.screens;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ui.poster.ItemPresenterKt;

public final class JsonListItemsContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final ArrayList<JSONObject> $list;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator;

    public JsonListItemsContent(ArrayList<JSONObject> arrayList, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        this.$list = arrayList;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((androidx.compose.foundation.lazy.LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope items, int index, androidx.compose.runtime.Composer composer, int changedArg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "$this$items");
        int changed = changedArg;
        // When the caller left bits 4–6 (mask 112) at 0, they become 32 if composer.changed(index) is
        // true, otherwise 16.
        if ((changedArg & 112) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the bits under mask 721 to equal exactly 144. Take an unchanged index,
        // which gives 16, plus a caller bit of 128: 144 ^ 144 = 0, so the body skips when the
        // composer is skipping. A changed index gives 32 instead: 160 & 721 = 128, and 128 ^ 144 ≠
        // 0, so the item recomposes.
        if (((changed & 721) ^ 144) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // ArrayList.get throws IndexOutOfBoundsException for an index outside the captured list.
        Object item = this.$list.get(index);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "list[index]");
        JSONObject content = (JSONObject) item;
        ItemPresenterKt.ItemPresenter(content, false, new PlayVodAction2(content, this.$navigator), composer, 8, 2);
    }
}
