package app.sbox.mobile.trezorx.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject

/** The live TV state of a channel, kept in the channel's JSON under "pagingChannel". */
class PagingChannel {
    /** The programme on air now. */
    val currentProgram: MutableState<JSONObject> = mutableStateOf(JSONObject())

    /** The programme info shown for the channel. */
    val channelInfo: MutableState<JSONObject> = mutableStateOf(JSONObject())

    /** The channel's EPG, paged; empty until loaded. */
    val epgs: MutableState<Flow<PagingData<JSONObject>>> = mutableStateOf(flowOf(PagingData.empty()))

    /** The EPG entry picked in the list (compared by instance), null when none is. */
    val selectedEpg: MutableState<JSONObject?> = mutableStateOf(null)
}
