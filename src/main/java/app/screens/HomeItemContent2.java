/*
 * Lazy-list item lambda for a Home row. For index i it takes element i from the captured list and
 * draws it with ItemPresenter, wiring a HomeItemClick that carries the view model, navigator and
 * that element. Recomposition is skipped when neither the item scope nor the index changed.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.ui.poster.ItemPresenterKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class HomeItemContent2 extends Lambda implements Function4 {
    public final List<JSONObject> $items;
    public final HomeViewModel $viewModel$inlined;
    public final DestinationsNavigator $navigator$inlined;
    
    public HomeItemContent2(List<JSONObject> items, HomeViewModel viewModel, DestinationsNavigator navigator) {
        super(4);
        this.$items = items;
        this.$viewModel$inlined = viewModel;
        this.$navigator$inlined = navigator;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object c, Object f) {
        LazyItemScope thisItem = (LazyItemScope) scope;
        int i = ((Number) index).intValue();
        Composer composer = (Composer) c;
        int flags = ((Number) f).intValue();
        Intrinsics.checkNotNullParameter(thisItem, "$this$items");
        int dirty = flags;
        // Bits 1-3 describe the scope and bits 4-6 the index. When the caller left them unset,
        // composer.changed fills them with 4 or 32 for changed, and 2 or 16 for unchanged.
        if ((flags & 14) == 0) {
            dirty |= composer.changed(thisItem) ? 4 : 2;
        }
        if ((dirty & 112) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        int dirty1 = dirty;
        // Example: scope unchanged (2), index unchanged (16) and bit 128 set give dirty 146, and
        // (146 & 731) ^ 146 = 0, so the item is skipped if the composer allows it.
        if (((dirty1 & 731) ^ 146) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List<JSONObject> items = this.$items;
            JSONObject element = items.get(i);
            Intrinsics.checkNotNull(element);
            ItemPresenterKt.ItemPresenter(element, false, new HomeItemClick(this.$viewModel$inlined, this.$navigator$inlined, element), composer, 8, 2);
        }
        return Unit.INSTANCE;
    }
}
