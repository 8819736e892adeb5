/*
 * Releases the shared player and then clears isFullscreen; if release throws, the error is
 * swallowed and the flag stays unchanged.
 */
package app.ui.navigation

import app.channels.PlayerManager
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel

internal suspend fun ContentDetailsViewModel.loadMediaInfo(){
    try {
        PlayerManager.releasePlayer(PlayerManager.getInstance())
        isFullscreen.value = false
    } catch (e: Exception) {}
}
