package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;
import app.ui.navigation.DefaultSuccessInvoker;

public final class ResetLoadingAction extends na.i_2 implements ma.a_2 {
   public final SplashViewModel viewModel;

   public ResetLoadingAction(SplashViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final Object v() {
      // Clears the error flag before rerunning sbgAnim, which is optional and skipped when null.
      this.viewModel.hasError.setValue(Boolean.FALSE);
      DefaultSuccessInvoker sbgAnim = this.viewModel.sbgAnim;
      if (sbgAnim != null) {
         sbgAnim.v();
      }

      return ba.x_2.a;
   }
}
