package app.zenrera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.R
import app.theme.AppFontFamily
import app.theme.SelectedColor
import app.theme.TextColor
import app.theme.scaledSp

/**
 * Composable singletons of the channel filter dialog (ChannelFilterDialogKt.java).
 */
object ChannelFilterSingletons {
    /**
     * The legend above the group chips: the chip colour of a shown group, then that of a hidden
     * one (the same colours the chips use).
     */
    @JvmField
    val legendContent: @Composable () -> Unit = {
        LegendEntry(SelectedColor, stringResource(R.string.ch_shown))
        LegendEntry(TextColor.copy(alpha = 0.1f), stringResource(R.string.ch_hidden))
    }
}

@Composable
private fun LegendEntry(color: androidx.compose.ui.graphics.Color, label: String) {
    Row(modifier = Modifier.padding(end = 15.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(color))
        Spacer(modifier = Modifier.width(5.dp))
        Text(text = label, color = TextColor, fontSize = scaledSp(13), fontFamily = AppFontFamily)
    }
}
