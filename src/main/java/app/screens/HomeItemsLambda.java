/*
 * Renders one row of a lazily paged home list. For each index the list asks for, it either skips
 * an unchanged row or looks up the JSON item in pagingItems and hands it to ItemPresenter. The
 * pagingItems, viewModel and navigator given at construction are shared by every row this instance
 * draws. viewModel, navigator and the item go into a new HomeItemClickAction each time a row is
 * built. invoke expects its arguments in scope, index, composer, changed order and returns Unit.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.ui.poster.ItemPresenterKt;

import org.json.JSONObject;

public final class HomeItemsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4
{
    public final androidx.paging.compose.LazyPagingItems<JSONObject> pagingItems;
    public final com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator;
    public final HomeViewModel viewModel;

    public HomeItemsLambda(androidx.paging.compose.LazyPagingItems<JSONObject> items, HomeViewModel homeviewmodel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator1)
    {
        super(4);
        pagingItems = items;
        viewModel = homeviewmodel;
        navigator = navigator1;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.LazyItemScope itemsScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemsScope, "$this$items");
        int dirty = changed;
        // When the 0x70 bits of changed are zero, dirty takes 0x20 or 0x10 from composer.changed(index).
        if ((changed & 0x70) == 0)
        {
            if (composer.changed(index))
            {
                dirty = changed | 0x20;
            } else
            {
                dirty = changed | 0x10;
            }
        }
        // The mask 0x2d1 has no bits in 0xe, so the scope's bits never affect skipping; only the
        // index bits and the caller's other bits do.
        if ((dirty & 0x2d1 ^ 0x90) == 0 && composer.getSkipping())
        {
            // Skipping needs dirty & 0x2d1 to equal 0x90. For example, changed 0x80 with l false
            // gives 0x90 and may skip; with changed true it gives 0xa0 and builds.
            composer.skipToGroupEnd();
        } else
        {
            Object pagedItem = pagingItems.get(index);
            // A null entry at index throws a NullPointerException here instead of reaching
            // ItemPresenter.
            kotlin.jvm.internal.Intrinsics.checkNotNull(pagedItem);
            JSONObject item = (JSONObject) pagedItem;
            // The second argument is always false here, so no home row is drawn as selected;
            // SubBrowserItemsLambda fills the same slot from a selection comparison.
            ItemPresenterKt.ItemPresenter(item, false, new HomeItemClickAction(viewModel, navigator, item), composer, 8, 2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
