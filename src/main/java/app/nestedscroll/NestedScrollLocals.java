package app.nestedscroll;

import effects.CompositionLocals;

import functions.ActionCallback;

import lambda.Lambda;

import locals.ProvidableCompositionLocal;

public final class NestedScrollLocals {
   /**
    * Reading this without a provider yields the default from the factory below, which is always
    * null.
    */
   public static final ProvidableCompositionLocal<NestedScrollNode> localConnection;

   static {
      localConnection = CompositionLocals.localOf(DefaultConnectionProvider.INSTANCE);
   }

   public static final class DefaultConnectionProvider extends Lambda implements ActionCallback {
      public static final DefaultConnectionProvider INSTANCE;


      static {
         INSTANCE = new DefaultConnectionProvider();
      }

      public DefaultConnectionProvider() {
         super(0);
      }

      @Override
      public final Object invoke() {
         return null;
      }
   }
}
