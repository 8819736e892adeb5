package app.sbox.mobile.trezorx.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import paging.EpgSource
import paging.PAGE_SIZE

/**
 * Programme guides of the live channels.
 */
class LiveTvRepository {

    /** The upcoming programmes of channel (one page, from the EPG cache or the server). */
    fun getEpgs(channel: JSONObject): Flow<PagingData<JSONObject>> {
        return Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            EpgSource(channel)
        }.flow
    }
}
