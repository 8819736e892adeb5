/*
 * Draws one entry of the content-details row. It reads the entry's index and the composer's change
 * flags, then either skips the entry or renders it. To render, it takes the JSONObject at that
 * index and passes it to ItemPresenter with a ContentDetailsClickAction built from the item and
 * the captured list, view model and navigator. The flags follow Compose's changed-bit scheme.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.ui.poster.ItemPresenterKt;
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ContentDetailsRowItem extends Lambda implements Function4 {
    public final List $items;
    public final ArrayList $list$inlined;
    public final ContentDetailsViewModel $viewModel$inlined;
    public final DestinationsNavigator $navigator$inlined;

    public ContentDetailsRowItem(List items, ArrayList list, ContentDetailsViewModel viewModel, DestinationsNavigator navigator) {
        super(4);
        this.$items = items;
        this.$list$inlined = list;
        this.$viewModel$inlined = viewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        LazyItemScope itemScope = (LazyItemScope) object;
        // The second argument is the item index and the fourth is the incoming change-flag word.
        // Both arrive boxed and are unboxed here.
        int intValue = ((Number) object2).intValue();
        Composer composer = (Composer) object3;
        int intValue2 = ((Number) object4).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // If bits 1–3 are unset, they get 4 or 2 from composer.changed(itemScope). Bits 5–7 likewise get
        // 32 or 16 from the index.
        if ((intValue2 & 14) == 0) {
            intValue2 |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 112) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((intValue2 & 731) != 146 || !composer.getSkipping()) {
            // The index comes from the lazy list, which registered exactly $items.size() entries.
            // checkNotNull throws if the list holds a null at that index.
            JSONObject jSONObject = (JSONObject) this.$items.get(intValue);
            Intrinsics.checkNotNull(jSONObject);
            // A new click action is created on every render, capturing this entry's JSON together
            // with the whole list.
            ItemPresenterKt.ItemPresenter(jSONObject, false, new ContentDetailsClickAction(jSONObject, this.$list$inlined, this.$viewModel$inlined, this.$navigator$inlined), composer, 8, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
