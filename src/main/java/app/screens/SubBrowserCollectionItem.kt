/*
 * Collects the paging flow under a collection JSON object's "pagingData" key as lazy paging items
 * and passes them, with the collection, navigator and viewmodel, to renderItem.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.data.PagingContent
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

@Composable
fun LazyItemScope.SubBrowserCollectionItem(
    navigator: DestinationsNavigator,
    viewModel: SubBrowserViewModel,
    collection: JSONObject,
) {
    // Unlike HomeCollectionItem, this does not check for the key first, so a missing "pagingData"
    // key makes the lookup throw.
    val pagingContent = collection["pagingData"] as PagingContent
    val resultsFlow = pagingContent.pagingFlow.value as Flow<PagingData<JSONObject>>
    val items = resultsFlow.collectAsLazyPagingItems()
    renderItem(navigator, viewModel, collection, items)
}
