package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import org.json.JSONObject
import app.theme.TextColor
import app.theme.AccentColor
import app.theme.scaledSp
import app.theme.AppFontFamily

/**
 * One menu row: icon, then name; both are emphasised when this menu is viewModel.currentMenu.
 */
@androidx.compose.runtime.Composable
fun RowScope.DropdownMenuItemContent(
    menu: JSONObject,
    viewModel: HomeViewModel
) {
    Row(
        modifier = x.s0_2.i1(Modifier.weight(1f), 0),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Missing or null "iconUrl" gives "", and the vector icon is drawn instead.
        val iconUrl = try { if (!menu.isNull("iconUrl")) menu.getString("iconUrl") else "" } catch (ignore: Exception) { "" }
        // A missing or non-ImageVector "icon" falls back to a0.d_2.t0().
        val icon = try { menu["icon"] as androidx.compose.ui.graphics.vector.ImageVector } catch (ignore: Exception) { a0.d_2.t0() }

        // JSONObject does not override equals, so full alpha needs the very same instance; a URL
        // image is left untinted, a vector is tinted with contentColor.
        a0.b_2.f(
            if (iconUrl.isNotEmpty()) iconUrl else rememberVectorPainter(icon),
            Modifier.size(28.dp).alpha(if (viewModel.currentMenu.value == menu) 1.0f else 0.7f),
            null,
            null,
            null,
            null,
            h1.f_2.a_2.b,
            "Menu Image",
            0.0f,
            if (iconUrl.isNotEmpty()) null else ColorFilter.tint(TextColor),
            null,
            app.sbox.mobile.trezorx.R.drawable.poster,
            null,
            null
        ) {
            MenuIconContent(viewModel, menu, icon)
        }
        Spacer(modifier = Modifier.width(5.dp))
        val text = try { if (!menu.isNull("name")) menu.getString("name") else "" } catch (ignore: Exception) { "" }
        androidx.compose.material.Text(
            text = text, 
            color = if (viewModel.currentMenu.value == menu) AccentColor else TextColor,
            fontSize = scaledSp(13),
            fontWeight = u1.u_2.w,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
