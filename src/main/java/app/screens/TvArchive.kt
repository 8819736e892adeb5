/*
 * Shows the catch-up programmes of a channel that is taken from a static field. A one-time effect
 * runs loadArchiveDays on the IO dispatcher and stores the grouped days in viewModel.history. The
 * screen shows a loader, a "no archive" message or the day rows. loadArchiveDays fetches the
 * channel's EPG and keeps ended "tv_archive" programmes, sorted by start and grouped under a
 * formatted day title. Tapping a programme marks it in archiveState, wraps it as "vod" content and
 * hands it to the player through VideoPlayerViewModel.pendingContent before navigating there.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channels.ConfigManager
import app.components.BackButton
import app.navigation.VideoPlayerDestination
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.util.JsonFields
import app.sbox.mobile.trezorx.viewmodel.TvArchiveViewModel
import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.TextColor
import app.theme.scaledSp
import app.ui.poster.ItemPresenterKt
import app.zenrera.loopReverseLottieLoader
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The TV archive of the channel in TvArchiveViewModel.emptyJson: its past programmes that can be
 * played again, one row per day, the newest day first.
 */
@Composable
fun TvArchive(
    navigator: DestinationsNavigator,
    viewModel: TvArchiveViewModel = hiltViewModel()
) {
    // This is read from a static field on every composition and is also the effect's key.
    val channel = TvArchiveViewModel.emptyJson
    if (viewModel.listState == null) {
        viewModel.listState = rememberLazyListState()
    }

    // The archive is loaded once per view model; enabled is cleared before the load starts.
    LaunchedEffect(channel) {
        // When enabled is already false the effect returns at once, and the history in the view
        // model is kept.
        if (!viewModel.enabled) {
            return@LaunchedEffect
        }
        // The gate is cleared before the IO suspension, so a relaunch during the load does not
        // start a second load.
        viewModel.enabled = false
        viewModel.loading.value = true
        val days = withContext(Dispatchers.IO) {
            loadArchiveDays(channel)
        }
        // History is cleared and refilled only after the load finishes, so the list never shows a
        // partial set of days.
        viewModel.history.clear()
        viewModel.history.addAll(days)
        viewModel.loading.value = false
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(onClick = { navigator.navigateUp() })
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = JsonFields.getString(channel, "name", ""),
                color = TextColor,
                fontSize = scaledSp(18),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The loader and the empty message exclude each other, but the LazyColumn below is
            // composed in every case and is simply empty while loading.
            if (viewModel.loading.value) {
                loopReverseLottieLoader(lottieFile = R.raw.loader)
            } else if (viewModel.history.size == 0) {
                Text(
                    text = stringResource(R.string.no_archive),
                    color = TextColor.copy(alpha = 0.3f),
                    fontSize = scaledSp(20),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = viewModel.listState!!
            ) {
                // Each day becomes one item, in history order, so the newest day comes first.
                for (day in viewModel.history) {
                    item {
                        ArchiveDay(navigator, viewModel, day)
                    }
                }
            }
        }
    }
}

/**
 * One archive day: its date and a row of its programmes. A programme plays from the archive in
 * the video player.
 */
@Composable
fun ArchiveDay(
    navigator: DestinationsNavigator,
    viewModel: TvArchiveViewModel,
    collection: JSONObject
) {
    // A missing "list" or one of the wrong type gives an empty row, so only the day title shows.
    val programmes = try {
        collection["list"] as ArrayList<JSONObject>
    } catch (e: Exception) {
        ArrayList()
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = JsonFields.getString(collection, "title", ""),
            modifier = Modifier.padding(start = 12.dp, top = 8.dp),
            color = TextColor,
            fontSize = scaledSp(14),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily
        )
        Spacer(modifier = Modifier.height(4.dp))
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            items(programmes.size) { index ->
                val programme = programmes[index]
                // ItemPresenter is a Java composable and takes the composer explicitly; the
                // programme's type "tv_archive" picks the archive card.
                ItemPresenterKt.ItemPresenter(
                    programme,
                    viewModel.archiveState.value == programme,
                    {
                        // The programme is marked before navigating, so its card stays highlighted
                        // on return. The check above uses ==, which for JSONObject compares
                        // identity.
                        viewModel.archiveState.value = programme
                        // The player resolves the timeshift url of a "tv_archive" programme.
                        val content = JSONObject()
                        // The programme goes inside a "vod" wrapper instead of being passed on its
                        // own.
                        content.put("type", "vod")
                        content.put("vod", programme)
                        // The content is handed over through a static field that the player screen
                        // reads.
                        VideoPlayerViewModel.pendingContent = content
                        navigator.navigate(VideoPlayerDestination.INSTANCE) {
                            launchSingleTop = true
                        }
                    },
                    currentComposer,
                    8,
                    0
                )
            }
        }
    }
}

/**
 * The channel's programmes that have ended and carry an archive url, grouped by the day they
 * started (device time zone): `{title: day, list: programmes}` in start order, the newest day
 * first.
 */
private fun loadArchiveDays(channel: JSONObject): ArrayList<JSONObject> {
    // This list is returned empty if the EPG fetch fails.
    val days = ArrayList<JSONObject>()
    val programmes = try {
        val config = ConfigManager.getInstance()
        // A null serverInfo, a failing fetchEpg or a "list" that is not an ArrayList all throw
        // inside this try and give an empty result.
        config.serverInfo!!.fetchEpg(config.getProfileInfo(), channel)["list"] as ArrayList<JSONObject>
    } catch (e: Exception) {
        return days
    }
    // The time is taken once, so every programme is compared against the same instant.
    val now = System.currentTimeMillis()
    // The format uses the default locale and the device time zone: weekday abbreviation, then
    // day/month/year.
    val dayFormat = SimpleDateFormat("EEE dd/MM/yyyy")
    val byDay = LinkedHashMap<String, ArrayList<JSONObject>>()
    // The programmes are sorted ascending by start, so each day's list is in start order. The
    // LinkedHashMap also keeps the days in ascending order.
    for (programme in programmes.sortedBy { JsonFields.getLong(it, "startUtcMs") }) {
        // Only programmes whose type is "tv_archive", in any letter case, are kept.
        if (!JsonFields.getString(programme, "type", "").equals("tv_archive", ignoreCase = true)) {
            continue
        }
        // Programmes that are still running or have not started are skipped; one ending exactly
        // now is kept.
        if (JsonFields.getLong(programme, "endUtcMs") > now) {
            continue
        }
        val day = dayFormat.format(Date(JsonFields.getLong(programme, "startUtcMs")))
        // getOrPut creates a day's list on that day's first programme.
        byDay.getOrPut(day) { ArrayList() }.add(programme)
    }
    for ((day, list) in byDay) {
        val collection = JSONObject()
        collection.put("title", day)
        collection.put("list", list)
        // Inserting at index 0 reverses the ascending day order. For example, days A, B, C become
        // [C, B, A].
        days.add(0, collection)
    }
    return days
}
