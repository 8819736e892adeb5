/*
 * Callable that plays whatever the view model's current channel value holds.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel

class ChannelApplyAction(private val viewModel: LiveTvPlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.play(viewModel.currentChannel.value)
    }
}
