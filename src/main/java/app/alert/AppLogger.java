/*
 * Supplies a GoblinLog logger that forwards each call to the android.util.Log method of the same
 * level and returns that method's int result. Info and warning throw when msg is null, and tag is
 * never checked.
 */
package app.alert;

import android.util.Log;

import app.goblin.GoblinLog;

import kotlin.jvm.internal.Intrinsics;

public final class AppLogger {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final GoblinLog.Logger logger = new GoblinLog.Logger() {
        @Override
        public final int logInfo(String tag, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            return Log.i(tag, msg);
        }

        @Override
        public final int logWarning(String tag, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            return Log.w(tag, msg);
        }

        @Override
        public final int logDebug(String tag, String msg) {
            // Unlike info and warning, debug passes msg on without the not-null check.
            return Log.d(tag, msg);
        }
    };
}
