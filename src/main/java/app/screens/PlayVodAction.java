/*
 * Callback for choosing a VOD item. It closes the variant picker, builds a content object of type
 * "vod" that wraps the chosen menu JSON, stores it in the player view model's static pending
 * field, and navigates to the video player as single top.
 */
package app.screens;

import app.navigation.VideoPlayerDestination;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

/**
 * Choosing a VOD item navigates to the player with a vod payload.
 */
public final class PlayVodAction extends Lambda implements Function0 {
    public final HomeViewModel viewModel;
    public final JSONObject menu;
    public final DestinationsNavigator navigator;

    public PlayVodAction(HomeViewModel viewModel, JSONObject menu, DestinationsNavigator navigator) {
        super(0);
        this.viewModel = viewModel;
        this.menu = menu;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        try {
            // The picker is hidden before navigation.
            viewModel.getShowVariantPicker().setValue(Boolean.FALSE);

            // Worked example: for a menu object m, content becomes {"type":"vod","vod":m}.
            JSONObject content = new JSONObject();
            content.put("type", "vod");
            content.put("vod", menu);

            VideoPlayerViewModel.Companion companion = VideoPlayerViewModel.Companion;
            // The payload is set before navigate is called, so it is already present when the
            // player destination is requested.
            VideoPlayerViewModel.pendingContent = content;
            // Navigating with the single-top option keeps repeated choices from stacking several
            // player screens on top of one another.
            navigator.navigate(
                    VideoPlayerDestination.INSTANCE,
                    false,
                    SingleTopNavOptions.INSTANCE
            );

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Propagates checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
