package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import app.ui.poster.ItemPresenterKt;

import java.util.List;

import org.json.JSONObject;

/**
 * Renders items.get(index) with ItemPresenter, flagging it by comparison with selectedContent.
 */
public final class SubBrowserItemsLambda extends na.i_2 implements ma.r_2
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
    public final Object q0(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.m_2 itemsScope = (androidx.compose.foundation.lazy.m_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(itemsScope, "$this$items");
        int dirty;
        // When the caller left them zero, bits 0xe take 4 or 2 from composer.L(itemsScope), and
        // bits 0x70 take 32 or 16 from composer.l(index).
        if ((changed & 0xe) == 0)
        {
            if (composer.L(itemsScope))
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
            if (composer.l(index))
            {
                dirty = dirty | 32;
            } else
            {
                dirty = dirty | 16;
            }
        }
        if ((dirty & 0x2db ^ 0x92) == 0 && composer.B())
        {
            // Skipping needs dirty & 0x2db to be 0x92. For example, changed 0x80 with both calls
            // false gives 0x92.
            composer.e();
        } else
        {
            // index must lie within items, or get throws IndexOutOfBoundsException.
            JSONObject item = (JSONObject)items.get(index);
            x.s0_2.L(item);
            ItemPresenterKt.ItemPresenter(item, x.s0_2.B(viewModel.selectedContent.getValue(), item), new SubBrowserItemClickAction(item, viewModel), composer, 8, 0);
        }
        return ba.x_2.a;
    }
}
