package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import java.util.Objects;

import org.json.JSONObject;

public final class LiveTvChannelSelectLambda extends na.i_2 implements ma.a_2 {
    public final LiveTvPlayerViewModel $viewModel;
    public final d9.c_2 $navigator;
    public final JSONObject $item;

    public LiveTvChannelSelectLambda(LiveTvPlayerViewModel liveTvPlayerViewModel, d9.c_2 navigator, JSONObject jSONObject) {
        $viewModel = liveTvPlayerViewModel;
        $navigator = navigator;
        $item = jSONObject;
        super(0);
    }

    @Override // ma.a_2
    public final Object v() {
        LiveTvPlayerViewModel viewModel = $viewModel;
        d9.c_2 navigator = $navigator;
        JSONObject channel = $item;
        Objects.requireNonNull(viewModel);
        x.s0_2.O(navigator, "navigator");
        x.s0_2.O(channel, "channel");
        d0.a2_2 currentChannel = viewModel.currentChannel;
        Object value = currentChannel.getValue();
        // Selecting the channel that is already current clears the flag instead of switching
        if (x.s0_2.B(channel, value)) {
            viewModel.controlsVisible.setValue(Boolean.FALSE);
        } else {
            // hasPlayed becomes true on the first switch, and nothing in this handler resets it.
            viewModel.hasPlayed = true;
            currentChannel.setValue(channel);
        }
        return ba.x_2.a;
    }
}
