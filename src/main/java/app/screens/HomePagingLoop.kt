/*
 * Walks an addon's pages starting at nextUrl. Each page is fetched on the IO dispatcher, and its
 * nextPage value overwrites nextUrl, which the caller shares. Its "list" items then go to
 * HomeAddNextPageItems on the main dispatcher.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import addon.plugflix.BaseAddon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

// Keeps fetching pages while the last response announced a next page
suspend fun CoroutineScope.HomePagingLoop(nextUrl: Ref.ObjectRef<String>, addon: BaseAddon, url: String, viewModel: HomeViewModel) {
    // An empty URL on entry means no page is fetched at all.
    if (nextUrl.element.isNotEmpty()) {
        do {
            val res: JSONObject = async(Dispatchers.IO) {
                addon.HomeFetchAddonPage(nextUrl.element)
            }.await()

            if (res.has("nextPage") && !res.isNull("nextPage")) {
                try {
                    // Any non-null value becomes the next URL through toString, so a number 2
                    // gives "2", and an empty string ends the loop.
                    val next = res["nextPage"].toString()
                    nextUrl.element = next
                } catch (_: Exception) {
                    nextUrl.element = ""
                }
            } else {
                // A reply without a nextPage value is the last page.
                nextUrl.element = ""
            }

            val next = try {
                // If "list" is absent or is not an ArrayList, the page adds nothing.
                res["list"] as ArrayList<JSONObject>
            } catch (_: Exception) {
                arrayListOf()
            }

            // Not awaited, so the next page's fetch can start while these items are still being
            // added.
            launch(Dispatchers.Main) {
                next.HomeAddNextPageItems(viewModel)
            }
        } while (nextUrl.element.isNotEmpty())
    }
}
