/*
 * Fetches the EPG list for one channel from the live TV repository into the channel's stored
 * PagingChannel; any exception leaves the previous value unchanged.
 */
package app.ui.navigation

import app.sbox.mobile.trezorx.data.PagingChannel
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel
import org.json.JSONObject

class LoadEpgsTask(
    private val channel: JSONObject,
    private val liveTvPlayerViewModel: LiveTvPlayerViewModel
) {
    fun invokeSuspend() {
        try {
            (channel["pagingChannel"] as PagingChannel).epgs.value = liveTvPlayerViewModel.repository.getEpgs(channel)
        } catch (ex: Exception) {
        }
    }
}
