/*
 * Composable list item that shows one search result collection as a row of paged results,
 * collecting the collection's current paging flow and handing the lazy items to SearchResultRow.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.data.PagingContent
import org.json.JSONObject

class SearchResultsItem(private val collection: JSONObject, private val navigator: DestinationsNavigator, private val viewModel: SearchViewModel) {
    @androidx.compose.runtime.Composable
    fun invoke(scope: LazyItemScope) {
        // A missing or non-PagingContent value gets a new instance stored on the collection, so
        // later recompositions reuse it.
        val pagingData = try {
            collection.get("pagingData") as PagingContent
        } catch (ignored: Exception) {
            val pagingData = PagingContent()
            collection.put("pagingData", pagingData)
            pagingData
        }
        val lazyPagingItems = pagingData.pagingFlow.value.collectAsLazyPagingItems()
        SearchResultRow(navigator, viewModel, collection, lazyPagingItems)
    }
}
