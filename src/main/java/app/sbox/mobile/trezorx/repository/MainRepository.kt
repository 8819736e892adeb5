package app.sbox.mobile.trezorx.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import paging.DirectorySource
import paging.PAGE_SIZE

/**
 * Paged directory contents for the home, sub-browser and search screens.
 */
class MainRepository {

    /** The items of a directory (a row, folder or menu entry), page by page. */
    fun getDirectoryFlow(item: JSONObject): Flow<PagingData<JSONObject>> {
        return Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            DirectorySource(item)
        }.flow
    }

    /** The results of one search row (type "search") for keyword, page by page. */
    fun search(item: JSONObject, keyword: String): Flow<PagingData<JSONObject>> {
        return Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            DirectorySource(item, keyword)
        }.flow
    }
}
