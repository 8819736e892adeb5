/*
 * Handles a tap on a live TV channel by comparing it with the view model's currentChannel. Tapping
 * the current channel only hides the controls. A different channel becomes the current one and
 * marks that playback has happened.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import androidx.compose.runtime.MutableState;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class LiveTvChannelSelectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LiveTvPlayerViewModel $viewModel;
    public final DestinationsNavigator $navigator;
    public final JSONObject $item;

    public LiveTvChannelSelectLambda(LiveTvPlayerViewModel liveTvPlayerViewModel, DestinationsNavigator navigator, JSONObject jSONObject) {
        super(0);
        $viewModel = liveTvPlayerViewModel;
        $navigator = navigator;
        $item = jSONObject;
    }

    @Override
    public final Unit invoke() {
        LiveTvPlayerViewModel viewModel = $viewModel;
        DestinationsNavigator navigator = $navigator;
        JSONObject channel = $item;
        // All three captured values are checked first, so a null view model, navigator or channel
        // throws before any state changes.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(channel, "channel");
        MutableState<JSONObject> currentChannel = viewModel.currentChannel;
        Object value = currentChannel.getValue();
        // Selecting the channel that is already current clears the flag instead of switching
        if (Intrinsics.areEqual(channel, value)) {
            viewModel.controlsVisible.setValue(Boolean.FALSE);
        } else {
            // hasPlayed is set before the new channel is stored. Nothing here resets it, so it
            // stays true after the first switch.
            viewModel.hasPlayed = true;
            currentChannel.setValue(channel);
        }
        return Unit.INSTANCE;
    }
}
