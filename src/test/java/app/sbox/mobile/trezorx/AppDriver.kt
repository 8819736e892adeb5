package app.sbox.mobile.trezorx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a user would (the real MainActivity under Robolectric, the stub server on
 * 127.0.0.1) and acts on its Compose screen: read the texts, tap a text, type, press back, wait.
 * Used by the start command (AppLauncher) and by the tests.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
class AppDriver private constructor(val server: StubServer) {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    companion object {
        private val singletons = listOf("app.channels.ConfigManager", "app.channels.ChannelManager",
            "app.channels.PlayDataManager", "app.channels.PlayerManager", "app.channels.HotEventStore",
            "app.sbox.mobile.trezorx.manager.AlarmManager", "app.httpproxy.ProxyClient")

        private object NoInfiniteFrames : androidx.compose.ui.platform.InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = kotlinx.coroutines.awaitCancellation()
        }

        /**
         * Stops the app's player, as the end of its process would: a test that played ends with it
         * (@After), so no playback event lands on the main looper while the next test sets up.
         */
        @JvmStatic
        fun stopPlayer() {
            val players = Class.forName("app.channels.PlayerManager").getDeclaredField("instance").apply { isAccessible = true }
            (players.get(null) as app.channels.PlayerManager?)?.let { app.channels.PlayerManager.releasePlayer(it) }
        }

