package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel;

import org.json.JSONObject;

public final class SubBrowserItemClickAction extends na.i_2 implements ma.a_2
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
    public final Object v()
    {
        // canRefresh is set first, so it is already true when selectedContent changes to this
        // item.
        viewModel.canRefresh = true;
        viewModel.selectedContent.setValue(item);
        return ba.x_2.a;
    }
}
