package app.screens;

import android.app.Activity;

import app.sbox.mobile.trezorx.MainActivity;
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import app.channels.ConfigManager;
import app.channels.PlayerManager;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Teardown run from a(): store watching info and progress, release the player, clear
 * keep-screen-on, then call the navigation handle.
 */
public final class VideoPlayerCloseHandler implements d0.d0_2 {
    public final s6.b_2 navigationHandle;
    public final VideoPlayerViewModel viewModel;

    public VideoPlayerCloseHandler(VideoPlayerViewModel videoPlayerViewModel, s6.b_2 handle) {
        this.viewModel = videoPlayerViewModel;
        this.navigationHandle = handle;
    }

    @Override
    public final void a() {
        // Watching info is copied from appSettings before saveWatchProgress runs.
        ConfigManager.Companion.getInstance().setWatchingInfo((JSONObject) this.viewModel.appSettings.getValue());
        this.viewModel.saveWatchProgress();
        VideoPlayerViewModel videoPlayerViewModel = this.viewModel;
        Objects.requireNonNull(videoPlayerViewModel);
        try {
            // If releasePlayer throws, playerView and playerSession keep their values, since they
            // are cleared after it in the same try.
            PlayerManager.releasePlayer(PlayerManager.provider.getInstance());
            videoPlayerViewModel.playerView = null;
            videoPlayerViewModel.playerSession = null;
        } catch (Exception ignored) {
        }
        try {
            MainActivity.Companion companion = MainActivity.Companion;
            Activity activity = MainActivity.instance;
            x.s0_2.L(activity);
            // 128 is FLAG_KEEP_SCREEN_ON. A null instance or any failure here is swallowed.
            activity.getWindow().clearFlags(128);
        } catch (Exception ignored) {
        }
        // Always reached, because both blocks above swallow their exceptions.
        this.navigationHandle.c(true);
        this.navigationHandle.b(true);
        this.navigationHandle.d(true);
    }
}
