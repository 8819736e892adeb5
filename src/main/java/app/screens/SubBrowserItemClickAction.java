/*
 * Selects one sub-browser item. It marks the model as refreshable, then stores the item in
 * selectedContent, which SubBrowserItemsLambda compares against to draw that item as selected.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

public final class SubBrowserItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final JSONObject item;
    public final SubBrowserViewModel viewModel;

    public SubBrowserItemClickAction(JSONObject jsonobject, SubBrowserViewModel subbrowserviewmodel)
    {
        super(0);
        item = jsonobject;
        viewModel = subbrowserviewmodel;
    }

    @Override
    public final Object invoke()
    {
        viewModel.setCanRefresh(true);
        viewModel.getSelectedContent().setValue(item);
        return kotlin.Unit.INSTANCE;
    }
}
