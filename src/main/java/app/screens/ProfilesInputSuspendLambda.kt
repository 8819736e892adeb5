package app.screens

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel

suspend fun ProfilesInputSuspendLambda(
    viewModel: ProfilesViewModel,
) {
    // Moves the focus to the code field, which holds the queue's focus requester.
    viewModel.queue.requestFocus()
}
