/*
 * Recomposition callback for the live-TV programme-time display. It holds the view model, the
 * three state holders (start time, end time and progress) and the change flags from the original
 * call. It replays LiveTvPlayerKt.ProgramTimes with exactly these values, so the display is
 * redrawn from the same state objects.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Re-invokes ProgramTimes with the captured view model and program state holders.
 */
public final class LiveTvProgressContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final LiveTvPlayerViewModel $viewModel;
    public final MutableState<Long> $progStartTime;
    public final MutableState<Long> $progEndTime;
    public final MutableState<Float> $progProgress;
    public final int $$changed;

    public LiveTvProgressContent(LiveTvPlayerViewModel liveTvPlayerViewModel, MutableState<Long> progStartTime, MutableState<Long> progEndTime, MutableState<Float> progProgress, int i) {
        super(2);
        this.$viewModel = liveTvPlayerViewModel;
        this.$progStartTime = progStartTime;
        this.$progEndTime = progEndTime;
        this.$progProgress = progProgress;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer object, Integer object2) {
        Composer composer = object;
        // The incoming integer is unboxed and ignored. Only the captured $$changed is forwarded.
        object2.intValue();
        // The captured flags are passed with their lowest bit forced on. For example, $$changed 6
        // becomes 7 and 7 stays 7.
        LiveTvPlayerKt.ProgramTimes(this.$viewModel, this.$progStartTime, this.$progEndTime, this.$progProgress, composer, $$changed | 1);
        return Unit.INSTANCE;
    }
}
