/*
 * Provides a second shared, stateless navigate options block, identical in effect to
 * LaunchSingleTopOptions.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateLaunchOptions extends Lambda implements Function1 {
   /**
    * Shared stateless options for navigate. Like LaunchSingleTopOptions, it only sets launchSingleTop.
    */
   public static final NavigateLaunchOptions INSTANCE = new NavigateLaunchOptions();

   public NavigateLaunchOptions() {
      super(1);
   }

   @Override
   public final Object invoke(Object options) {
      NavOptionsBuilder builder = (NavOptionsBuilder)options;
      Intrinsics.checkNotNullParameter(builder, "$this$navigate");
      // With launchSingleTop, navigating to the destination already at the top of the back stack
      // reuses it instead of pushing another copy.
      builder.setLaunchSingleTop(true);
      return Unit.INSTANCE;
   }
}
