/*
 * Renders one poster card in Compose from a JSON item. It picks a title and an image URL by
 * falling back through several keys, then shows the image with a shimmer while loading, a
 * favourite badge and a watch-progress bar, with a one-line title below. Progress is computed from
 * PlayDataManager's play data and written into a WatchingData object stored on the JSON item under
 * "WatchingData". That object is created on the first render and reused on later ones as long as
 * the item object lives.
 */
@file:JvmName("PosterItemKt3")

package app.ui.poster

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.data.WatchingData
import app.sbox.mobile.trezorx.util.JsonFields
import app.theme.scaledSp
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.ShimmerBase
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import org.json.JSONObject
import app.theme.PosterWidth

/**
 * Width is fixed by PosterWidth less 4dp padding, and height follows content: the 2:3 image plus
 * one text line. onclick fires only from taps on the image, not on the title.
 */
@Composable
fun ItemCard(item: JSONObject, selected: Boolean,
                     onclick: () -> Unit){
    Box(contentAlignment = Alignment.Center){
        Column(Modifier.width(PosterWidth).wrapContentHeight().padding(4.dp)){
            // The title comes from "title" and then "name", so an item with an empty title and
            // name "Foo" yields "Foo".
            val title = kotlin.run {
                val n = JsonFields.getString(item, "title", "")!!
                if(n.isEmpty()) JsonFields.getString(item, "name", "")!! else n
            }
            // Falls back to "label" only when both earlier keys were empty; if all three are
            // empty, the title text is blank.
            val title2 = kotlin.run {
                val n = title
                if(n.isEmpty()) JsonFields.getString(item, "label", "")!! else n
            }
            // "thumb" is tried first, then "icon".
            val icon_url = kotlin.run {
                val n = JsonFields.getString(item, "thumb", "")!!
                if(n.isEmpty()) JsonFields.getString(item, "icon", "")!!  else n
            }

            // Falls back to the box art when neither a thumb nor an icon is given
            val icon_url2 = if(icon_url.isEmpty()){
                kotlin.run {
                    try{
                        // A missing "boxarts" object, a wrong type or a missing key all throw and
                        // yield "", which is then handed to GlideImage as the model.
                        item.getJSONObject("boxarts").getString("_342x684")
                    }catch (e: Exception){
                        ""
                    }
                }
            }else{
                icon_url
            }

            // The clip rounds the image corners and also bounds the badge and progress overlays,
            // which are declared after the image and so draw above it in this Box.
            Box(Modifier.aspectRatio(2f/3f).clip(RoundedCornerShape(8.dp))){
                GlideImage(
                    imageModel = icon_url2,
                    modifier = Modifier.fillMaxSize().clickable(onClick = {
                        onclick()
                    }),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Poster item",
                    circularReveal = CircularReveal(duration = 1000),
                    shimmerParams = ShimmerParams(
                        baseColor = ShimmerBase,
                        highlightColor = AccentColor.copy(alpha = 0.5f)
                    ),
                    previewPlaceholder = R.drawable.poster
                )
                // The favourite badge appears only for favorites and sits at the top end, over the
                // image.
                if(ConfigManager.getInstance().isFavorite(item)){
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        contentAlignment = Alignment.TopEnd,
                    )
                    { Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = "Favorite",
                        modifier = Modifier.size(35.dp).padding(3.dp).clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.8f)).padding(4.dp),
                        tint = AccentColor
                    ) }
                }

                // Looked up again on every recomposition, so changed play data shows on the next
                // redraw.
                val prg = PlayDataManager.getInstance().getPlayData(item, false)
                // Position "p" over duration "d", e.g. 300000 / 1200000 gives 0.25. A zero
                // duration gives an infinite or NaN result that fails isFinite, and missing keys
                // or a missing record throw; each of these becomes -1f, the value that hides the
                // bar.
                val progress = try{
                    (prg.getLong("p").toDouble() / prg.getLong("d")).toFloat().takeIf { it.isFinite() } ?: -1f
                }catch (_: Exception){-1f}

                // When the key is absent or holds another type, a fresh WatchingData replaces it
                // on the item itself, so later compositions find the same instance.
                var last_played_data = try{item.get("WatchingData") as WatchingData}catch (_: Exception){
                    WatchingData().also {
                        item.put("WatchingData", it)
                    }
                }
                // Overwritten with the freshly computed value each composition, so the visibility
                // test and the bar below always use current play data.
                last_played_data.progress.value = progress
                // The qualified name calls the top-level overload rather than the ColumnScope
                // extension from the enclosing Column.
                androidx.compose.animation.AnimatedVisibility(
                    visible = last_played_data.progress.value != -1f,
                    enter = fadeIn(),
                    exit = fadeOut()
                )
                {
                    // Pins the 2dp bar to the bottom edge of the image, across its full width.
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart){
                        LinearProgressIndicator(
                            progress = last_played_data.progress.value,
                            modifier = Modifier.fillMaxWidth().height(2.dp).clip(CircleShape),
                            color = Color.Red.copy(alpha = 0.8f),
                            backgroundColor = AccentColor
                        )
                    }
                }
            }

            // Long titles are cut to one ellipsized line so every card keeps the same height.
            Text(
                text = title2,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp).fillMaxWidth(),
                color = AccentColor,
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
