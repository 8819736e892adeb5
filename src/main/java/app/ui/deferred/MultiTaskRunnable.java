/*
 * Another kind-switched Runnable: the kind given at construction picks one deferred action on
 * target. The actions are invoking a callback, restarting an activity, completing a deferred task,
 * delivering a cached result to listeners, refreshing a presenter, hiding a progress bar, or
 * running a pre-native task. Any kind outside 0 to 6 takes the default branch, so target must then
 * be a TaskRunnerImpl. On API 28 and above the activity case simply recreates. Below that it tries
 * a reflective restart and falls back to recreate when that path is unavailable or fails.
 */
package app.ui.deferred;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import checks.Validate;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.google.android.exoplayer2.ui.PlayerControlView;

import compat.ActivityHelper;
import compat.ActivityRecreator;
import compat.CleanupRunnable;
import compat.PostRunnable;

import functions.ActionCallback;

import java.util.ArrayList;
import java.util.Collections;

import logging.Logger;

import org.chromium.base.task.TaskRunnerImpl;

import overlay.ControlsOverlay;

import presentation.Presenter;

import tasks.Deferred;
import tasks.Owner;

public final class MultiTaskRunnable implements Runnable {

  public final int kind;
  public final Object target;

  public MultiTaskRunnable(Object target, int kind) {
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
        Activity activity = (Activity) target;
        int helperFlag = ActivityHelper.flag;

        // Nothing happens for an activity that is already finishing.
        if (!activity.isFinishing()) {
          boolean restarted = false;

          Class<?> activityClass = ActivityRecreator.activityThreadClass;

          // From API 28 the platform recreate is used directly.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.recreate();
            restarted = true;
          } else if (ActivityRecreator.isSupported() && ActivityRecreator.performRestartActivityMethod == null || ActivityRecreator.instrumentation == null && ActivityRecreator.activityThread == null) {
            restarted = false;
          } else {
            // Restart through reflection; any failure falls back to a plain recreate below
            try {
              Object activityRecord = ActivityRecreator.activityRecordsField.get(activity);

              // Both reflective reads must return non-null; if either is null, restarted stays
              // false and the plain recreate below runs.
              if (activityRecord != null) {
                Object activityThread = ActivityRecreator.activitiesField.get(activity);

                if (activityThread != null) {
                  Application application = activity.getApplication();

                  ActivityRecreator.LifecycleCallbacks callbacks = new ActivityRecreator.LifecycleCallbacks(activity);
                  // Callbacks are registered before the restart and posted for cleanup after it,
                  // on success and on failure alike, so the listener does not outlive the restart.
                  application.registerActivityLifecycleCallbacks(callbacks);
                  Handler handler = ActivityRecreator.handler;
                  handler.post(new PostRunnable(callbacks, activityRecord));
                  try {
                    if (ActivityRecreator.isSupported()) {
                      ActivityRecreator.performRestartActivityMethod.invoke(activityThread, activityRecord, null, null, 0, false, null, null, false, false);
                    } else {
                      activity.recreate();
                    }

                  } catch (Throwable e) {
                    ActivityRecreator.handler.post(new CleanupRunnable(application, callbacks));
                    // Rethrowing reaches the outer catch, which swallows it and leaves restarted
                    // false, so the activity is still recreated.
                    throw e;
                  }
                  handler.post(new CleanupRunnable(application, callbacks));
                  restarted = true;
                }
              }
            } catch (Throwable ignored) {
            }
          }
          if (!restarted) {
            activity.recreate();
          }
        }
        return;
      case 2:
        Owner owner = (Owner) this.target;
        Deferred.Completer completer = owner.completer;
        Collections.emptyList();
        completer.complete();
        return;
      case 3:
        LottieTask task = (LottieTask) this.target;
        // Nothing is delivered until a result exists; a non-null value goes to success listeners,
        // otherwise its exception goes to failure listeners.
        LottieResult localResult = task.result;
        if (localResult != null) {
          Object value = localResult.value;

          if (value != null) {
            synchronized (task) {
              // Listeners are copied first, so a listener that adds or removes listeners during
              // onResult does not disturb this loop.
              ArrayList<LottieListener> arrayList = new ArrayList<>(task.successListeners);
              for (LottieListener lottieListener : arrayList) {
                lottieListener.onResult(value);
              }
            }
          } else {
            Throwable error = localResult.exception;
            synchronized (task) {
              ArrayList<LottieListener> arrayList = new ArrayList<>(task.failureListeners);
              // With no failure listener, the error is only logged, not thrown.
              if (arrayList.isEmpty()) {
                Logger.d("Lottie encountered an error but no failure listener was added:", error);
              } else {
                for (LottieListener lottieListener : arrayList) {
                  lottieListener.onResult(error);
                }
              }
            }
          }
        }
        return;
      case 4:
        Presenter presenter = (Presenter) this.target;
        // The presenter is marked ready before refreshing, so the refresh sees the ready state.
        presenter.ready = true;
        presenter.refresh();
        return;
      case 5:
        PlayerControlView playerControlView = (PlayerControlView) this.target;
        playerControlView.c();
        return;
      case 6:
        ControlsOverlay controlsOverlay = (ControlsOverlay) this.target;
        Validate.checkNotNullParameter(controlsOverlay, "this$0");
        AnimatorSet animatorSet = controlsOverlay.hideProgressBarAnimator;
        // A null animator is reported through throwUninitialized instead of being started.
        if (animatorSet != null) {
          animatorSet.start();
          return;
        }
        Validate.throwUninitialized("hideProgressBarAnimator");
        throw null;
      default:
        TaskRunnerImpl taskRunnerImpl = (TaskRunnerImpl) target;
        taskRunnerImpl.runPreNativeTask();
    }
  }
}
