/*
 * Shows a collection JSON object as a paged section. The PagingContent under "pagingData" supplies
 * a flow of pages, which is collected as lazy paging items and passed, with the navigator and
 * viewmodel, to CollectionSection.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.data.PagingContent
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

@Composable
fun LazyItemScope.HomeCollectionItem(
    collection: JSONObject,
    navigator: DestinationsNavigator,
    viewModel: HomeViewModel
) {
    // An object without a "pagingData" key draws nothing.
    if (collection.has("pagingData")) {
        val pagingContent = collection["pagingData"] as PagingContent
        val resultsFlow = pagingContent.pagingFlow.value as Flow<PagingData<JSONObject>>
        val items = resultsFlow.collectAsLazyPagingItems()
        CollectionSection(navigator, viewModel, collection, items)
    }
}
