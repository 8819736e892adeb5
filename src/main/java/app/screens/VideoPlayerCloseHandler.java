package app.screens;

import android.app.Activity;

import app.sbox.mobile.trezorx.MainActivity;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import app.channels.ConfigManager;
import app.channels.PlayerManager;

import androidx.compose.runtime.DisposableEffectResult;

import com.google.accompanist.systemuicontroller.SystemUiController;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Teardown run from dispose(): store watching info and progress, release the player, clear
 * keep-screen-on, then show the system bars again.
 */
public final class VideoPlayerCloseHandler implements DisposableEffectResult {
    public final SystemUiController navigationHandle;
    public final VideoPlayerViewModel viewModel;

    public VideoPlayerCloseHandler(VideoPlayerViewModel videoPlayerViewModel, SystemUiController handle) {
        this.viewModel = videoPlayerViewModel;
        this.navigationHandle = handle;
    }

    @Override
    public final void dispose() {
        // Watching info is copied from appSettings before saveWatchProgress runs.
        ConfigManager.getInstance().setWatchingInfo((JSONObject) this.viewModel.appSettings.getValue());
        this.viewModel.saveWatchProgress();
        VideoPlayerViewModel videoPlayerViewModel = this.viewModel;
        Objects.requireNonNull(videoPlayerViewModel);
        try {
            // If releasePlayer throws, playerView and container keep their values, since they
            // are cleared after it in the same try.
            PlayerManager.releasePlayer(PlayerManager.getInstance());
            videoPlayerViewModel.playerView = null;
            videoPlayerViewModel.container = null;
        } catch (Exception ignored) {
        }
        try {
            Activity activity = MainActivity.instance;
            Intrinsics.checkNotNull(activity);
            // 128 is FLAG_KEEP_SCREEN_ON. A null instance or any failure here is swallowed.
            activity.getWindow().clearFlags(128);
        } catch (Exception ignored) {
        }
        // Always reached, because both blocks above swallow their exceptions.
        this.navigationHandle.setSystemBarsVisible(true);
        this.navigationHandle.setNavigationBarVisible(true);
        this.navigationHandle.setStatusBarVisible(true);
    }
}
