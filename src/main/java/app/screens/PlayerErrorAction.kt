package app.screens

import android.content.Context
import app.channels.PlayerManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel

class PlayerErrorAction(private val viewModel: LiveTvPlayerViewModel, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        try {
            PlayerManager.releasePlayer(PlayerManager.getInstance())
            // Released inside the error callback, the player drops its IDLE event, so buffering
            // ends here; else the landscape loader keeps spinning over the error.
            PlayerManager.getInstance().isBuffering.value = false
            // A null playerView throws here after the release, and the catch swallows it, so the
            // player is still freed.
            viewModel.playerView!!.setCustomErrorMessage( context.getString(R.string.err_msg_play_fail))
        } catch (ignored: Exception) {
        }
    }
}
