package app.sbox.mobile.trezorx.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject

/** The paged items of a row, kept in the row's JSON under "pagingData"; empty until loaded. */
class PagingContent {
    val pagingFlow: MutableState<Flow<PagingData<JSONObject>>> = mutableStateOf(flowOf(PagingData.empty()))
}
