/*
 * Shows the err_mag_not_playable message in a confirm dialog; both callbacks call navigateUp(), so
 * either answer leaves the current screen.
 */
package app.ui.navigation

import app.sbox.mobile.trezorx.MainActivity
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class PlayVideoTask(
    private val navigator: DestinationsNavigator
) {
    fun invokeSuspend() {
        MainActivity.companion.showConfirmDialog(SboxApplication.companion.appContext.getString(R.string.err_mag_not_playable), { navigator.navigateUp() }) { navigator.navigateUp() }
    }
}
