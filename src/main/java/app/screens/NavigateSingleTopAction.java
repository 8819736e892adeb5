/*
 * Navigation options lambda, shared as one INSTANCE, that marks a navigate call as single-top.
 * ArchiveNavigationAction passes it when opening the archive destination.
 */
package app.screens;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateSingleTopAction extends Lambda implements Function1 {
   public static final NavigateSingleTopAction INSTANCE = new NavigateSingleTopAction();

   public NavigateSingleTopAction() {
      super(1);
   }

   @Override
   public final Object invoke(Object optionsArg) {
      NavOptionsBuilder options = (NavOptionsBuilder) optionsArg;
      Intrinsics.checkNotNullParameter(options, "$this$navigate");
      // Only launchSingleTop is set here, so every other navigate option keeps its value.
      options.setLaunchSingleTop(true);
      return Unit.INSTANCE;
   }
}
