package app.sbox.mobile.trezorx

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedChoreographer
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Before each test's application starts (registered in META-INF/services): the last test's
 * background threads (HTTP, the player, the app's IO coroutines) may have posted to the main
 * looper after its teardown; they belong to that test's process, and a new process starts with an
 * empty main queue. A frame that such a thread asked of the main Choreographer while the loopers
 * were being reset lost its message and would leave the Choreographer waiting for it (no frame,
 * nothing composed): the Choreographers are reset once more after the loopers.
 */
class FreshMainLooper : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Looper.getMainLooper() == null) return
        ShadowPausedLooper.resetLoopers()
        ShadowPausedChoreographer::class.java.getDeclaredMethod("resetChoreographers").apply { isAccessible = true }.invoke(null)
    }
}
