/*
 * Routes a clicked search item by its type field to one of three outcomes: toggling an alarm for a
 * future event, opening the video player, or opening content details. The target screen reads its
 * data from a static field (VideoPlayerViewModel.pendingContent or
 * ContentDetailsViewModel.emptyJson). That field is set just before navigate, so it must be
 * written first.
 */
package app.screens

import app.sbox.mobile.trezorx.viewmodel.SearchViewModel

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click lambda is expected,
 * bound to the one item it was built with.
 */
class ItemClickHandler(
    private val viewModel: SearchViewModel,
    private val navigator: com.ramcosta.composedestinations.navigation.DestinationsNavigator,
    private val item: org.json.JSONObject
) : () -> Unit {

    override fun invoke() {
        val type = try { 
            if (!item.isNull("type")) item.getString("type") else "" 
        } catch (ignore: Exception) { "" }
        
        // Lowercasing with Locale.ROOT makes "EVENT" and "Event" match the same branch whatever
        // the device locale is; a missing or empty type falls to else.
        when (type.lowercase(java.util.Locale.ROOT)) {
            "cocoaevt", "live" -> {
                // No action for live types
            }
            "event" -> {
                // Only a non-zero start later than now takes the alarm path. For example,
                // startUtcMs 2000 with now 1000 toggles the alarm and returns, while 0 or a past
                // start falls through to playback. Any exception in this block also falls through
                // to playback.
                try {
                    val now = System.currentTimeMillis()
                    val startUtcMs = try { item.getLong("startUtcMs") } catch (ignore: Exception) { 0L }
                    if (startUtcMs != 0L && now < startUtcMs) {
                        if (app.sbox.mobile.trezorx.manager.AlarmManager.getInstance().hasAlarm(item)) {
                            app.sbox.mobile.trezorx.manager.AlarmManager.getInstance().cancelAlarm(item)
                        } else {
                            app.sbox.mobile.trezorx.manager.AlarmManager.getInstance().scheduleAlarm(item)
                        }
                        // An alramData object already on the item is reused; otherwise a new one
                        // is created and stored, so later clicks update the same instance.
                        val alramData = try {
                            item["alramData"] as app.sbox.mobile.trezorx.data.AlramData
                        } catch (ignore: Exception) {
                            app.sbox.mobile.trezorx.data.AlramData().also { item.put("alramData", it) }
                        }
                        // Calls hasAlarm again after the cancel or schedule call, so state
                        // reflects the toggled result.
                        alramData.state.value = app.sbox.mobile.trezorx.manager.AlarmManager.getInstance().hasAlarm(item)
                        return
                    }
                } catch (ignore: Exception) {}

                // The player expects a wrapper with type "vod" and the item under the "vod" key,
                // even for event items.
                val resultDetailsJson = org.json.JSONObject()
                resultDetailsJson.put("type", "vod")
                resultDetailsJson.put("vod", item)
                app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel.pendingContent = resultDetailsJson
                navigator.navigate(app.navigation.VideoPlayerDestination.INSTANCE, false, app.ui.navigation.NavigateSingleTopTwo.INSTANCE)
            }
            "19itv", "webcast" -> {
                val resultDetailsJson = org.json.JSONObject()
                resultDetailsJson.put("type", "vod")
                resultDetailsJson.put("vod", item)
                app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel.pendingContent = resultDetailsJson
                navigator.navigate(app.navigation.VideoPlayerDestination.INSTANCE, false, app.ui.navigation.NavigateSingleTopOne.INSTANCE)
            }
            else -> {
                if (item.has("addon")) {
                    try {
                        // A cast failure, a false isContentReady or an exception all fall through
                        // to the playback path below.
                        val addon = item["addon"] as addon.plugflix.BaseAddon
                        if (addon.isContentReady(item)) {
                            // The addon is put back by reference because the toString round trip
                            // turns it into a plain string rather than the BaseAddon object.
                            val addonItem = org.json.JSONObject(item.toString())
                            try { if (item.has("addon")) addonItem.put("addon", item["addon"]) } catch (ignore: Exception) {}
                            app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel.emptyJson = addonItem
                            navigator.navigate(app.navigation.ContentDetailsDestination.INSTANCE, false, app.ui.navigation.NavigateSingleTopThree.INSTANCE)
                            return
                        }
                    } catch (ignore: Exception) {}
                    
                    val addonItem = org.json.JSONObject(item.toString())
                    try { if (item.has("addon")) addonItem.put("addon", item["addon"]) } catch (ignore: Exception) {}
                    val resultDetailsJson = org.json.JSONObject()
                    resultDetailsJson.put("type", "vod")
                    resultDetailsJson.put("vod", addonItem)
                    app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel.pendingContent = resultDetailsJson
                    navigator.navigate(app.navigation.VideoPlayerDestination.INSTANCE, false, app.ui.navigation.NavigateSingleTopFour.INSTANCE)
                } else {
                    app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel.emptyJson = item
                    navigator.navigate(app.navigation.ContentDetailsDestination.INSTANCE, false, app.ui.navigation.NavigateSingleTopFive.INSTANCE)
                }
            }
        }
    }
}
