package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import org.json.JSONObject;

import app.ui.poster.ChannelItemKt;

public final class LiveTvChannelListLambda extends na.i_2 implements ma.r_2 {
    public final LiveTvPlayerViewModel $viewModel;
    public final d9.c_2 $navigator;

    public LiveTvChannelListLambda(LiveTvPlayerViewModel liveTvPlayerViewModel, d9.c_2 navigator) {
        $viewModel = liveTvPlayerViewModel;
        $navigator = navigator;
        super(4);
    }

    @Override // ma.r_2
    public final Object q0(Object receiver, Object index, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.m_2 items = (androidx.compose.foundation.lazy.m_2) receiver;
        int intValue = ((Number) index).intValue();
        d0.g_2 composer = (d0.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x.s0_2.O(items, "$this$items");
        // Only the index bits (112) are filled in here; the receiver bits stay as passed.
        if ((changed & 112) == 0) {
            changed |= composer.l(intValue) ? 32 : 16;
        }
        // The item is skipped only when (changed & 721) equals exactly 144 (128 + 16) and
        // composer.B() is true.
        if ((changed & 721) != 144 || !composer.B()) {
            JSONObject jSONObject = $viewModel.channelItems.get(intValue);
            // Both callbacks capture this same channel object. The select callback compares it
            // against currentChannel.
            ChannelItemKt.ChannelItem($viewModel, jSONObject, new LiveTvChannelInfoLambda(jSONObject, $navigator, $viewModel), new LiveTvChannelSelectLambda($viewModel, $navigator, jSONObject), composer, 72);
        } else {
            composer.e();
        }
        return ba.x_2.a;
    }
}
