/*
 * Application class that keeps a static reference to itself for app-wide context access and tracks
 * whether an activity is paused. The constructor records the instance and creates the isPaused
 * state before onCreate runs. onCreate, after Hilt injection in the superclass, points GoblinLog
 * at the uptime clock and the app logger, then registers lifecycle callbacks. Only the resumed and
 * paused callbacks act, setting isPaused to false and to true; the others only check their
 * arguments.
 */
package app.sbox.mobile.trezorx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleObserver;

import app.alert.AppLogger;

import app.goblin.GoblinLog;

import kotlin.jvm.internal.Intrinsics;

public final class SboxApplication extends Hilt_SboxApplication implements LifecycleObserver {
    public static SboxApplication instance;
    public static final Companion companion = new Companion();
    /**
     * Compose state, so UI that reads it recomposes when the foreground activity pauses or
     * resumes.
     */
    public MutableState<Boolean> isPaused;

    @Override
    public final void onCreate() {
        super.onCreate();
        SystemClockSource clock = new SystemClockSource();
        GoblinLog.Logger logger = AppLogger.logger;
        // Sets the uptime clock and AppLogger on GoblinLog statics before any activity is created.
        GoblinLog.clock = clock;
        GoblinLog.logger = logger;
        registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                (new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // When one activity replaces another, the old one pauses before the new one
                // resumes, so the flag ends false while an activity is in front.
                SboxApplication.this.isPaused.setValue(false);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                SboxApplication.this.isPaused.setValue(true);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(outState, "outState");
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }
        }));
    }

    public static final class Companion {
        public final Context getAppContext() {
            SboxApplication app = instance;
            // Throws if no application object exists yet; BootReceiver relies on this to get a
            // context for WorkManager.
            Intrinsics.checkNotNull(app);
            return app.getApplicationContext();
        }

        private Companion() {
        }
    }
    public SboxApplication() {
        // Set in the constructor, so getAppContext already finds the instance while super.onCreate
        // runs injection.
        instance = this;
        isPaused = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    }
}
