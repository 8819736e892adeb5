package app.screens

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel

suspend fun ProfilesInputSuspendLambda(
    viewModel: ProfilesViewModel,
) {
    // Suspends the caller's coroutine until process returns.
    viewModel.queue.process()
}
