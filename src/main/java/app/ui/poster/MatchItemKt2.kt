/*
 * Renders one match as a fixed-height, full-width clickable row built from a loosely shaped JSON
 * object. Each field is read defensively, so a missing, null or mistyped value becomes an empty
 * string instead of an exception. From left to right the row shows a 16:9 poster with two team
 * icons laid over it, the title, a remark, the start time, and an "OnAir" label with an optional
 * alarm bell. The item object is also changed in place, because an AlramData instance is cached in
 * it under "alramData".
 */
@file:JvmName("MatchItemKt2")

package app.ui.poster

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.data.AlramData
import app.sbox.mobile.trezorx.manager.AlarmManager
import app.theme.AlarmTint
import app.theme.AppFontFamily
import app.theme.MatchTimeColor
import app.theme.HighlightColor
import app.theme.ShimmerBase
import app.theme.ShimmerHighlight
import app.theme.scaledSp
import app.sbox.mobile.trezorx.util.JsonFields
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * The caller passes selected, but nothing in the body reads it. Tapping anywhere on the row calls
 * onclick.
 */
@Composable
fun MatchItem(item: JSONObject, selected: Boolean, onclick: () -> Unit) {
    val configuration = LocalConfiguration.current
    // The width is the screen width minus 10dp, before the 4dp padding on each side. For example,
    // a 360dp screen gives a 350dp row with 342dp of content.
    Row(
        modifier = Modifier
            .width((configuration.screenWidthDp - 10f).dp)
            .height(60.dp)
            .padding(4.dp)
            .clip(RoundedCornerShape(8))
            .background(Color.White)
            .clickable { onclick() }
    ) {
        // The title is the first non-empty value among "title", "name" and "label". If all three
        // are empty, the title text is empty.
        var title = JsonFields.getString(item, "title", "")!!
        if (title.isEmpty()) {
            title = JsonFields.getString(item, "name", "")!!
        }
        if (title.isEmpty()) {
            title = JsonFields.getString(item, "label", "")!!
        }
        // The poster URL comes from "bgImg" and falls back to "icon". An empty model still goes to
        // GlideImage, and the failure slot then shows the bundled poster drawable.
        var imgUrl1 = JsonFields.getString(item, "bgImg", "")!!
        if (imgUrl1.isEmpty()) {
            imgUrl1 = JsonFields.getString(item, "icon", "")!!
        }
        // This box has no weight, so its width comes from the row height. With 60dp minus 8dp of
        // padding, the 52dp height gives a width of about 92.4dp at 16:9.
        Box(
            modifier = Modifier.aspectRatio(1.7777778f)
        ) {
            GlideImage(
                imageModel = imgUrl1,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                contentDescription = "Poster item",
                circularReveal = CircularReveal(duration = 1000),
                shimmerParams = ShimmerParams(
                    baseColor = ShimmerBase,
                    highlightColor = ShimmerHighlight.copy(alpha = 0.5f)
                ),
                previewPlaceholder = R.drawable.poster,
                failure = {
                    Image(
                        painter = painterResource(R.drawable.poster),
                        contentDescription = "Poster item",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            )
            // Two equal-weight halves sit over the poster, so each team icon is centred in its own
            // half.
            Row(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.fillMaxHeight(1f).weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is first read as team1.icon, which needs "team1" to be an object.
                    // When "team1" is a plain string, getJSONObject throws, the catch yields "",
                    // and the fallback below uses that string as the image model.
                    var t1 = try {
                        item.getJSONObject("team1").getString("icon")
                    } catch (e: Exception) {
                        ""
                    }
                    if (t1.isEmpty()) {
                        t1 = try {
                            if (item.isNull("team1")) "" else item.getString("team1")
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    // No icon is drawn when both lookups come back empty, and the half stays bare
                    // poster.
                    if (t1.isNotEmpty())
                        GlideImage(
                            imageModel = t1,
                            modifier = Modifier.width(30.dp).height(30.dp),
                            circularReveal = CircularReveal(duration = 1000),
                        )
                }
                Box(
                    modifier = Modifier.fillMaxHeight(1f).weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // team2 follows the same two-step lookup as team1.
                    var t2 = try {
                        item.getJSONObject("team2").getString("icon")
                    } catch (e: Exception) {
                        ""
                    }
                    if (t2.isEmpty()) {
                        t2 = try {
                            if (item.isNull("team2")) "" else item.getString("team2")
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    if (t2.isNotEmpty())
                        GlideImage(
                            imageModel = t2,
                            modifier = Modifier.width(30.dp).height(30.dp),
                            circularReveal = CircularReveal(duration = 1000),
                        )
                }
            }
        }
        // The title and remark boxes share the width left after the unweighted children are
        // measured, in a 2:1 ratio. The title gets two thirds of that space.
        Box(
            modifier = Modifier.fillMaxHeight(1f).padding(4.dp).weight(2f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                title,
                color = Color.Black,
                fontSize = scaledSp(11),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
        // Because of the isNull check, a JSON null shows as an empty remark and not as the text
        // "null". The result is trimmed before display.
        val remark = try {
            if (item.isNull("rem")) "" else item.getString("rem")
        } catch (e: Exception) {
            ""
        }.trim()
        Box(
            modifier = Modifier.fillMaxHeight(1f).padding(4.dp).weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = remark,
                color = Color.Black.copy(alpha = 0.7f),
                fontSize = scaledSp(10),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }

        // org.json getString turns a numeric value into text, so "startUtcMs" can hold either a
        // number or a numeric string. Anything that is not a long leaves the time text empty.
        val utcTime1 = try {
            if (item.isNull("startUtcMs")) "" else item.getString("startUtcMs")
        } catch (e: Exception) {
            ""
        }
        // timeDisplay1 stays 0 when there is no start time or it is not a number. The colour
        // check also needs timeDisplay to be non-empty, so 0 never counts as already started.
        var timeDisplay = ""
        var timeDisplay1 = 0L
        if (utcTime1.toLongOrNull() != null) {
            timeDisplay1 = utcTime1.toLong()
            // The pattern has a line break in it, so the date and the time of day show on separate
            // lines. SimpleDateFormat uses the device's default time zone and locale.
            timeDisplay = SimpleDateFormat("dd/MM/yyyy\nHH:mm").format(Date(timeDisplay1))
            // Only a future start gets a third line. It is a relative phrase with day resolution,
            // measured from the current time. A start time already in the past shows just the two
            // formatted lines.
            if (timeDisplay1 > Date().time)
                timeDisplay += "\n" + DateUtils.getRelativeTimeSpanString(timeDisplay1, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS)
        }
        Box(
            modifier = Modifier.fillMaxHeight(1f).padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                timeDisplay,
                color = MatchTimeColor,
                fontSize = scaledSp(10),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
            )
        }
        // highlighted once the start time has passed
        val color = if (timeDisplay.isNotEmpty() && timeDisplay1 < Date().time) HighlightColor else Color.White
        // Before the start time has passed, the label is white on the white row background. It
        // only stands out once it turns HighlightColor.
        Box(
            modifier = Modifier.fillMaxHeight(1f).padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "OnAir",
                color = color,
                fontSize = scaledSp(10),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
            )

            // Two cases lead to the catch: the key is missing, so get throws, or the value is not
            // an AlramData, so the cast fails. Either way a new instance is created and stored
            // back into item, and later recompositions of the same object find and reuse it.
            val alarm: AlramData = try {
                item.get("alramData") as AlramData
            } catch (e: Exception) {
                AlramData().also { item.put("alramData", it) }
            }
            // The alarm state is refreshed from AlarmManager on every composition, so the icon
            // follows the manager, not any earlier value held in alarm.state.
            alarm.state.value = AlarmManager.getInstance().hasAlarm(item)
            if (alarm.state.value) {
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = "Alarm",
                    modifier = Modifier.size(24.dp),
                    tint = AlarmTint,
                )
            }
        }
    }
}
