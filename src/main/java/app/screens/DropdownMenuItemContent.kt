/*
 * Renders one menu entry as a row with an icon and the entry's name, both read from the menu
 * JSONObject, falling back to an empty string or a default icon. The entry counts as selected when
 * it equals viewModel.currentMenu.value. A selected entry shows its icon at full opacity and its
 * name in AccentColor. Other entries show the icon at 0.7 alpha and the name in TextColor.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import com.skydoves.landscapist.glide.GlideImage
import org.json.JSONObject
import app.theme.TextColor
import app.theme.AccentColor
import app.theme.scaledSp
import app.theme.AppFontFamily

/**
 * As a RowScope extension, the inner Row can use Modifier.weight, so this must be called from
 * inside a Row's content lambda.
 */
@androidx.compose.runtime.Composable
fun RowScope.DropdownMenuItemContent(
    menu: JSONObject,
    viewModel: HomeViewModel
) {
    // weight(1f) gives this row whatever width is left in the enclosing row after its unweighted
    // siblings are measured.
    Row(
        modifier = Modifier.weight(1f).padding(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing or JSON-null iconUrl, or any exception while reading it, gives an empty
        // string, which sends drawing down the vector-icon path below.
        val iconUrl = try { if (!menu.isNull("iconUrl")) menu.getString("iconUrl") else "" } catch (ignore: Exception) { "" }
        // A missing or non-ImageVector "icon" falls back to Icons.Filled.Menu.
        val icon = try { menu["icon"] as androidx.compose.ui.graphics.vector.ImageVector } catch (ignore: Exception) { Icons.Filled.Menu }

        // JSONObject does not override equals, so full alpha needs the very same instance; a URL
        // image is left untinted, a vector is tinted with contentColor.
        // A vector icon cannot be loaded by Glide, so it is drawn by the failure slot.
        GlideImage(
            imageModel = if (iconUrl.isNotEmpty()) iconUrl else rememberVectorPainter(icon),
            modifier = Modifier.size(28.dp).alpha(if (viewModel.currentMenu.value == menu) 1.0f else 0.7f),
            contentScale = ContentScale.Crop,
            contentDescription = "Menu Image",
            colorFilter = if (iconUrl.isNotEmpty()) null else ColorFilter.tint(TextColor),
            previewPlaceholder = app.sbox.mobile.trezorx.R.drawable.poster,
            failure = {
                HomeMenuIconLambda(viewModel, menu, icon).invoke(this, it, currentComposer, 0)
            }
        )
        Spacer(modifier = Modifier.width(5.dp))
        // Uses the same fallback as iconUrl, so a missing or null name shows as empty text rather
        // than throwing.
        val text = try { if (!menu.isNull("name")) menu.getString("name") else "" } catch (ignore: Exception) { "" }
        // Uses the same comparison as the icon alpha, so the accent colour and full opacity always
        // switch on and off together.
        androidx.compose.material.Text(
            text = text, 
            color = if (viewModel.currentMenu.value == menu) AccentColor else TextColor,
            fontSize = scaledSp(13),
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
