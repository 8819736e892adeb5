/*
 * Supplies the shared navigate options block that PlayVodAction2 passes when opening the video
 * player.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless options for navigate: only sets launchSingleTop on the builder.
 */
public final class LaunchSingleTopOptions extends Lambda implements Function1 {
   public static final LaunchSingleTopOptions INSTANCE = new LaunchSingleTopOptions();

   public LaunchSingleTopOptions() {
      super(1);
   }

   @Override
   public final Object invoke(Object options) {
      NavOptionsBuilder builder = (NavOptionsBuilder)options;
      // The argument is cast before the check, so a non-builder fails with ClassCastException and
      // a null fails the not-null check named after the receiver.
      Intrinsics.checkNotNullParameter(builder, "$this$navigate");
      builder.setLaunchSingleTop(true);
      return Unit.INSTANCE;
   }
}
