package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

/**
 * Re-invokes programProgress with the captured view model and program state holders.
 */
public final class LiveTvProgressContent extends na.i_2 implements ma.p_2 {
    public final LiveTvPlayerViewModel $viewModel;
    public final d0.v0_2<Long> $progStartTime;
    public final d0.v0_2<Long> $progEndTime;
    public final d0.v0_2<Float> $progProgress;
    public final int $$changed;

    public LiveTvProgressContent(LiveTvPlayerViewModel liveTvPlayerViewModel, d0.v0_2<Long> progStartTime, d0.v0_2<Long> progEndTime, d0.v0_2<Float> progProgress, int i) {
        super(2);
        this.$viewModel = liveTvPlayerViewModel;
        this.$progStartTime = progStartTime;
        this.$progEndTime = progEndTime;
        this.$progProgress = progProgress;
        this.$$changed = i;
    }

    @Override
    public final Object N(Object object, Object object2) {
        d0.g_2 composer = (d0.g_2) object;
        ((Number) object2).intValue();
        // Sets the lowest bit of the stored flags before the call. For example, 0 becomes 1.
        LiveTvPlayerScreen.programProgress(this.$viewModel, this.$progStartTime, this.$progEndTime, this.$progProgress, composer, $$changed | 1);
        return ba.x_2.a;
    }
}
