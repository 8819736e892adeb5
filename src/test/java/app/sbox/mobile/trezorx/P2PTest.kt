package app.sbox.mobile.trezorx

import androidx.compose.ui.graphics.Color
import app.channels.PlayerManager
import com.google.android.exoplayer2.Player
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import p2p.P2PDataSource
import java.net.InetAddress
import java.net.ServerSocket

/** P2P (rnet://) streams: the player's peer client (goblinNative stand-in) against the stub peer. */
@RunWith(RobolectricTestRunner::class)
class P2PTest {
    private lateinit var app: AppDriver
    private val manager get() = PlayerManager.getInstance()

    @Before
    fun start() {
        app = AppDriver.start()
    }

    @After
    fun stop() {
        PlayerManager.releasePlayer(manager)
        app.idle()
    }

    /** Plays an item as the player screen does (PlaySourceResolver: createPlayer, then loadContents). */
    private fun play(url: String) {
        manager.createPlayer(true, object : Player.Listener {})
        manager.loadContents(JSONObject().put("name", "Peer Arena").put("url", url))
    }

    @Test
    fun rnetItemPlaysThePeersStream() {
        play("rnet://127.0.0.1:${app.server.peerPort()}?key=stubkey&protocol=udp")
        assertTrue(manager.isRnetConnected.value)
        assertTrue(manager.statusMessage.value, app.waitUntil { manager.statusMessage.value.startsWith("Connected to peer (stub-peer at 127.0.0.1:") })
        assertEquals(Color.Green, manager.statusColor.value)
        val source = manager.peerClient as P2PDataSource
        assertTrue("the player read the peer's bytes", app.waitUntil { !source.firstData })
        assertTrue(app.waitForPlayback())
        // the peer client's statistics (Rx rate and average) reach the debug panel
        assertTrue(manager.detailText.value, app.waitUntil { Regex("Rx: \\d+\\.\\d+ \\(avg: [1-9]").containsMatchIn(manager.detailText.value) })
        // Letting the player go releases the peer client, its native side included.
        PlayerManager.releasePlayer(manager)
        assertNull(source.client.get())
    }

    @Test
    fun missingPeerReportsConnectionFailure() {
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        play("rnet://127.0.0.1:$port?key=stubkey&protocol=udp")
        assertTrue(manager.statusMessage.value, app.waitUntil { manager.statusMessage.value == "Connecting to peer (127.0.0.1:$port)... Failed!!" })
        assertEquals(Color.Red, manager.statusColor.value)
    }
}
