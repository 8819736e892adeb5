/*
 * Builds two shared composable lambdas when the class is first initialized. animatedContent wraps
 * AnimatedInfoContent.INSTANCE and zoomIcon wraps ZoomIconContent.INSTANCE, each in a
 * ComposableLambdaImpl with its own fixed key and tracking set to false.
 */
package app.screens;

public final class HomeIcons {
   public static final HomeIcons INSTANCE = new HomeIcons();
   public static androidx.compose.runtime.internal.ComposableLambda animatedContent;
   public static androidx.compose.runtime.internal.ComposableLambda zoomIcon;

   static {
      AnimatedInfoContent animatedInfo = AnimatedInfoContent.INSTANCE;
      androidx.compose.runtime.internal.ComposableLambdaImpl animatedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985535442, false, null);
      animatedLambda.update(animatedInfo);
      animatedContent = animatedLambda;
      ZoomIconContent zoom = ZoomIconContent.INSTANCE;
      androidx.compose.runtime.internal.ComposableLambdaImpl zoomLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-985538762, false, null);
      zoomLambda.update(zoom);
      zoomIcon = zoomLambda;
   }
}
