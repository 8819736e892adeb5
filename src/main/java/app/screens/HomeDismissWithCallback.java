/*
 * Clears the home view model's busy flag and then runs whatever success callback PincodeState
 * currently holds.
 */
package app.screens;

import app.zenrera.PincodeState;
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel;

public final class HomeDismissWithCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final HomeViewModel $viewModel;

   public HomeDismissWithCallback(HomeViewModel viewModel) {
      super(0);
      this.$viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      // busy is cleared first, even when no onSuccess action is registered.
      this.$viewModel.getBusy().setValue(Boolean.FALSE);
      // The static field is read once into a local, so the null check and the call see the same
      // value.
      kotlin.jvm.functions.Function0<kotlin.Unit> action = PincodeState.onSuccess;
      if(action != null) {
         action.invoke();
      }

      return kotlin.Unit.INSTANCE;
   }
}
