/*
 * Renders one row of a sub-browser list backed by a plain List of JSON items. Unlike the home
 * rows, it tracks changes to both the scope and the index. It passes ItemPresenter a selected flag
 * that is true when viewModel's selectedContent equals the item. Each build creates a
 * SubBrowserItemClickAction that sets that selection on tap.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import app.ui.poster.ItemPresenterKt;

import java.util.List;

import org.json.JSONObject;

public final class SubBrowserItemsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4
{
    public final List items;
    public final SubBrowserViewModel viewModel;

    public SubBrowserItemsLambda(List list, SubBrowserViewModel subbrowserviewmodel)
    {
        super(4);
        items = list;
        viewModel = subbrowserviewmodel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.LazyItemScope itemsScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemsScope, "$this$items");
        int dirty;
        // When the caller left them zero, bits 0xe take 4 or 2 from composer.changed(itemsScope), and
        // bits 0x70 take 32 or 16 from composer.changed(index).
        if ((changed & 0xe) == 0)
        {
            if (composer.changed(itemsScope))
            {
                dirty = changed | 4;
            } else
            {
                dirty = changed | 2;
            }
        } else
        {
            dirty = changed;
        }
        if ((changed & 0x70) == 0)
        {
            if (composer.changed(index))
            {
                dirty = dirty | 32;
            } else
            {
                dirty = dirty | 16;
            }
        }
        // Skipping needs dirty & 0x2db to equal 0x92. Changed 0x80 with scope and index unchanged
        // gives 0x80 | 2 | 16 = 0x92 and may skip, while changed 0 gives 0x12 and builds.
        if ((dirty & 0x2db ^ 0x92) == 0 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        } else
        {
            // index must lie within items or List.get throws, and a null element fails
            // checkNotNull before ItemPresenter is reached.
            JSONObject item = (JSONObject)items.get(index);
            kotlin.jvm.internal.Intrinsics.checkNotNull(item);
            ItemPresenterKt.ItemPresenter(item, kotlin.jvm.internal.Intrinsics.areEqual(viewModel.getSelectedContent().getValue(), item), new SubBrowserItemClickAction(item, viewModel), composer, 8, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
