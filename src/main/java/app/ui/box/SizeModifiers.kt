@file:JvmName("SizeModifiers")

package app.ui.box

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.height as layoutHeight
import androidx.compose.foundation.layout.size as layoutSize
import androidx.compose.foundation.layout.width as layoutWidth

/*
 * The foundation-layout size modifiers that take a Dp, under names Java can call (the real ones
 * are mangled). Java passes the Dp as a float: `SizeModifiers.size(modifier, 28)`.
 */

/** `modifier.size(size)`. */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.layoutSize(size)

/** `modifier.width(width)`. */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.layoutWidth(width)

/** `modifier.height(height)`. */
@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.layoutHeight(height)
