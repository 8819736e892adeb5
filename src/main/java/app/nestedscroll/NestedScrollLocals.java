/*
 * Defines a modifier local through which nested-scroll nodes can find the nearest provided
 * NestedScrollNode. Its singleton default factory returns null, so a reader with no provider above
 * it gets null.
 */
package app.nestedscroll;

import androidx.compose.ui.input.nestedscroll.NestedScrollNode;
import androidx.compose.ui.modifier.ModifierLocalKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.modifier.ProvidableModifierLocal;

public final class NestedScrollLocals {
   public static final ProvidableModifierLocal<NestedScrollNode> localConnection;

   static {
      localConnection = ModifierLocalKt.modifierLocalOf(DefaultConnectionProvider.INSTANCE);
   }

   public static final class DefaultConnectionProvider extends Lambda implements Function0 {
      public static final DefaultConnectionProvider INSTANCE;


      static {
         INSTANCE = new DefaultConnectionProvider();
      }

      public DefaultConnectionProvider() {
         super(0);
      }

      @Override
      public final Object invoke() {
         // Null marks that no parent node exists, rather than supplying a placeholder connection.
         return null;
      }
   }
}
