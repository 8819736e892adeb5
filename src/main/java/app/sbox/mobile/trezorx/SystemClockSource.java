/*
 * Supplies GoblinLog with milliseconds since boot, excluding deep sleep, through
 * SystemClock.uptimeMillis.
 */
package app.sbox.mobile.trezorx;

import android.os.SystemClock;

import app.goblin.Clock;

public final class SystemClockSource implements Clock {
    @Override
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

}
