/*
 * Packs several unrelated deferred actions into one Runnable. The kind chosen at construction
 * selects which action run() performs on target, and target must be of the type that case casts
 * to, or run throws ClassCastException. Kinds 0 through 7 each have a case. Any other value falls
 * to the default, which treats target as a controls overlay and starts its hide-all-bars
 * animation.
 */
package app.ui.deferred;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import checks.Validate;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;

import functions.ActionCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import overlay.ControlsOverlay;

import playback.EventDispatcher;
import playback.Renderer;

import presentation.Presenter;

import tasks.Deferred;
import tasks.Monitor;
import tasks.Owner;

public final class DeferredRunnable implements Runnable {

   public final int kind;
   public final Object target;

   public DeferredRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            ActionCallback action = (ActionCallback) this.target;
            Validate.checkNotNullParameter(action, "$tmp0");
            action.invoke();
            return;
         case 1:
            // The view's context must offer the input method service; flag 0 asks for the keyboard
            // with no extra options.
            View view = (View) this.target;
            ((InputMethodManager) view.getContext()
               .getSystemService("input_method")).showSoftInput(view, 0);
            return;
         case 2:
            Monitor monitor = (Monitor) this.target;
            // Reopening clears every flag and marks the set dirty while holding both locks,
            // monitor then flags, so readers holding either lock never see a half-reset state.
            synchronized (monitor) {
               monitor.closed = false;
               Monitor.Flags flags = monitor.flags;
               synchronized (flags) {
                  Arrays.fill(flags.values, false);
                  flags.dirty = true;
               }
            }
            return;
         case 3:
            Owner owner = (Owner) this.target;
            Deferred.Completer completer = owner.completer;
            Collections.emptyList();
            completer.complete();
            return;
         case 4:
            Renderer renderer = (Renderer) this.target;
            // A released renderer drops the event; otherwise its listener must be set, or
            // requireNonNull throws NullPointerException.
            if (!renderer.released) {
               EventDispatcher.Listener eventListener = renderer.listener;
               Objects.requireNonNull(eventListener);
               eventListener.onEvent(renderer);
            }
            return;
         case 5:
            Presenter presenter = (Presenter) this.target;
            Set<Integer> tag = Presenter.TAGS;
            presenter.refresh();
            return;
         case 6:
            SsMediaSource source = (SsMediaSource) this.target;
            int i = SsMediaSource.P;
            source.z();
            return;
         case 7:
            PlayerControlView playerControlView = (PlayerControlView) this.target;
            int i2 = PlayerControlView.u0;
            playerControlView.m();
            return;
         default:
            ControlsOverlay controlsOverlay = (ControlsOverlay) this.target;
            Validate.checkNotNullParameter(controlsOverlay, "this$0");
            AnimatorSet animatorSet = controlsOverlay.hideAllBarsAnimator;
            // A null animator is reported through throwUninitialized instead of being started.
            if (animatorSet != null) {
               animatorSet.start();
               return;
            }
            Validate.throwUninitialized("hideAllBarsAnimator");
            throw null;
      }
   }
}
