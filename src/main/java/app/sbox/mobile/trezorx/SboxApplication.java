package app.sbox.mobile.trezorx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.m_2;

import app.alert.AppLogger;

import app.goblin.b_2;

import x.s0_2;

/**
 * Keeps a static reference to itself for getAppContext and tracks whether an activity is paused.
 */
public final class SboxApplication extends Hilt_SboxApplication implements m_2 {
    public static SboxApplication instance;
    public static final Companion companion = new Companion();
    public ParcelableSnapshotMutableState<Boolean> isPaused;

    @Override
    public final void onCreate() {
        super.onCreate();
        SystemClockSource clock = new SystemClockSource();
        b_2.b_3 logger = AppLogger.INSTANCE;
        // Sets the uptime clock and AppLogger on b_2 statics before any activity is created.
        b_2.a = clock;
        b_2.b = logger;
        registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                (new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                s0_2.O(activity, "activity");
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                s0_2.O(activity, "activity");
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                s0_2.O(activity, "activity");
                // With two activities, A pauses before B resumes, so the flag ends false after the
                // switch.
                SboxApplication.this.isPaused.setValue(false);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                s0_2.O(activity, "activity");
                SboxApplication.this.isPaused.setValue(true);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                s0_2.O(activity, "activity");
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                s0_2.O(activity, "activity");
                s0_2.O(outState, "outState");
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                s0_2.O(activity, "activity");
            }
        }));
    }

    public static final class Companion {
        public final Context getAppContext() {
            SboxApplication app = instance;
            // The instance is set in the constructor, so this works once the application object
            // exists, even before onCreate.
            s0_2.L(app);
            return app.getApplicationContext();
        }

        private Companion() {
        }
    }
    /**
     * Both fields are set here, before onCreate registers the callbacks that write isPaused.
     */
    public SboxApplication() {
        instance = this;
        isPaused = (ParcelableSnapshotMutableState) s0_2.c1(false);
    }
}
