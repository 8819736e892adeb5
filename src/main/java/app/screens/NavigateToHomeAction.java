package app.screens;

import app.navigation.ProfilesDestination;

public final class NavigateToHomeAction extends na.i_2 implements ma.a_2 {
   public final d9.c_2 navigator;

   public NavigateToHomeAction(d9.c_2 navigator) {
      super(0);
      this.navigator = navigator;
   }

   @Override
   public final Object v() {
      // Opens ProfilesDestination and passes NavigateSingleTopOptions as the navigate options.
      d9.c_2.a_2.a(this.navigator, ProfilesDestination.INSTANCE, false, NavigateSingleTopOptions.INSTANCE, 2, null);
      return ba.x_2.a;
   }
}
