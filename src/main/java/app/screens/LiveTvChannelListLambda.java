/*
 * Draws one channel in the live TV channel list. For each index it reads the channel from the view
 * model's channelItems and passes it to ChannelItem with two callbacks: an
 * ArchiveNavigationAction, and a LiveTvChannelSelectLambda that makes the channel current.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.ui.poster.ChannelItemKt;

public final class LiveTvChannelListLambda extends Lambda<Unit> implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final LiveTvPlayerViewModel $viewModel;
    public final DestinationsNavigator $navigator;

    public LiveTvChannelListLambda(LiveTvPlayerViewModel liveTvPlayerViewModel, DestinationsNavigator navigator) {
        super(4);
        $viewModel = liveTvPlayerViewModel;
        $navigator = navigator;
    }

    @Override
    public final Unit invoke(LazyItemScope receiver, Integer index, Composer composerArg, Integer changedArg) {
        LazyItemScope items = receiver;
        int intValue = index.intValue();
        Composer composer = composerArg;
        int changed = changedArg.intValue();
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // Unlike the home row, only the index is compared. The receiver bits are never checked,
        // and the mask 721 leaves out bits 2, 4 and 8. With the index unchanged and 128 already
        // set, changed becomes 128 + 16 = 144.
        if ((changed & 112) == 0) {
            changed |= composer.changed(intValue) ? 32 : 16;
        }
        // The item is skipped only when (changed & 721) equals exactly 144 (128 + 16) and
        // composer.getSkipping() is true.
        if ((changed & 721) != 144 || !composer.getSkipping()) {
            // The index must lie within channelItems, otherwise get throws.
            JSONObject jSONObject = $viewModel.channelItems.get(intValue);
            ChannelItemKt.ChannelItem($viewModel, jSONObject, new ArchiveNavigationAction(jSONObject, $navigator, $viewModel), new LiveTvChannelSelectLambda($viewModel, $navigator, jSONObject), composer, 72);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
