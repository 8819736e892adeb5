/*
 * Opens the profiles screen's popup by setting the view model's action, message, visibility flag
 * and completion callback; onClickYes is only stored, not called.
 */
package app.ui.navigation

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel

class ShowPopupTask(
    private val profilesViewModel: ProfilesViewModel,
    private val action: String,
    private val msg: String,
    private val onClickYes: () -> Unit
) {
    fun invokeSuspend() {
        profilesViewModel.lastAction = action
        profilesViewModel.errorMessage.value = msg
        profilesViewModel.isVisible.value = true
        profilesViewModel.onComplete = onClickYes
    }
}
