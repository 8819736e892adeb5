package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import app.ui.poster.ItemPresenterKt;

import org.json.JSONObject;

/**
 * Renders one paged home item at the given index through ItemPresenter, with a click action bound
 * to that item.
 */
public final class HomeItemsLambda extends na.i_2 implements ma.r_2
{
    public final androidx.paging.compose.c_2<JSONObject> pagingItems;
    public final d9.c_2 navigator;
    public final HomeViewModel viewModel;

    public HomeItemsLambda(androidx.paging.compose.c_2<JSONObject> items, HomeViewModel homeviewmodel, d9.c_2 navigator1)
    {
        super(4);
        pagingItems = items;
        viewModel = homeviewmodel;
        navigator = navigator1;
    }

    @Override
    public final Object q0(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.m_2 itemsScope = (androidx.compose.foundation.lazy.m_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(itemsScope, "$this$items");
        int dirty = changed;
        // When the 0x70 bits of changed are zero, dirty takes 0x20 or 0x10 from composer.l(index).
        if ((changed & 0x70) == 0)
        {
            if (composer.l(index))
            {
                dirty = changed | 0x20;
            } else
            {
                dirty = changed | 0x10;
            }
        }
        if ((dirty & 0x2d1 ^ 0x90) == 0 && composer.B())
        {
            // Skipping needs dirty & 0x2d1 to equal 0x90. For example, changed 0x80 with l false
            // gives 0x90 and may skip; with l true it gives 0xa0 and builds.
            composer.e();
        } else
        {
            Object pagedItem = pagingItems.b(index);
            x.s0_2.L(pagedItem);
            JSONObject item = (JSONObject) pagedItem;
            ItemPresenterKt.ItemPresenter(item, false, new HomeItemClickAction(viewModel, navigator, item), composer, 8, 2);
        }
        return ba.x_2.a;
    }
}
