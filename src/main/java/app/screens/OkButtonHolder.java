/*
 * Keeps one composable lambda built when the class is first initialized. It wraps
 * OkButtonContent.INSTANCE in a ComposableLambdaImpl under a fixed key with tracking set to false,
 * and callers read it through the static okButtonLambda field.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class OkButtonHolder {
   public static final OkButtonHolder INSTANCE = new OkButtonHolder();
   public static ComposableLambda okButtonLambda;

   // Wraps the OK button label into a composable lambda.
   static {
      OkButtonContent content = OkButtonContent.INSTANCE;
      ComposableLambdaImpl lambda = new ComposableLambdaImpl(-985549162, false, null);
      lambda.update(content);
      okButtonLambda = lambda;
   }
}
