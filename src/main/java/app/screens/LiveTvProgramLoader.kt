/*
 * Fills the caller's Compose state holders with the current program's name, description and start
 * and end times, all read from the paging channel's info JSON. The name is filled from a chain of
 * fallbacks, and the description is filled from a localized default.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.sbox.mobile.trezorx.util.JsonFields
import app.sbox.mobile.trezorx.data.PagingChannel
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel

/**
 * The result is written only through the four MutableState arguments. Each call overwrites all of
 * them, so a caller's earlier values are replaced even when the JSON lacks the keys.
 */
fun LiveTvProgramLoader(
    pagingChannel: PagingChannel,
    viewModel: LiveTvPlayerViewModel,
    progName: MutableState<String>,
    progPlot: MutableState<String>,
    context: Context,
    progStartTime: MutableState<Long>,
    progEndTime: MutableState<Long>
) {
    // Falls back from title to name to label, then to the current channel's label
    var name = JsonFields.getString(pagingChannel.channelInfo.value, "title","")!!
    if (name.isEmpty()) {
        name = JsonFields.getString(pagingChannel.channelInfo.value, "name","")!!
    }
    if (name.isEmpty()) {
        name = JsonFields.getString(pagingChannel.channelInfo.value, "label","")!!
    }
    if (name.isEmpty()) {
        // This is the last resort. It reads the view model's current channel instead of the paging
        // channel, so the name can still be empty if that label is missing too.
        name = JsonFields.getString(viewModel.currentChannel.value, "label","")!!
    }
    progName.value = name
    // A missing desc key falls back to the localized no_information string.
    progPlot.value = JsonFields.getString(pagingChannel.channelInfo.value, "desc",context.getString(R.string.no_information))!!
    progStartTime.value = JsonFields.getLong(pagingChannel.channelInfo.value, "startUtcMs")
    progEndTime.value = JsonFields.getLong(pagingChannel.channelInfo.value, "endUtcMs")
}
