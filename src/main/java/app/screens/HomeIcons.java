package app.screens;

public final class HomeIcons {
   public static final HomeIcons INSTANCE = new HomeIcons();
   public static k0.b_2 animatedContent;
   public static k0.b_2 zoomIcon;

   static {
      AnimatedInfoContent animatedInfo = AnimatedInfoContent.INSTANCE;
      // Each wrapper is built once at class load with its own fixed key, and callers share these
      // instances.
      k0.b_2 animatedLambda = new k0.b_2(-985535442, false);
      animatedLambda.f(animatedInfo);
      animatedContent = animatedLambda;
      ZoomIconContent zoom = ZoomIconContent.INSTANCE;
      k0.b_2 zoomLambda = new k0.b_2(-985538762, false);
      zoomLambda.f(zoom);
      zoomIcon = zoomLambda;
   }
}
