@file:JvmName("IconComposables")

package material

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * material `Icon` under names Java can call (the real ones are mangled). Java passes the four
 * parameters, then composer, changed, default.
 */

/** `Icon(painter, contentDescription, modifier, tint)`. */
@Composable
@JvmName("icon")
fun icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    Icon(painter, contentDescription, modifier, tint)
}

/** `Icon(imageVector, contentDescription, modifier, tint)`. */
@Composable
@JvmName("iconForVector")
fun iconForVector(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    Icon(imageVector, contentDescription, modifier, tint)
}
