package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ContentDetailsRowContent extends na.i_2 implements ma.l_2 {
    public final ArrayList<JSONObject> $list;
    public final ContentDetailsViewModel $viewModel;
    public final d9.c_2 $navigator;

    public ContentDetailsRowContent(ArrayList<JSONObject> list, ContentDetailsViewModel contentDetailsViewModel, d9.c_2 navigator) {
        super(1);
        this.$list = list;
        this.$viewModel = contentDetailsViewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object k(Object object) {
        androidx.compose.foundation.lazy.p_2 lazyListScope = (androidx.compose.foundation.lazy.p_2) object;
        x.s0_2.O(lazyListScope, "$this$LazyRow");
        // $list is passed twice: once as the indexed source and once for the click action.
        ContentDetailsRowItem rowItem = new ContentDetailsRowItem(this.$list, this.$list, this.$viewModel, this.$navigator);

        // The row length is $list.size() at the time this runs, and items are fetched by index
        // from the same list. The list must not shrink before they render.
        lazyListScope.a(this.$list.size(), null, (ma.r_2) a0.d_2.J(-985537722, true, rowItem));
        return ba.x_2.a;
    }
}
