package app.screens;

public final class NavigateLaunchOptions extends na.i_2 implements ma.l_2 {
   /**
    * Shared stateless options for navigate. Like LaunchSingleTopOptions, it only sets flag b.
    */
   public static final NavigateLaunchOptions INSTANCE = new NavigateLaunchOptions();

   public NavigateLaunchOptions() {
      super(1);
   }

   @Override
   public final Object k(Object options) {
      f3.w_2 builder = (f3.w_2)options;
      x.s0_2.O(builder, "$this$navigate");
      builder.b = true;
      return ba.x_2.a;
   }
}
