/*
 * Renders one match as a 16:9 poster card with a title line below it, reading every value it shows
 * from a loosely structured JSONObject. Most fields are looked up through a chain of alternative
 * keys, and a missing or unreadable value hides its layer instead of failing. The image box stacks
 * its children in order, so each later layer draws over the earlier ones: background image, team
 * icons, remark text, time and status badges, then the alarm icon. The card also writes to the
 * item it is given, storing an AlramData object under "alramData" the first time and refreshing
 * its state from AlarmManager on every composition.
 */
package app.ui.poster

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.manager.AlarmManager
import app.sbox.mobile.trezorx.data.AlramData
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import app.sbox.mobile.trezorx.util.JsonFields
import org.json.JSONObject
import app.theme.AppFontFamily
import app.theme.TextColor
import app.theme.BadgeColor
import app.theme.LiveBadgeColor
import app.theme.ShimmerBase
import app.theme.UpcomingBadgeColor
import app.theme.scaledSp
import java.text.SimpleDateFormat
import java.util.Date
import app.theme.PosterWidth

/**
 * Poster-style card for a match item.
 */
@Composable
fun matchItem(item: JSONObject, selected: Boolean, onclick: () -> Unit) {
    // Tìm title/image
    var title = JsonFields.getString(item, "title", "")!!
    // The title comes from the first non-empty value among "title", "name" and "label", each read
    // with an empty default; for example {"name":"A vs B"} yields "A vs B", and an item with none
    // of these keys shows an empty title.
    if (title.isEmpty()) title = JsonFields.getString(item, "name", "")!!
    if (title.isEmpty()) title = JsonFields.getString(item, "label", "")!!

    // The background image URL falls back from "bgImg" to "icon" in the same way.
    var img = JsonFields.getString(item, "bgImg", "")!!
    if (img.isEmpty()) img = JsonFields.getString(item, "icon", "")!!

    // The outer Box centres the fixed-width column of poster and title.
    Box(contentAlignment = Alignment.Center) {
        Column(
            Modifier
                .width(PosterWidth)
                .wrapContentHeight()
                .padding(4.dp)
        ) {
            // The poster area is 16:9 at PosterWidth minus the 4.dp padding on each side. Children
            // of this Box have the default top-start alignment unless they set their own, so the
            // later overlays fill or anchor within this area.
            Box(Modifier.aspectRatio(16f / 9f)) {
                // -1 means no bundled drawable; any other value is passed to Glide as the image
                // model.
                val drawableResId = JsonFields.getInt(item, "iconResId", -1)
                // A valid resource id takes precedence over the image url
                val imageModel: Any = if (drawableResId != -1) drawableResId else img

                // The tap handler is attached to this image only; the title text under the poster
                // does not react to taps.
                GlideImage(
                    imageModel = imageModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(TextColor.copy(alpha = 0.1f))
                        .clickable { onclick() },
                    contentScale = ContentScale.Crop,
                    contentDescription = "Poster item",
                    circularReveal = CircularReveal(1000),
                    shimmerParams = ShimmerParams(
                        baseColor = ShimmerBase,
                        highlightColor = TextColor.copy(alpha = 0.5f)
                    ),
                    previewPlaceholder = R.drawable.poster,
                    failure = {
                        if (drawableResId != -1) {
                            // If Glide fails while a drawable id is set, the same resource is
                            // drawn directly with painterResource, clipped to the same rounded
                            // corners.
                            Image(
                                painterResource(drawableResId),
                                "no image",
                                Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // With no drawable id, a failed URL load shows the bundled poster
                            // drawable inside a light grey 1.dp rounded border.
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painterResource(R.drawable.poster),
                                    "no image",
                                    Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                )

                // Lấy team icons
                Row(Modifier.fillMaxSize()) {
                    // The two equal-weight halves centre the team icons at one quarter and three
                    // quarters of the poster width.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // "team1" is first read as an object with an "icon" field. If it is not an
                        // object, getJSONObject throws and the catch gives "". The next line then
                        // reads "team1" itself as a string, and isNull treats both a missing key
                        // and JSON null as absent.
                        var t1 = try { item.getJSONObject("team1").getString("icon") } catch (_:Exception){ "" }
                        if (t1.isEmpty()) t1 = try { if (!item.isNull("team1")) item.getString("team1") else "" } catch (_: Exception) { "" }
                        // An empty result after both attempts leaves this half of the row blank.
                        if (t1.isNotEmpty()) {
                            GlideImage(
                                imageModel = t1,
                                modifier = Modifier
                                    .width(40.dp)
                                    .height(40.dp),
                                circularReveal = CircularReveal(1000)
                            )
                        }
                    }

                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The second team follows the same two-step lookup on "team2".
                        var t2 = try { item.getJSONObject("team2").getString("icon") } catch (_:Exception){ "" }
                        if (t2.isEmpty()) t2 = try { if (!item.isNull("team2")) item.getString("team2") else "" } catch (_: Exception) { "" }
                        if (t2.isNotEmpty()) {
                            GlideImage(
                                imageModel = t2,
                                modifier = Modifier
                                    .width(40.dp)
                                    .height(40.dp),
                                circularReveal = CircularReveal(1000)
                            )
                        }
                    }
                }

                // Lấy remark
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The remark text is "rem", or "event_league" when "rem" is missing, null or
                    // blank. Both are trimmed, so a value of "   " counts as empty and falls
                    // through to the league name.
                    var rem = try { if (!item.isNull("rem")) item.getString("rem") else "" } catch (_: Exception) { "" }
                    rem = rem.trim()
                    if (rem.isEmpty()) { rem = try { if (!item.isNull("event_league")) item.getString("event_league") else "" } catch (_: Exception) { "" }; rem = rem.trim() }
                    // When neither key has text, no remark overlay is composed.
                    if (rem.isNotEmpty()) {
                        Box(
                            Modifier
                                .wrapContentSize()
                                .clip(RoundedCornerShape(8.dp))
                        ) {
                            // The single-line bold text has a black shadow offset by 2 px so it
                            // stays legible over a bright poster image.
                            Text(
                                rem,
                                Modifier.padding(3.dp),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = TextStyle(
                                    color = TextColor,
                                    fontSize = scaledSp(11),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily,
                                    shadow = Shadow(Color.Black, Offset(2.0f, 2.0f), 4.0f)
                                )
                            )
                        }
                    }
                }

                // Lấy time
                val startUtcMs = try { if (!item.isNull("startUtcMs")) item.getString("startUtcMs") else "" } catch (_: Exception) { "" }
                // startUtcMs is held as a string of decimal epoch milliseconds; a value that does
                // not parse shows no time badge.
                val ms = startUtcMs.toLongOrNull()
                // The time and status badges appear only when "startUtcMs" parses as a Long. An
                // empty string from a missing key gives null here.
                if (ms != null) {
                    // The instant is formatted in the device's default time zone. For example, ms
                    // = 0 on a device set to UTC gives "00:00 | 01/01/1970".
                    val timeText = SimpleDateFormat("HH:mm | dd/MM/yyyy").format(Date(ms))
                    // This Box sets no alignment of its own and is not size-filling, so the time
                    // badge sits at the top-left of the poster.
                    Box(
                        Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The badge background is applied after the clip on the outer Box, so it
                        // takes the 5.dp rounded corners.
                        Box(Modifier.background(BadgeColor), contentAlignment = Alignment.Center) {
                            Text(
                                timeText,
                                Modifier.padding(4.dp),
                                color = TextColor,
                                fontSize = scaledSp(10),
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily,
                                textAlign = TextAlign.Start,
                                maxLines = 1
                            )
                        }
                    }

                    // Already started: live badge, otherwise upcoming badge
                    if (ms < Date().time) {
                        // Live versus upcoming is decided against the clock at composition time. A
                        // start time one minute ahead shows "upcoming" until the card is composed
                        // again after that minute has passed.
                        Box(
                            Modifier
                                .fillMaxSize()
                                .padding(10.dp),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // The live badge pairs a 14.dp icon with the localized live string,
                            // pinned to the bottom-end corner inside 10.dp of padding.
                            Row(
                                Modifier
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(LiveBadgeColor)
                                    .padding(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Filled.Checklist, "Checklist", Modifier.size(14.dp), tint = TextColor)
                                Spacer(Modifier.width(2.dp))
                                Text(
                                    stringResource(R.string.live),
                                    color = TextColor,
                                    fontSize = scaledSp(12),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily,
                                    textAlign = TextAlign.Start,
                                    maxLines = 1
                                )
                            }
                        }
                    } else {
                        // The upcoming badge takes the same bottom-end position as the live badge,
                        // so exactly one of them appears for a parsed time.
                        Box(
                            Modifier
                                .fillMaxSize()
                                .padding(10.dp),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // The background is applied after the clip, so the upcoming badge also
                            // gets 5.dp rounded corners.
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(UpcomingBadgeColor),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.upcoming),
                                    Modifier.padding(4.dp),
                                    color = TextColor,
                                    fontSize = scaledSp(12),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily,
                                    textAlign = TextAlign.Start,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }

                // Badge alarm
                val eventData : AlramData = try {
                    // JSONObject.get throws when the key is missing, and the cast throws when the
                    // stored value is of another type. Both cases go to the catch below.
                    item.get("alramData") as AlramData
                } catch (e: Exception) {
                    // The new AlramData is put back into the item, so later compositions of the
                    // same JSONObject find and reuse this instance.
                    AlramData().also { item.put("alramData", it) }
                }
                // The stored state is overwritten from AlarmManager on every composition, so the
                // icon follows the manager's current answer for this item.
                eventData.state.value = AlarmManager.getInstance().hasAlarm(item)
                if (eventData.state.value) {
                    // The alarm indicator is anchored at the top-end corner with 5.dp of inset,
                    // across from the time badge.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(5.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // The modifier order pads, clips to a circle and fills it, then pads
                        // again, giving a dark 80% opaque disc behind the tinted alarm glyph.
                        Icon(
                            Icons.Filled.Alarm,
                            "Alarm",
                            Modifier
                                .size(35.dp)
                                .padding(3.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.8f))
                                .padding(4.dp),
                            tint = TextColor
                        )
                    }
                }
            }

            // The title sits under the poster in one centred line and is cut with an ellipsis when
            // it is wider than the card.
            Text(
                title,
                Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .fillMaxWidth(),
                color = TextColor,
                fontSize = scaledSp(12),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
