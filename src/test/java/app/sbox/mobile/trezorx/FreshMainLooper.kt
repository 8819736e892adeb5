package app.sbox.mobile.trezorx

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Before each test's application starts (registered in META-INF/services): the last test's
 * background threads (HTTP, the player, the app's IO coroutines) may have posted to the main
 * looper after its teardown; they belong to that test's process, and a new process starts with an
 * empty main queue.
 */
class FreshMainLooper : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Looper.getMainLooper() != null) ShadowPausedLooper.resetLoopers()
    }
}
