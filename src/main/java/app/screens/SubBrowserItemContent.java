/*
 * Paging item lambda for the sub-browser list. It fetches item i from LazyPagingItems and draws it
 * with ItemPresenter, wiring a SubBrowserItemClick that carries the view model, navigator and that
 * item.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import app.ui.poster.ItemPresenterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import org.json.JSONObject;

public final class SubBrowserItemContent extends Lambda implements Function4 {
    public final LazyPagingItems<JSONObject> $pagingItems;
    public final SubBrowserViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    
    public SubBrowserItemContent(LazyPagingItems<JSONObject> pagingItems, SubBrowserViewModel viewModel, DestinationsNavigator navigator) {
        super(4);
        this.$pagingItems = pagingItems;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object c, Object f) {
        LazyItemScope thisItem = (LazyItemScope) scope;
        int i = ((Number) index).intValue();
        Composer composer = (Composer) c;
        int flags = ((Number) f).intValue();
        Intrinsics.checkNotNullParameter(thisItem, "$this$items");
        int dirty = flags;
        // Only the index's change bits (4-6) are computed; the scope's bits are left as passed
        // because the skip mask below ignores them.
        if ((flags & 112) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        int dirty1 = dirty;
        // The mask 721 leaves out the scope bits that 731 includes. For example, index unchanged
        // (16) plus bit 128 gives 144, and (144 & 721) ^ 144 = 0 allows skipping.
        if (((dirty1 & 721) ^ 144) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LazyPagingItems<JSONObject> pagingItems = this.$pagingItems;
            // get also records the access at index i, which lets the pager load further pages. The
            // check that follows requires a loaded item, so a null placeholder raises an
            // exception.
            JSONObject item = pagingItems.get(i);
            Intrinsics.checkNotNull(item);
            ItemPresenterKt.ItemPresenter(item, false, new SubBrowserItemClick(this.$viewModel, this.$navigator, item), composer, 8, 2);
        }
        return Unit.INSTANCE;
    }
}
