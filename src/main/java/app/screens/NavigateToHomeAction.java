/*
 * Callback that navigates the captured navigator to ProfilesDestination, passing false and
 * NavigateSingleTopOptions.INSTANCE as the options lambda. It keeps no state beyond the navigator.
 */
package app.screens;

import app.navigation.ProfilesDestination;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateToHomeAction extends Lambda implements Function0 {
   public final DestinationsNavigator navigator;

   public NavigateToHomeAction(DestinationsNavigator navigator) {
      super(0);
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      this.navigator.navigate(ProfilesDestination.INSTANCE, false, NavigateSingleTopOptions.INSTANCE);
      return Unit.INSTANCE;
   }
}
