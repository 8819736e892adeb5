/*
 * Click handler for an archive item. It stores the selected JSON item in the static
 * TvArchiveViewModel.emptyJson, navigates to TvArchiveDestination with single-top options, and
 * then sets hasPlayed on the live TV view model. The static is written before navigate is called,
 * so it already holds the item when navigation starts.
 */
package app.screens;

import app.navigation.TvArchiveDestination;
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel;
import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ArchiveNavigationAction extends Lambda<Unit> implements Function0<Unit> {
   public final JSONObject item;
   public final DestinationsNavigator navigator;
   public final LiveTvPlayerViewModel viewModel;

   public ArchiveNavigationAction(JSONObject item, DestinationsNavigator navigator, LiveTvPlayerViewModel viewModel) {
      super(0);
      this.item = item;
      this.navigator = navigator;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      TvArchiveViewModel.Companion companion = TvArchiveViewModel.companion;
      JSONObject selected = this.item;
      Intrinsics.checkNotNullParameter(selected, "<set-?>");
      TvArchiveViewModel.emptyJson = selected;
      this.navigator.navigate(TvArchiveDestination.INSTANCE, false, NavigateSingleTopAction.INSTANCE);
      // This is set only after navigate returns, so if navigate throws, hasPlayed stays unchanged.
      this.viewModel.hasPlayed = true;
      return Unit.INSTANCE;
   }
}
