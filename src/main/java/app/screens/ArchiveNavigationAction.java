package app.screens;

import app.navigation.TvArchiveDestination;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;

import org.json.JSONObject;

public final class ArchiveNavigationAction extends na.i_2 implements ma.a_2 {
   public final JSONObject item;
   public final d9.c_2 navigator;
   public final LiveTvPlayerViewModel viewModel;

   public ArchiveNavigationAction(JSONObject item, d9.c_2 navigator, LiveTvPlayerViewModel viewModel) {
      super(0);
      this.item = item;
      this.navigator = navigator;
      this.viewModel = viewModel;
   }

   @Override
   public final Object v() {
      TvArchiveViewModel.Companion companion = TvArchiveViewModel.Companion;
      JSONObject selected = this.item;
      x.s0_2.O(selected, "<set-?>");
      // Stored in the static TvArchiveViewModel.emptyJson before navigating. It is one shared
      // slot, so each later selection overwrites it.
      TvArchiveViewModel.emptyJson = selected;
      d9.c_2.a_2.a(this.navigator, TvArchiveDestination.INSTANCE, false, NavigateSingleTopAction.INSTANCE, 2, null);
      this.viewModel.hasPlayed = true;
      return ba.x_2.a;
   }
}
