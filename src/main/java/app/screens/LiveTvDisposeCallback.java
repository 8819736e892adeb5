/*
 * Cleanup that runs when the live-TV effect leaves composition. It first saves the current channel
 * through ConfigManager, then releases the shared PlayerManager player and clears the view model's
 * player and source. After that it resets the orientation, clears the keep-screen-on flag on
 * MainActivity's window and shows the status, navigation and system bars again. Only the release
 * step and the window-flag step sit in try blocks, and their exceptions are dropped.
 */
package app.screens;

import android.app.Activity;

import app.sbox.mobile.trezorx.MainActivity;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import app.channels.ConfigManager;
import app.channels.PlayerManager;
import androidx.compose.runtime.DisposableEffectResult;
import com.google.accompanist.systemuicontroller.SystemUiController;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LiveTvDisposeCallback implements DisposableEffectResult {
    public final SystemUiController $windowController;
    public final LiveTvPlayerViewModel $viewModel;

    public LiveTvDisposeCallback(LiveTvPlayerViewModel liveTvPlayerViewModel, SystemUiController systemUiController) {
        this.$viewModel = liveTvPlayerViewModel;
        this.$windowController = systemUiController;
    }

    @Override
    public void dispose() {
        // Runs first and outside any try, so the channel is saved as the last one played (it heads
        // the history) before the player and source fields are cleared.
        ConfigManager.getInstance().saveLastPlayed((JSONObject) this.$viewModel.currentChannel.getValue());
        // An exception from releasing the player skips the rest of this block, so activePlayer and
        // activeSource can stay set in that case.
        try {
            PlayerManager.releasePlayer(PlayerManager.getInstance());
            this.$viewModel.activePlayer = null;
            this.$viewModel.activeSource = null;
            MainActivity.companion.setOrientation(-1);
        } catch (Exception unused) {
        }
        // Runs even when the release above threw before reaching its own setOrientation call.
        MainActivity.companion.setOrientation(-1);
        try {
            Activity activity = MainActivity.instance;
            // A null MainActivity.instance makes checkNotNull throw. The catch below swallows it
            // and leaves the window flags as they were.
            Intrinsics.checkNotNull(activity);
            // 128 = FLAG_KEEP_SCREEN_ON
            activity.getWindow().clearFlags(128);
        } catch (Exception unused) {
        }
        // The bars are restored last and outside any try, so an exception from these calls leaves
        // dispose.
        this.$windowController.setStatusBarVisible(true);
        this.$windowController.setNavigationBarVisible(true);
        this.$windowController.setSystemBarsVisible(true);
    }
}
