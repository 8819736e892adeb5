/*
 * Callback that clears the splash view model's hasError flag and then invokes sbgAnim when it is
 * set.
 */
package app.screens;

import app.sbox.mobile.trezorx.viewmodel.SplashViewModel;
import app.ui.navigation.DefaultSuccessInvoker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetLoadingAction extends Lambda implements Function0 {
   public final SplashViewModel viewModel;

   public ResetLoadingAction(SplashViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // The flag is cleared first, so it is already false when sbgAnim runs. With a null sbgAnim,
      // only the flag changes.
      this.viewModel.hasError.setValue(Boolean.FALSE);
      DefaultSuccessInvoker sbgAnim = this.viewModel.sbgAnim;
      if (sbgAnim != null) {
         sbgAnim.invoke();
      }

      return Unit.INSTANCE;
   }
}
