package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import app.ui.poster.ItemPresenterKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Composable row item for the live TV list that draws the item at the given index. It marks the
 * item as selected when it equals the view model's current selectedSource value.
 */
public final class LiveTvItemContent extends Lambda implements Function4 {
    public final List<JSONObject> $items;
    public final LiveTvPlayerViewModel $viewModel$inlined;
    
    public LiveTvItemContent(List<JSONObject> items, LiveTvPlayerViewModel viewModel) {
        super(4);
        this.$items = items;
        this.$viewModel$inlined = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object c, Object f) {
        LazyItemScope thisItem = (LazyItemScope) scope;
        int i = ((Number) index).intValue();
        Composer composer = (Composer) c;
        int flags = ((Number) f).intValue();
        Intrinsics.checkNotNullParameter(thisItem, "$this$items");
        int dirty = flags;
        // Bits 1-3 hold the scope's change state. They are filled in here only when the caller
        // left them unset: 4 means changed, 2 means unchanged.
        if ((flags & 14) == 0) {
            dirty |= composer.changed(thisItem) ? 4 : 2;
        }
        // Bits 4-6 do the same for the index: 32 means changed, 16 means unchanged.
        if ((dirty & 112) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        int dirty1 = dirty;
        // Drawing is skipped only when the masked flags equal the all-unchanged pattern 146 and
        // the composer allows skipping.
        if (((dirty1 & 731) ^ 146) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List<JSONObject> items = this.$items;
            // The index comes from the list's items(size) call, so it stays below the size the row
            // was built with.
            JSONObject element = items.get(i);
            Intrinsics.checkNotNull(element);
            // The selection test compares JSON objects by reference, so only the exact instance
            // held in selectedSource counts as selected.
            ItemPresenterKt.ItemPresenter(element, Intrinsics.areEqual(this.$viewModel$inlined.selectedSource.getValue(), element), new LiveTvPlayerSelectAction(element, this.$viewModel$inlined), composer, 8, 0);
        }
        return Unit.INSTANCE;
    }
}
