/*
 * Draws one poster tile from a loosely shaped JSONObject. The tile has a title taken from the
 * first non-empty of several keys, a 16:9 image chosen the same way, and a thin watched-progress
 * bar laid over the image's bottom edge. Every key read sits in its own try/catch, so a missing or
 * mistyped key falls back to an empty value instead of throwing. Progress is worked out from
 * PlayDataManager's play data for the item and written into a WatchingData object stored inside
 * the item, so later calls with the same JSONObject reuse that object.
 */
@file:JvmName("PosterItemKt2")

package app.ui.poster

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.data.WatchingData
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import app.theme.scaledSp
import org.json.JSONObject
import app.theme.PosterWidth
import app.theme.TextColor
import app.theme.ShimmerBase
import app.theme.AppFontFamily

/**
 * Renderer dla elementu typu POSTER. Zawiera plakat, opcjonalny pasek
 * postępu oglądania oraz tytuł.
 *
 *  item — obiekt JSON elementu listy.
 *  selected — stan zaznaczenia elementu; nie wpływa na wygląd.
 *  onclick — wywoływane przy kliknięciu plakatu.
 */
@Composable
fun renderPosterItem(
    item: JSONObject,
    selected: Boolean,
    onclick: () -> Unit,
) {

    Box {
        // The column is PosterWidth wide, and the 4dp padding sits inside that width. The 16:9
        // image box below takes its width from what is left after the padding, and its height
        // follows from that width.
        Column(
            Modifier
                .width(PosterWidth)
                .wrapContentHeight()
                .padding(
                    4.dp
                )
        ) {

            // In org.json, isNull is true both for an absent key and for an explicit JSON null.
            // Either case gives "" here without reaching getString.
            var title = try {
                if (!item.isNull("title")) item.getString("title") else ""
            } catch (e: Exception) {
                ""
            }

            // The title falls back in order from title to name to label. For example, if title is
            // "" and name is "Film", the result is "Film" and label is never read.
            if (title.length == 0)
                title = try {
                    if (!item.isNull("name")) item.getString("name") else ""
                } catch (e: Exception) {
                    ""
                }

            if (title.length == 0)
                title = try {
                    if (!item.isNull("label")) item.getString("label") else ""
                } catch (e: Exception) {
                    ""
                }

            // The image falls back from mediaInfo.fanArt to bgImg, then icon, then thumb. If every
            // source is empty, an empty string goes to GlideImage.
            var imgUrl = ""
            try {
                // getJSONObject throws when mediaInfo is absent or is not an object, and getString
                // throws when fanArt is absent. Both cases leave imgUrl as "" so the fallbacks
                // below run.
                imgUrl = item.getJSONObject("mediaInfo").getString("fanArt")
            } catch (e: Exception) {
                // brak mediaInfo/fanArt — szukamy dalej w innych polach
            }

            if (imgUrl.length == 0) imgUrl = try {
                if (!item.isNull("bgImg")) item.getString("bgImg") else ""
            } catch (e: Exception) {
                ""
            }

            if (imgUrl.length == 0) imgUrl = try {
                if (!item.isNull("icon")) item.getString("icon") else ""
            } catch (e: Exception) {
                ""
            }

            if (imgUrl.length == 0) imgUrl = try {
                if (!item.isNull("thumb")) item.getString("thumb") else ""
            } catch (e: Exception) {
                ""
            }

            // The integer in RoundedCornerShape(8) is a percentage of the size, not dp. The clip
            // applies to the whole box, so the image and the progress bar overlay share the same
            // rounded corners.
            Box(
                modifier = Modifier
                    .aspectRatio(
                        ratio = (16.0f / 9.0f)
                    )
                    .clip(
                        RoundedCornerShape(8)
                    )

            ) {
                // Only the image is clickable, not the title below it. A failed load shows
                // R.drawable.poster, and the same drawable stands in for the image in previews.
                GlideImage(
                    imageModel = imgUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(TextColor.copy(alpha = 0.1f))
                        .clickable {
                            onclick()
                        },
                    contentScale = ContentScale.Crop,
                    contentDescription = "Poster item",
                    circularReveal = CircularReveal(duration = 1000),
                    shimmerParams = ShimmerParams(
                        baseColor = ShimmerBase,
                        highlightColor = TextColor.copy(alpha = 0.5f),
                    ),
                    previewPlaceholder = R.drawable.poster,
                    failure = {
                        Image(
                            painter = painterResource(R.drawable.poster),
                            contentDescription = null,
                        )
                    },
                )

                //
                // Postęp oglądania liczony z danych odtwarzania (p / d);
                // -1 oznacza brak danych i ukrywa pasek.
                //
                var watchingProgress = -1f
                // Only the "p" and "d" keys of the returned object are read below.
                val playData = PlayDataManager.getInstance().getPlayData(
                    item, false
                )

                try {
                    // Gives the fraction watched, for example p = 1800 and d = 3600 give 0.5. A
                    // missing key throws and leaves -1, and so does a d of 0.
                    watchingProgress = (playData.getLong("p").toDouble() / playData.getLong("d")).toFloat().takeIf { it.isFinite() } ?: -1f
                } catch (e: Exception) {
                    // brak danych odtwarzania — postęp pozostaje -1
                }

                // item.get throws when the key is absent, and the cast throws when the stored
                // value is another type. In either case a new WatchingData is created and stored,
                // replacing whatever was under that key.
                val watching =
                    try {
                        item.get("WatchingData") as WatchingData
                    }
                    catch (e: java.lang.Exception) {
                        val created = WatchingData()
                        // This writes into the caller's JSONObject. Because of that, the next
                        // composition of the same item finds this instance instead of creating
                        // another.
                        item.put("WatchingData", created)
                        created
                    }

                // The value is overwritten on every composition with the freshly computed
                // fraction, so a stale value from an earlier pass never survives.
                watching.progress.value = watchingProgress

                // Because -1 marks missing play data, the bar is shown only when a finite fraction
                // was computed. It fades in or out when that changes between compositions.
                androidx.compose.animation.AnimatedVisibility(
                    visible = watching.progress.value != -1f,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // A Box stacks its children in order, so this overlay is drawn above the
                    // GlideImage. BottomStart pins the 2dp bar to the poster's bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // The indicator's value comes from the same progress holder that controls
                        // visibility. With p = 900 and d = 3600, the bar is a quarter filled in
                        // red over a TextColor track.
                        LinearProgressIndicator(
                            progress = watching.progress.value,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .height(2.dp)
                                .clip(CircleShape),
                            color = Color.Red.copy(alpha = 0.8f),
                            backgroundColor = TextColor,
                        )
                    }
                }
            }

            // The title is limited to one centred line, and any longer title ends in an ellipsis.
            // An item with none of the three title keys gets an empty line that still takes up its
            // padding.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .fillMaxWidth(),
                color = TextColor,
                fontSize = scaledSp(12),
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
