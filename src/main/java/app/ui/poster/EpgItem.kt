/*
 * Draws one programme-guide entry as a clickable rounded tile, between 80 and 190 dp wide and as
 * tall as its parent allows. The title is the first non-empty value among the "title", "name" and
 * "label" keys of the epg JSON, and the time line comes from its "startUtcMs" and "endUtcMs". The
 * pagingChannel decides two looks: its selectedEpg tints the background, and its currentProgram
 * colours the title. Alarm state is cached inside the epg object under "alramData" on first draw,
 * so later draws reuse the same object.
 */
package app.ui.poster

import android.text.format.DateUtils
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.manager.AlarmManager
import app.sbox.mobile.trezorx.viewmodel.LiveTvPlayerViewModel
import java.util.concurrent.TimeUnit
import app.sbox.mobile.trezorx.util.JsonFields
import app.theme.scaledSp
import app.sbox.mobile.trezorx.data.AlramData
import app.sbox.mobile.trezorx.data.PagingChannel
import org.json.JSONObject
import app.theme.AppFontFamily
import app.theme.HighlightColor
import app.theme.TextColor
import app.theme.SelectedColor

object EpgItem {

    @JvmStatic
    @Composable
    fun Draw(viewModel: LiveTvPlayerViewModel, epg: JSONObject, pagingChannel: PagingChannel, onclick: () -> Unit) {
        // isNull is true for both a missing key and JSON null, so each lookup yields "" in those
        // cases and ifEmpty moves to the next key. For example {"title": "", "name": "News"} gives
        // "News", and an entry with none of the three keys gets an empty title.
        val title = try {
            if (!epg.isNull("title")) epg.getString("title") else ""
        } catch (e: Exception) {
            ""
        }.ifEmpty {
            try {
                if (!epg.isNull("name")) epg.getString("name") else ""
            } catch (e: Exception) {
                ""
            }
        }.ifEmpty {
            try {
                if (!epg.isNull("label")) epg.getString("label") else ""
            } catch (e: Exception) {
                ""
            }
        }
        // These reads have no visible effect on the layout
        JsonFields.getLong(epg, "startUtcMs")
        JsonFields.getLong(epg, "endUtcMs")
        val unit = TimeUnit.HOURS
        unit.toMillis(1L)
        unit.toMillis(1L)
        JsonFields.getLong(epg, "startUtcMs")
        JsonFields.getLong(epg, "endUtcMs")

        // JSONObject does not override equals, so this is an identity check: only the very
        // instance held in selectedEpg is tinted, not an equal copy.
        val backgroundColor = if (pagingChannel.selectedEpg.value == epg) {
            SelectedColor.copy(alpha = 0.2f)
        } else {
            TextColor.copy(alpha = 0.1f)
        }
        // clip comes before background and clickable, so both the fill and the touch ripple get
        // the 8 dp rounded corners.
        Box(
            modifier = Modifier
                .widthIn(80.dp, 190.dp)
                .fillMaxHeight()
                .padding(horizontal = 2.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor)
                .clickable {
                    onclick()
                },
            contentAlignment = Alignment.TopCenter,
        ) {
            // DateUtils needs a Context to read the device's 12- or 24-hour setting.
            val context = LocalContext.current as Context
            // For example "20:00 – 21:00", in the device's time format.
            val timeRange = DateUtils.formatDateRange(
                context,
                JsonFields.getLong(epg, "startUtcMs"),
                JsonFields.getLong(epg, "endUtcMs"),
                DateUtils.FORMAT_SHOW_TIME,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                // Reading a missing "alramData" key throws JSONException, and a value of another
                // type throws ClassCastException. Either way a new AlramData is built, seeded from
                // AlarmManager.hasAlarm and stored back into epg, so the manager is asked only on
                // the first draw of each JSON instance.
                var alarmData = try {
                    epg["alramData"] as AlramData
                } catch (e: Exception) {
                    val alarmData = AlramData()
                    alarmData.state.value = AlarmManager.getInstance().hasAlarm(epg)
                    epg.put("alramData", alarmData)
                    alarmData
                }

                // state is observable, so changing it later shows or hides the icon
                // without rebuilding alarmData.
                if (alarmData.state.value) {
                    Spacer(modifier = Modifier.width(5.dp))
                    Icon(
                        rememberVectorPainter(Icons.Filled.Alarm),
                        "Alarm",
                        modifier = Modifier.size(20.dp),
                        tint = TextColor,
                    )
                }
                // Placed after the icon, fillMaxWidth takes only the width left in the row, and
                // End alignment pushes both texts to the tile's right edge.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End,
                ) {
                    // The time range is kept to one dimmed, small line and is cut with an ellipsis
                    // when the tile is at its narrowest.
                    Text(
                        timeRange,
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = TextColor.copy(alpha = 0.5f),
                        fontSize = scaledSp(9),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(1.dp))
                    // The programme that is currently on air gets the highlight color
                    val titleColor = try {
                        // The match is by equal start times. A missing "startUtcMs" on either side
                        // falls back to the plain colour.
                        if (epg.getLong("startUtcMs") == pagingChannel.currentProgram.value.getLong("startUtcMs")) {
                            HighlightColor
                        } else {
                            Color.White.copy(alpha = 0.9f)
                        }
                    } catch (e: Exception) {
                        Color.White.copy(alpha = 0.9f)
                    }
                    // The title may wrap to two lines before it is cut off.
                    Text(
                        title,
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = titleColor,
                        fontSize = scaledSp(11),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}
