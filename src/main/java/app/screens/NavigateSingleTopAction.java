package app.screens;

public final class NavigateSingleTopAction extends na.i_2 implements ma.l_2 {
   public static final NavigateSingleTopAction INSTANCE = new NavigateSingleTopAction();

   public NavigateSingleTopAction() {
      super(1);
   }

   @Override
   public final Object k(Object optionsArg) {
      f3.w_2 options = (f3.w_2) optionsArg;
      x.s0_2.O(options, "$this$navigate");
      // Only option b is set here, so every other navigate option keeps its value.
      options.b = true;
      return ba.x_2.a;
   }
}
