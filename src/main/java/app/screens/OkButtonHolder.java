package app.screens;

public final class OkButtonHolder {
   public static final OkButtonHolder INSTANCE = new OkButtonHolder();
   public static k0.b_2 okButtonLambda;

   // Wraps the OK button label into a composable lambda.
   static {
      OkButtonContent content = OkButtonContent.INSTANCE;
      // Built once when the class loads, so every caller shares this same instance.
      k0.b_2 lambda = new k0.b_2(-985549162, false);
      lambda.f(content);
      okButtonLambda = lambda;
   }
}
