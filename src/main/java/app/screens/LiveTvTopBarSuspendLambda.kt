/*
 * Scrolls the viewmodel's list back to its first item, if one is set.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel

suspend fun LiveTvTopBarSuspendLambda(viewModel: LiveTvPlayerViewModel) {
    viewModel.scrollOffset?.scrollToItem(0)
}
