package app.sbox.mobile.trezorx

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the start command. Starts the stub server and the real MainActivity under
 * Robolectric, prints what the screen shows and writes a screenshot, then takes the steps given in
 * -Dsteps (separated by ';'): `tap <text>`, `type <text>`, `ime`, `back`, `wait <ms>`,
 * `waitfor <text>`, `scroll <text>`, `tapicon <n>` (the n-th unlabelled icon button, from 0),
 * printing the screen after each.
 *   mvn -q test -Dtest=AppLauncher -Dsteps='type 111111; tap Activate; waitfor New movies'
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val app = AppDriver.start()
        app.idle(3000)
        show(app, "start", 0)
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            val verb = step.substringBefore(' ')
            val arg = step.substringAfter(' ', "")
            when (verb) {
                "tap" -> app.tap(arg)
                "tapicon" -> app.tapUnlabelled(arg.toInt())
                "type" -> app.type(arg)
                "ime" -> app.ime()
                "back" -> app.back()
                "wait" -> app.idle(arg.toLong())
                "waitfor" -> println(if (app.waitFor(arg)) "(\"$arg\" is on screen)" else "(\"$arg\" did not come)")
                "scroll" -> println(if (app.scrollTo(arg)) "(\"$arg\" is on screen)" else "(no \"$arg\" after scrolling)")
                else -> error("unknown step: $step")
            }
            app.idle(1000)
            show(app, step, i + 1)
        }
    }

    private fun show(app: AppDriver, step: String, n: Int) {
        println("=== after: $step ===")
        app.texts().forEach { println("  $it") }
        val png = app.screenshot(File(System.getProperty("launcher.dir", "target"), "screen-$n.png"))
        println("--- screenshot: $png")
    }
}
