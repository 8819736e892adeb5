/*
 * Draws the cards of a lazy list of JSON objects, one card per index, and shows as selected the
 * card whose object matches the view model's current content. Compose calls invoke for each
 * visible index. When the scope and index are unchanged it can skip; otherwise it passes the
 * object to ItemCard.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.ui.poster.PosterItemKt3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Renders one ItemCard per index of $items. The card gets the JSON item, the result of areEqual on
 * contentState's value and this item, and an OpenItemAction holding the item, navigator and view
 * model.
 */
public final class ItemsRenderer extends Lambda implements Function4 {
    public final List $items;
    public final HomeViewModel $viewModel$inlined;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator $navigator$inlined;

    public ItemsRenderer(List list, HomeViewModel homeViewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator) {
        super(4);
        this.$items = list;
        this.$viewModel$inlined = homeViewModel;
        this.$navigator$inlined = navigator;
    }

    /**
     * Returns Unit on both paths; the card is the only thing it emits.
     */
    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same skip test as HomeItemsRenderer: after masking with 0x2db, both parameter bit ranges
        // are compared with 0x92.
        if ((((changed & 0x70) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x2db ^ 0x92) == 0
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            JSONObject item = (JSONObject) this.$items.get(index);
            // A null element throws here, before ItemCard or OpenItemAction sees it.
            kotlin.jvm.internal.Intrinsics.checkNotNull(item);
            // areEqual gives false when contentState holds null, since item is known to be
            // non-null by this point; only a value equal to this object selects the card.
            PosterItemKt3.ItemCard(item, kotlin.jvm.internal.Intrinsics.areEqual(this.$viewModel$inlined.getContentState().getValue(), item),
                    new OpenItemAction(item, this.$navigator$inlined, this.$viewModel$inlined), composer, 8);
        }
        return Unit.INSTANCE;
    }
}
