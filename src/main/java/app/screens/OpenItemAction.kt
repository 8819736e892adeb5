/*
 * Callable that opens a JSON item either in the sub-browser screen or in place, chosen by the
 * item's useSubBrowser flag. The sub-browser path stores a copy in a static field on
 * SubBrowserViewModel, then navigates. The other path sets the home view model's content state.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel
import addon.plugflix.BaseAddon
import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.SubBrowserDestination
import org.json.JSONObject

class OpenItemAction(private val item: JSONObject, private val navigator: DestinationsNavigator, private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        // A missing or non-boolean flag opens the item in place
        var useSubBrowser = false
        try {
            useSubBrowser = item.getBoolean("useSubBrowser")
        } catch (ignored: Exception) {
        }
        if (useSubBrowser) {
            // The text round trip would not keep the addon as a BaseAddon, so it is put back from
            // the original. A missing or other-typed addon leaves the copy as it is.
            val itemClone = JSONObject(item.toString())
            try {
                itemClone.put("addon", item.get("addon") as BaseAddon)
            } catch (ignored: Exception) {
            }
            SubBrowserViewModel.placeholderContent = itemClone
            navigator.navigate(
                SubBrowserDestination.INSTANCE,
                false,
                PopUpToNavOptions.INSTANCE as NavOptionsBuilder.() -> Unit
            )
        } else {
            viewModel.resetPending = true
            viewModel.contentState.value = item
        }
    }
}
