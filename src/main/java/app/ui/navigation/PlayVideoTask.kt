package app.ui.navigation

import app.sbox.mobile.trezorx.MainActivity
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import navigation.Navigator

class PlayVideoTask(
    private val navigator: Navigator
) {
    fun invokeSuspend() {
        // Both dialog callbacks go back, so either choice leaves the screen.
        MainActivity.showConfirmDialog(SboxApplication.context().getString(R.string.err_mag_not_playable), { navigator.goBack() }) { navigator.goBack() }
    }
}
