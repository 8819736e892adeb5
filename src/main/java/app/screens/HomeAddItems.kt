/*
 * Gives each item a fresh PagingContent under "pagingData", adds it to navigationEvents, then
 * calls getDirectory, in list order.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import app.sbox.mobile.trezorx.data.PagingContent
import org.json.JSONObject

suspend fun ArrayList<JSONObject>.HomeAddItems(viewModel: HomeViewModel) {
    forEach {
        it.put("pagingData", PagingContent())
        viewModel.navigationEvents.add(it)
        viewModel.getDirectory(it)
    }
}
