package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class HomeLazyRowLambda extends na.i_2 implements ma.l_2 {
    public final m0.u_2<JSONObject> $it;
    public final HomeViewModel $viewModel;
    public final d9.c_2 $navigator;

    public HomeLazyRowLambda(m0.u_2<JSONObject> items, HomeViewModel homeViewModel, d9.c_2 navigator) {
        $it = items;
        $viewModel = homeViewModel;
        $navigator = navigator;
        super(1);
    }

    @Override // ma.l_2
    public final Object k(Object receiver) {
        androidx.compose.foundation.lazy.p_2 lazyRow = (androidx.compose.foundation.lazy.p_2) receiver;
        x.s0_2.O(lazyRow, "$this$LazyRow");
        // The count is read from $it here, and each item indexes the same $it. Indices therefore
        // stay below this size unless the list shrinks afterwards.
        lazyRow.a($it.size(), null, (ma.r_2) a0.d_2.J(-985537722, true, new HomeChannelItemLambda($it, $viewModel, $navigator)));
        return ba.x_2.a;
    }
}
