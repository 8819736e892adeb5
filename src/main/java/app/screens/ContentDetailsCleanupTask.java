package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import app.channels.PlayerManager;

import androidx.compose.runtime.DisposableEffectResult;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * On dispose, stops the shared player and clears its items if it is playing,
 * and leaves fullscreen.
 */
public final class ContentDetailsCleanupTask implements DisposableEffectResult {
  public final ContentDetailsViewModel viewModel;

  public ContentDetailsCleanupTask(ContentDetailsViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void dispose() {
    try {
      ExoPlayer player = PlayerManager.getInstance().player;
      Intrinsics.checkNotNull(player);
      // The player is looked up again before each call. stop() and clearMediaItems() run only
      // while it is playing.
      if (player.isPlaying()) {
        ExoPlayer player2 = PlayerManager.getInstance().player;
        Intrinsics.checkNotNull(player2);
        player2.stop();
        ExoPlayer player3 = PlayerManager.getInstance().player;
        Intrinsics.checkNotNull(player3);
        player3.clearMediaItems();
      }
      viewModel.isFullscreen.setValue(Boolean.FALSE);
    } catch (Exception e) {
    }

    // This is repeated so fullscreen is still cleared when the player lookup or either call
    // throws. Every exception is ignored.
    try {
      viewModel.isFullscreen.setValue(Boolean.FALSE);
    } catch (Exception e) {
    }
  }
}
