package app.screens;

/**
 * Shared stateless options for navigate: only sets flag b on the builder.
 */
public final class LaunchSingleTopOptions extends na.i_2 implements ma.l_2 {
   public static final LaunchSingleTopOptions INSTANCE = new LaunchSingleTopOptions();

   public LaunchSingleTopOptions() {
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
