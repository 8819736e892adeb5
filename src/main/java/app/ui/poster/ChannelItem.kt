/*
 * Draws one live TV channel row from a channel JSONObject and keeps that row's state inside the
 * JSON objects themselves. ChannelItem reads or creates a PagingChannel under "pagingChannel",
 * runs LoadEpgsTask in an effect keyed on the channel, and collects the guide as paging items. It
 * then picks the programme on air by comparing each loaded entry's startUtcMs and endUtcMs with
 * the view model's lastActivityTime. The guide entries write selectedEpg and alarm state back onto
 * the shared PagingChannel and the epg objects.
 */
package app.ui.poster

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.sbox.mobile.trezorx.data.AlramData
import app.sbox.mobile.trezorx.data.PagingChannel
import app.sbox.mobile.trezorx.manager.AlarmManager
import app.sbox.mobile.trezorx.util.JsonFields
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel
import app.theme.AppFontFamily
import app.theme.SelectedColor
import app.theme.TextColor
import app.theme.scaledSp
import app.ui.navigation.LoadEpgsTask
import com.skydoves.landscapist.glide.GlideImage
import org.json.JSONObject

/**
 * One row of the live TV channel list: logo, name and the programme on air, the channel's
 * programme guide below, and an archive button for channels with a TV archive. A tap on the row
 * calls [onSelect], the archive button [onInfo].
 */
@Composable
fun ChannelItem(
    viewModel: LiveTvPlayerViewModel,
    channel: JSONObject,
    onInfo: () -> Unit,
    onSelect: () -> Unit
) {
    // The PagingChannel is kept inside the channel JSON, so the loaded guide survives scrolling.
    val pagingChannel: PagingChannel = try {
        // The cast fails either when the key is absent (JSONObject.get throws) or when it holds
        // another type, and both cases fall to the catch.
        channel["pagingChannel"] as PagingChannel
    } catch (e: Exception) {
        // Putting the new instance back makes later compositions of this row find the same
        // PagingChannel instead of creating a fresh one each time.
        PagingChannel().also { channel.put("pagingChannel", it) }
    }
    // Keyed on the channel object, so the task restarts only when the row is handed a different
    // JSONObject, not on every recomposition.
    LaunchedEffect(channel) {
        LoadEpgsTask(channel, viewModel).invokeSuspend()
    }
    // Reading epgs.value during composition means a new flow stored there recomposes the row and
    // is collected in place of the old one.
    val epgs = pagingChannel.epgs.value.collectAsLazyPagingItems()

    // The programme on air is the loaded one whose time range holds the current time; it is
    // looked up again every second through the screen's clock.
    LaunchedEffect(epgs.itemCount, viewModel.lastActivityTime.value) {
        val now = viewModel.lastActivityTime.value
        for (index in 0 until epgs.itemCount) {
            // peek reads an item without counting as an access, so this scan does not make paging
            // load more pages; null placeholders are skipped.
            val epg = epgs.peek(index) ?: continue
            // The range is half-open and the first match wins. With now = 1000, a programme ending
            // at 1000 is skipped and one starting at 1000 is chosen. If nothing matches,
            // currentProgram keeps its previous value.
            if (JsonFields.getLong(epg, "startUtcMs") <= now && now < JsonFields.getLong(epg, "endUtcMs")) {
                pagingChannel.currentProgram.value = epg
                break
            }
        }
    }

    val name = JsonFields.getString(channel, "name", "")
    val programTitle = JsonFields.getString(pagingChannel.currentProgram.value, "title", "")
    // JSONObject does not override equals, so only the instance held in currentChannel is marked.
    val backgroundColor = if (viewModel.currentChannel.value == channel) {
        // The selected row gets the selected colour at 20% opacity; every other row stays
        // transparent.
        SelectedColor.copy(alpha = 0.2f)
    } else {
        Color.Transparent
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable { onSelect() }
            .padding(4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GlideImage(
                imageModel = JsonFields.getString(channel, "icon", ""),
                modifier = Modifier
                    .width(60.dp)
                    .height(35.dp),
                contentScale = ContentScale.Fit,
                contentDescription = "Channel Logo"
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The weight gives the text column the width left after the logo and the archive
            // button, so long names are ellipsized rather than pushing the button out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = TextColor,
                    fontSize = scaledSp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = programTitle,
                    color = TextColor.copy(alpha = 0.6f),
                    fontSize = scaledSp(11),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (JsonFields.getBoolean(channel, "hasArchive", false)) {
                IconButton(onClick = { onInfo() }) {
                    Icon(
                        Icons.Filled.History,
                        contentDescription = "TV Archive",
                        modifier = Modifier.size(24.dp),
                        tint = TextColor
                    )
                }
            }
        }
        // The guide strip appears only once at least one entry is loaded, and its height is fixed
        // at 48dp.
        if (epgs.itemCount > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            LazyRow(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)) {
                // Indexing with epgs[index] here, unlike peek above, counts as an access, so
                // paging can load further pages as the strip scrolls. Null placeholders draw
                // nothing.
                items(epgs.itemCount) { index ->
                    val epg = epgs[index]
                    if (epg != null) {
                        EpgItem.Draw(viewModel, epg, pagingChannel) {
                            pagingChannel.selectedEpg.value = epg
                            // A programme that has not started toggles its alarm; one on air
                            // switches to the channel.
                            if (System.currentTimeMillis() < JsonFields.getLong(epg, "startUtcMs")) {
                                // hasAlarm is asked twice: first to choose cancel or schedule,
                                // then after the toggle to publish the resulting state.
                                if (AlarmManager.getInstance().hasAlarm(epg)) {
                                    AlarmManager.getInstance().cancelAlarm(epg)
                                } else {
                                    AlarmManager.getInstance().scheduleAlarm(epg)
                                }
                                val alarmData = try {
                                    // Uses the same get-or-create pattern as pagingChannel, so the
                                    // alarm state lives on the epg object itself.
                                    epg["alramData"] as AlramData
                                } catch (e: Exception) {
                                    AlramData().also { epg.put("alramData", it) }
                                }
                                alarmData.state.value = AlarmManager.getInstance().hasAlarm(epg)
                            } else {
                                // Uses System.currentTimeMillis rather than lastActivityTime. Any
                                // programme whose start has passed, ended ones included, selects
                                // the channel.
                                onSelect()
                            }
                        }
                    }
                }
            }
        }
    }
}
