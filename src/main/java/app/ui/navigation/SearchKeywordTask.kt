package app.ui.navigation

import app.sbox.mobile.trezorx.data.PagingContent
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel

class SearchKeywordTask(
    private val searchViewModel: SearchViewModel
) {
    fun invokeSuspend() {
        // Every group is re-queried with the current filter. A group without a PagingContent
        // "pagingData" throws.
        for (item in searchViewModel.results) {
            val itemsState = item["pagingData"] as PagingContent
            itemsState.pagingFlow.value = searchViewModel.repository.search(item, searchViewModel.filter.value)
        }
    }
}
