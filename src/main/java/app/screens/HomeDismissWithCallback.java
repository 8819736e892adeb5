package app.screens;

import app.dialogs.DialogActions;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

public final class HomeDismissWithCallback extends na.i_2 implements ma.a_2 {
   public final HomeViewModel $viewModel;

   public HomeDismissWithCallback(HomeViewModel viewModel) {
      super(0);
      this.$viewModel = viewModel;
   }

   @Override
   public Object v() {
      // busy is cleared first, even when no onPrimary action is registered.
      this.$viewModel.busy.setValue(Boolean.FALSE);
      ma.a_2<ba.x_2> action = DialogActions.onPrimary;
      if(action != null) {
         action.v();
      }

      return ba.x_2.a;
   }
}
