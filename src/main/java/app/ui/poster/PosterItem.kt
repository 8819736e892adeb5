/*
 * Draws one poster action as a pill-shaped, clickable chip of PosterWidth by 50 dp, with a 30 dp
 * cropped image followed by a one-line bold title. Its content comes from the ActionData stored
 * under "data" in the item JSON, read through its icon and title values. The caller decides
 * selection, which only switches the border colour.
 */
package app.ui.poster

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.scaledSp
import com.skydoves.landscapist.glide.GlideImage
import app.sbox.mobile.trezorx.data.ActionData
import org.json.JSONObject
import app.theme.AppFontFamily
import app.theme.PosterBackgroundColor
import app.theme.SelectedColor
import app.theme.TextColor
import app.theme.PosterWidth

object PosterItem {

    @JvmStatic
    @Composable
    fun Draw(item: JSONObject, selected: Boolean, onclick: () -> Unit) {
        // The outer 4 dp padding leaves a gap between chips, clip plus background give a round
        // fill, the border reuses CircleShape to follow that outline, and the inner 6 dp padding
        // keeps the content off the border.
        Box(
            modifier = Modifier.width(PosterWidth)
                .height(50.dp)
                .padding(4.dp)
                .clip(CircleShape)
                .background(PosterBackgroundColor)
                .clickable {
                    onclick()
                }
                .border(1.dp, if (selected) SelectedColor else Color.LightGray, CircleShape)
                .padding(6.dp),
            contentAlignment = Alignment.Center,
        ) {
            // There is no fallback here: a missing "data" key throws JSONException and a value of
            // another type throws ClassCastException, so every item must carry an ActionData
            // before it is drawn.
            val data = item["data"] as ActionData
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Poster image loaded from the item's image model
                GlideImage(
                    imageModel = data.icon.value,
                    modifier = Modifier.size(30.dp),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Poster item",
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The box fills what is left after the 30 dp image and 5 dp spacer and centres the
                // title in that space.
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        data.title.value,
                        color = TextColor,
                        fontSize = scaledSp(13),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
