package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel;

import app.channels.PlayerManager;

/**
 * On dispose, stops and releases the shared player if it is playing
 * and leaves fullscreen.
 */
public final class ContentDetailsCleanupTask implements d0.d0_2 {
  public final ContentDetailsViewModel viewModel;

  public ContentDetailsCleanupTask(ContentDetailsViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void a() {
    try {
      t6.e_2 player = PlayerManager.instance.getInstance().player;
      x.s0_2.L(player);
      // The player is looked up again before each call. s0() and n0() run only when t() is true.
      if (player.t()) {
        t6.v1_2 player2 = PlayerManager.instance.getInstance().player;
        x.s0_2.L(player2);
        player2.s0();
        t6.v1_2 player3 = PlayerManager.instance.getInstance().player;
        x.s0_2.L(player3);
        player3.n0();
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
