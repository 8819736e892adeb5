/*
 * Click callback that forwards the captured navigator and JSON item to the captured
 * HomeViewModel's routeContent. All routing happens there, and the callback itself only returns
 * Unit. The fields are fixed at construction, so each instance always routes the same item.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class ItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final HomeViewModel viewModel;
   public final com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator;
   public final JSONObject item;

   public ItemClickAction(HomeViewModel viewModel, com.ramcosta.composedestinations.navigation.DestinationsNavigator navigator, JSONObject item) {
      super(0);
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      this.viewModel.routeContent(this.navigator, this.item);
      return kotlin.Unit.INSTANCE;
   }
}
