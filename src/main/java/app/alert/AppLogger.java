package app.alert;

import android.util.Log;

import app.goblin.GoblinLog;

import x.s0_2;

public final class AppLogger {

    /**
     * Shared logger that forwards to android.util.Log and returns Log's result unchanged.
     */
    public static final GoblinLog.Logger logger = new GoblinLog.Logger() {
        @Override
        public final int logInfo(String tag, String msg) {
            s0_2.O(msg, "msg");
            return Log.i(tag, msg);
        }

        @Override
        public final int logError(String tag, String msg) {
            s0_2.O(msg, "msg");
            return Log.e(tag, msg);
        }

        @Override
        public final int logDebug(String tag, String msg) {
            // Unlike info and error, debug passes msg on without the s0_2.O call.
            return Log.d(tag, msg);
        }
    };
}
