/*
 * Builds a composed modifier that attaches a nested-scroll connection, using a dispatcher and
 * coroutine scope taken from the composition. nestedScroll hands its inputs to a factory that runs
 * at each composition site. The factory remembers a composition-scoped coroutine scope, and
 * remembers a fresh dispatcher when none was passed. It then remembers the library nestedScroll
 * modifier and rebuilds it only when the connection, dispatcher or scope changes. The remembered
 * slots must be read in the same group order on every recomposition.
 */
package app.nestedscroll;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

public final class NestedScrollKt {
   /**
    * The dispatcher may be null; the factory then substitutes a remembered one, so each
    * composition site keeps its own instance across recompositions.
    */
   public static final Modifier nestedScroll(Modifier modifier, NestedScrollConnection connection, NestedScrollDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(modifier, "<this>");
      Intrinsics.checkNotNullParameter(connection, "connection");
      boolean platformFlag = InspectableValueKt.isDebugInspectorInfoEnabled();
      return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new NestedScrollModifierFactory(dispatcher, connection));
   }

   public static final class NestedScrollModifierFactory extends Lambda implements Function3 {
      public final NestedScrollDispatcher dispatcher;
      public final NestedScrollConnection connection;

      public NestedScrollModifierFactory(NestedScrollDispatcher dispatcher, NestedScrollConnection connection) {
         super(3);
         this.dispatcher = dispatcher;
         this.connection = connection;
      }

      @Override
      public final Object invoke(Object receiver, Object composerArg, Object changed) {
         Modifier modifier = (Modifier)receiver;
         Composer composer = (Composer)composerArg;
         ((Number)changed).intValue();
         Intrinsics.checkNotNullParameter(modifier, "$this$composed");
         composer.startReplaceableGroup(410346167);
         composer.startReplaceableGroup(773894976);
         composer.startReplaceableGroup(-492369756);
         Object it = composer.rememberedValue();
         // On first composition the slot is empty, so a scope holder is created and stored; later
         // passes reuse it, and the holder cancels the scope when it leaves the composition.
         if (it == Composer.Companion.getEmpty()) {
            CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
            composer.updateRememberedValue(holder);
            it = holder;
         }
         composer.endReplaceableGroup();
         CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller)it).getCoroutineScope();
         composer.endReplaceableGroup();
         NestedScrollDispatcher dispatcher = this.dispatcher;
         composer.startReplaceableGroup(100475938);
         if (dispatcher == null) {
            // No dispatcher given: remember a fresh one for this composition
            composer.startReplaceableGroup(-492369756);
            it = composer.rememberedValue();
            if (it == Composer.Companion.getEmpty()) {
               it = new NestedScrollDispatcher();
               composer.updateRememberedValue(it);
            }
            composer.endReplaceableGroup();
            dispatcher = (NestedScrollDispatcher)it;
         }
         composer.endReplaceableGroup();
         NestedScrollConnection connection = this.connection;
         composer.startReplaceableGroup(1618982084);
         // The non-short-circuit OR makes all three composer.changed calls run on every pass; each
         // consumes a slot, so skipping one would misalign later reads.
         boolean var30 = composer.changed(connection)|composer.changed(dispatcher);
         var30 = var30 | composer.changed(scope);
         it = composer.rememberedValue();
         if (var30 || it == Composer.Companion.getEmpty()) {
            // The scope is set before the modifier is built, so work the dispatcher launches runs
            // in this composition's coroutine scope.
            dispatcher.setScope$ui_release(scope);
            it = NestedScrollModifierKt.nestedScroll(Modifier.Companion, connection, dispatcher);
            composer.updateRememberedValue(it);
         }
         composer.endReplaceableGroup();
         Modifier node = (Modifier)it;
         composer.endReplaceableGroup();
         return node;
      }
   }
}