        /** Forgets the app's process-wide singletons and states, as a new process starts without them. */
        fun newProcess() {
            stopPlayer()
            for (name in singletons) {
                val cls = Class.forName(name)
                for (f in cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) }) {
                    f.isAccessible = true
                    if (f.name == "instance") { f.set(null, null); continue }
                    val holder = f.get(null) ?: continue
                    holder.javaClass.declaredFields.filter { it.name == "instance" }.forEach { it.isAccessible = true; it.set(holder, null) }
                }
            }
            resumeUiDispatcher()
            // An infinite animation (a popup, a loader) asks for a frame on every frame; under
            // Robolectric each frame comes at once, so such loops would never let idle() return.
            // They wait instead, as under a test clock.
            androidx.compose.ui.platform.WindowRecomposerPolicy.setFactory { view ->
                view.createLifecycleAwareWindowRecomposer(NoInfiniteFrames, null)
            }
            app.sbox.mobile.trezorx.database.PlayDatabaase.instance = null
            paging.EpgSource.epgTimes = org.json.JSONObject()
            app.zenrera.PincodeState.pinVerified = false
            MainActivity.dialogVisible.value = false
            MainActivity.statusText.value = ""
        }

        /**
         * Robolectric empties the main looper between tests; a dispatch that Compose's main
         * dispatcher had posted there is lost while its "scheduled" flags stay set, and nothing would
         * compose again. Posts the dispatch once more when a flag is left set.
         */
        private fun resumeUiDispatcher() {
            val ui = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
                as androidx.compose.ui.platform.AndroidUiDispatcher
            fun field(name: String) = ui.javaClass.getDeclaredField(name).apply { isAccessible = true }
            val callback = field("dispatchCallback").get(ui)
            if (field("scheduledTrampolineDispatch").getBoolean(ui)) (field("handler").get(ui) as android.os.Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch").getBoolean(ui)) ui.choreographer.postFrameCallback(callback as android.view.Choreographer.FrameCallback)
        }

        /** The stub server of this sandbox, started once. */
        val stubServer: StubServer by lazy { StubServer.start(0) }

        /** Points the app's host settings at this sandbox's stub server (another sandbox may have taken them). */
        private fun pointSettingsAtStubServer() {
            val b = stubServer.baseUrl()
            mapOf("sbox.portal" to b, "sbox.doh" to "$b/dns-query", "sbox.youtube" to "$b/youtube",
                "sbox.tmdb" to "$b/tmdb", "sbox.jmp2" to "$b/jmp2", "sbox.http3.scheme" to "http",
                "sbox.http3.port" to stubServer.port().toString(), "sbox.plugflix.host" to "127.0.0.1")
                .forEach { (k, v) -> System.setProperty(k, v) }
        }

        /** Starts the app (after the stub server) as the launcher does on a device. */
        @JvmStatic
        fun start(): AppDriver {
            newProcess()
            pointSettingsAtStubServer()
            val driver = AppDriver(stubServer)
            // -Dapplog=true prints the app's log (android.util.Log) to the console.
            if (System.getProperty("applog") != null) org.robolectric.shadows.ShadowLog.stream = System.out
            Robolectric.setupContentProvider(InitializationProvider::class.java, "app.sbox.mobile.trezorx.androidx-startup")
            driver.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            driver.idle()
            return driver
        }
    }

    /** Runs the main looper for [ms] of app time while background work goes on in real time. */
    fun idle(ms: Long = 200) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            left -= 50
        }
        shadowOf(Looper.getMainLooper()).idle()
        layoutPass()
    }

    /** Measures and lays out every Compose root now, as a frame would (lazy rows place late items). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layoutPass() {
        val rs = mutableListOf<RootForTest>()
        val wm = android.view.WindowManagerGlobal.getInstance()
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.ifEmpty { listOf(activity.window.decorView) }.forEach { roots(it, rs) }
        rs.forEach { it.measureAndLayoutForTest() }
    }

    /** Waits (up to [timeoutMs] app time) until [text] is on screen; true when it came. */
    fun waitFor(text: String, timeoutMs: Long = 15000): Boolean {
        var left = timeoutMs
        while (left > 0) {
            if (texts().any { it.contains(text) }) return true
            idle(250); left -= 250
        }
        return texts().any { it.contains(text) }
    }

    private fun roots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i), out)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        val rs = mutableListOf<RootForTest>()
        // Dialogs and popups are separate windows: walk every root the window manager knows.
        val wm = android.view.WindowManagerGlobal.getInstance()
        val views = wm.viewRootNames.mapNotNull { wm.getRootView(it) }.ifEmpty { listOf(activity.window.decorView) }
        views.forEach { roots(it, rs) }
        rs.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun nodeText(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Every text on screen, top to bottom as the semantics tree lists them. */
    fun texts(): List<String> = nodes().mapNotNull { n ->
        val t = nodeText(n)
        val d = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        when {
            t.isNotEmpty() -> t
            d != null -> "[$d]"
            else -> null
        }
    }

    /** Taps the first node showing [text] (or its nearest clickable ancestor, else the card it captions: tapPoster). */
    fun tap(text: String) {
        val node = nodes().firstOrNull { nodeText(it) == text || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            ?: nodes().firstOrNull { nodeText(it).contains(text) }
            ?: error("no \"$text\" on screen: ${texts()}")
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val click = n?.config?.getOrNull(SemanticsActions.OnClick) ?: return tapPoster(text)
        click.action?.invoke()
        idle()
    }

    /** Types into the focused text field (or the first one on screen). */
    fun type(text: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
            ?: error("no text field on screen")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** The IME action (search, done) of the focused text field. */
    fun ime() {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null && it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null } ?: error("no text field on screen")
        field.config[SemanticsActions.OnImeAction].action?.invoke()
        idle()
    }

    /** Scrolls the scrollable lists (vertical, then horizontal) until [text] is on screen. */
    fun scrollTo(text: String): Boolean {
        // A text counts once placed in the window (a lazy list composes a little beyond its edge).
        fun placed() = nodes().any { nodeText(it).contains(text) && !it.boundsInRoot.isEmpty }
        fun lists() = nodes().filter { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        repeat(40) {
            if (placed()) return true
            if (lists().isEmpty()) return false
            lists().forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
            idle()
            if (placed()) return true
            // The vertical scroll may have disposed of some lists: the horizontal one takes them anew.
            lists().forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(300f, 0f) }
            idle()
        }
        return placed()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Draws the window into a PNG file; returns the file. */
    fun screenshot(file: File): File {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }

    /** Runs the app until [done] holds (up to [timeoutMs] app time); true when it did. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
        var left = timeoutMs
        while (left > 0 && !done()) { idle(250); left -= 250 }
        return done()
    }

    /** Waits until the app's player got past preparation (ready or ended) with no error; true when it did. */
    fun waitForPlayback(timeoutMs: Long = 15000): Boolean = waitUntil(timeoutMs) {
        val player = app.channels.PlayerManager.getInstance().player
        player != null && player.playerError == null && player.playbackState >= com.google.android.exoplayer2.Player.STATE_READY
    }

    /** Lays out every Compose root now (lazy rows whose items came after the last layout place them only then), then idles. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layout() {
        layoutPass()
        idle(50)
    }

    /** Like waitFor, with a layout pass before each look (see layout()). */
    fun waitForLaidOut(text: String, timeoutMs: Long = 15000): Boolean {
        var left = timeoutMs
        while (left > 0) {
            layout()
            if (texts().any { it.contains(text) }) return true
            idle(250); left -= 300
        }
        return texts().any { it.contains(text) }
    }

    /** Taps the card showing the title [title]: the first clickable node under the title's nearest ancestor that has one (the poster). */
    fun tapCard(title: String) {
        val node = nodes().firstOrNull { nodeText(it) == title } ?: error("no \"$title\" on screen: ${texts()}")
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + n.children.flatMap { clickables(it) }
        var p: SemanticsNode? = node.parent
        while (p != null && clickables(p).isEmpty()) p = p.parent
        val click = p?.let { clickables(it).first() } ?: error("\"$title\" has no card to tap")
        click.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Taps the [n]-th (from 0) clickable node that shows no text and has no description (an unlabelled icon button). */
    fun tapUnlabelled(n: Int = 0) {
        val unlabelled = nodes().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && nodeText(it).isEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.children.none { c -> nodeText(c).isNotEmpty() || c.config.getOrNull(SemanticsProperties.ContentDescription) != null }
        }
        (unlabelled.getOrNull(n) ?: error("no unlabelled button $n on screen: ${texts()}")).config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Taps the [n]-th (from 0) node showing exactly [text] (or its nearest clickable ancestor), for a text shown more than once. */
    fun tapNth(text: String, n: Int) {
        var node: SemanticsNode? = nodes().filter { nodeText(it) == text }.getOrNull(n) ?: error("no \"$text\" #$n on screen: ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        (node?.config?.getOrNull(SemanticsActions.OnClick) ?: error("\"$text\" #$n is not clickable")).action?.invoke()
        idle()
    }

    /** Closes the activity and launches it again, as a user reopening the app (the app's files stay). */
    fun relaunch() {
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /** Taps the card captioned [text]: the text (or an ancestor) if clickable, else the clickable node straight above it (the poster). */
    fun tapPoster(text: String) {
        val all = nodes()
        val label = all.firstOrNull { nodeText(it) == text } ?: all.firstOrNull { nodeText(it).contains(text) }
            ?: error("no \"$text\" on screen: ${texts()}")
        var n: SemanticsNode? = label
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val b = label.boundsInRoot
        val card = n ?: all.filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.root == label.root &&
                it.boundsInRoot.left <= b.center.x && b.center.x <= it.boundsInRoot.right && it.boundsInRoot.top <= b.top
        }.minByOrNull { b.top - it.boundsInRoot.bottom } ?: error("\"$text\" is on no card")
        card.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Draws every window once, as a frame does (lazy rows compose late items only when drawn); needs @GraphicsMode(NATIVE). */
    fun draw() {
        val wm = android.view.WindowManagerGlobal.getInstance()
        wm.viewRootNames.mapNotNull { wm.getRootView(it) }.ifEmpty { listOf(activity.window.decorView) }.forEach {
            if (it.width > 0 && it.height > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
        }
        idle(50)
    }

    /** Like waitFor, drawing the windows before each look (see draw()). */
    fun waitForDrawn(text: String, timeoutMs: Long = 15000): Boolean {
        var left = timeoutMs
        while (left > 0) {
            draw()
            if (texts().any { it.contains(text) }) return true
            idle(250); left -= 300
        }
        return texts().any { it.contains(text) }
    }

    /**
     * Like scrollTo, drawing the windows before each look (see draw()). [text] counts once placed in
     * the window: a lazy list composes the row after the last shown before placing it.
     */
    fun scrollToDrawn(text: String): Boolean {
        fun placed() = nodes().any { nodeText(it).contains(text) && !it.boundsInRoot.isEmpty }
        fun lists() = nodes().filter { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        repeat(40) {
            draw()
            if (placed()) return true
            if (lists().isEmpty()) return false
            lists().forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
            draw()
            if (placed()) return true
            // The vertical scroll may have disposed of some lists: the horizontal one takes them anew.
            lists().forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(300f, 0f) }
        }
        draw()
        return placed()
    }
}
