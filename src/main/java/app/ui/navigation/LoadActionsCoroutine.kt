/*
 * Builds the action buttons for a content details screen and appends them to seriesCollections.
 * Each action is a JSONObject with "type" set to "action", an "id" from
 * ContentDetailsViewModel.ActionType, and "data" holding an ActionData whose icon and localized
 * title describe the button. The isCocoa flag is checked first; only when it is false does the
 * content type string choose which actions apply. Entries are appended without clearing the list,
 * and for movies watch-now always comes before the favorite toggle.
 */
package app.ui.navigation

import addon.plugflix.BaseAddon
import app.channels.ConfigManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import app.sbox.mobile.trezorx.data.ActionData
import org.json.JSONObject

internal suspend fun ContentDetailsViewModel.loadActions(content: JSONObject, type: String){
    // Stays false when the key is missing or not a boolean, because getBoolean throws and the
    // exception is swallowed.
    var isCocoa = false
    try {
        isCocoa = content.getBoolean("isCocoa")
    } catch (e: Exception) {}
    // Cocoa content gets only watch-now, whatever its type.
    if (isCocoa) {
        val watchNow = JSONObject()
        watchNow.put("type", "action")
        val watchData = ActionData()
        watchData.icon.value = R.drawable.baseline_play_circle_outline_w
        watchData.title.value = SboxApplication.companion.appContext.getString(R.string.watch_now)
        watchNow.put("data", watchData)
        watchNow.put("id", ContentDetailsViewModel.ActionType.WatchNow)
        seriesCollections.add(watchNow)
    } else {
        when{
            // Matching ignores case, so "MOVIE" or "XtMovie" also land here; a type matching no
            // branch adds nothing at all.
            type.equals("xtMovie", true)||type.equals("movie", true)->{
                val watchNow = JSONObject()
                val watchData = ActionData()
                watchData.icon.value = R.drawable.baseline_play_circle_outline_w
                watchData.title.value = SboxApplication.companion.appContext.getString(R.string.watch_now)
                watchNow.put("data", watchData)
                watchNow.put("type", "action")
                watchNow.put("id", ContentDetailsViewModel.ActionType.WatchNow)
                seriesCollections.add(watchNow)
                // Favorite actions are offered only for content that does not carry an addon
                var favable = true
                try{
                    // The JSONObject lookup throws when "addon" is absent, and the cast throws
                    // when it is not a BaseAddon; either way favable stays true, so only a real
                    // BaseAddon suppresses the favorite entry.
                    content["addon"] as BaseAddon
                    favable = false
                }catch (e: Exception){
                }
                if(favable){
                    val fav = JSONObject()
                    fav.put("type", "action")
                    val favData = ActionData()
                    // The current favorite state picks the opposite action: not yet a favorite
                    // gives AddFav with a filled icon, already a favorite gives DeleteFav with an
                    // outline icon.
                    if(!ConfigManager.getInstance().isFavorite(content)) {
                        fav.put("id", ContentDetailsViewModel.ActionType.AddFav)
                        favData.icon.value = R.drawable.ic_baseline_favorite_w
                        favData.title.value = SboxApplication.companion.appContext.getString(R.string.add_fav)
                    }else {
                        fav.put("id", ContentDetailsViewModel.ActionType.DeleteFav)
                        favData.icon.value = R.drawable.ic_baseline_favorite_border_w
                        favData.title.value = SboxApplication.companion.appContext.getString(R.string.rm_fav)
                    }
                    fav.put("data", favData)
                    seriesCollections.add(fav)
                }
            }
            // Series and seasons get only the favorite toggle, never a watch-now entry.
            type.equals("xtSeries", true)||type.equals("season", true)->{
                // Favorite actions are offered only for content that does not carry an addon
                var favable = true
                try{
                    content["addon"] as BaseAddon
                    favable = false
                }catch (e: Exception){
                }
                if(favable){
                    val fav = JSONObject()
                    fav.put("type", "action")
                    val favData = ActionData()
                    if(!ConfigManager.getInstance().isFavorite(content)) {
                        fav.put("id", ContentDetailsViewModel.ActionType.AddFav)
                        favData.icon.value = R.drawable.ic_baseline_favorite_w
                        favData.title.value = SboxApplication.companion.appContext.getString(R.string.add_fav)
                    }else {
                        fav.put("id", ContentDetailsViewModel.ActionType.DeleteFav)
                        favData.icon.value = R.drawable.ic_baseline_favorite_border_w
                        favData.title.value = SboxApplication.companion.appContext.getString(R.string.rm_fav)
                    }
                    fav.put("data", favData)
                    seriesCollections.add(fav)
                }
            }
            // This type gets watch-now only, with no favorite toggle and no addon check.
            type.equals("19Vod", true)->{
                val watchNow = JSONObject()
                watchNow.put("type", "action")
                val watchData = ActionData()
                watchData.icon.value = R.drawable.baseline_play_circle_outline_w
                watchData.title.value = SboxApplication.companion.appContext.getString(R.string.watch_now)
                watchNow.put("data", watchData)
                watchNow.put("id", ContentDetailsViewModel.ActionType.WatchNow)
                seriesCollections.add(watchNow)
            }
        }
    }
}
