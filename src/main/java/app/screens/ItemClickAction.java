package app.screens;

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

import org.json.JSONObject;

public final class ItemClickAction extends na.i_2 implements ma.a_2 {
   public final HomeViewModel viewModel;
   public final d9.c_2 navigator;
   public final JSONObject item;

   public ItemClickAction(HomeViewModel viewModel, d9.c_2 navigator, JSONObject item) {
      super(0);
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.item = item;
   }

   @Override
   public final Object v() {
      // Routing is left to the view model. This only forwards the navigator and the captured item.
      this.viewModel.routeContent(this.navigator, this.item);
      return ba.x_2.a;
   }
}
