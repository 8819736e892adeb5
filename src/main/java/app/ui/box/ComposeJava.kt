@file:JvmName("ComposeJava")

package app.ui.box

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.google.accompanist.flowlayout.FlowRow

/*
 * Compose calls that take value classes (Dp, Color, TextAlign) have mangled JVM names Java cannot
 * call. Decompiled Java screens call them through these, passing a Dp as a float and a Color as
 * its packed long (AppColors), e.g. `ComposeJava.padding(modifier, 0.0F, 5)`.
 */

/** `modifier.padding(all)`. */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** `modifier.padding(horizontal, vertical)`. */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

/** `modifier.padding(start, top, end, bottom)`. */
@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start = start, top = top, end = end, bottom = bottom)

/** `modifier.heightIn(min, max)`. */
@JvmName("heightIn")
fun heightIn(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

/** `Arrangement.spacedBy(space)`. */
@JvmName("spacedBy")
fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

/** `modifier.background(color)`. */
@JvmName("background")
fun background(modifier: Modifier, color: Color): Modifier = modifier.background(color)

/** `modifier.clickable(onClick = onClick)`. */
@JvmName("clickable")
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** `modifier.clickable(interactionSource, indication, onClick = onClick)`. */
@JvmName("clickable")
fun clickable(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
): Modifier = modifier.clickable(interactionSource, indication, onClick = onClick)

/** `RoundedCornerShape(size)`. */
@JvmName("roundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/** `RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)`. */
@JvmName("roundedCornerShape")
fun roundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart = topStart, topEnd = topEnd, bottomEnd = bottomEnd, bottomStart = bottomStart)

/** The boxed TextAlign with the given value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
fun textAlign(value: Int): TextAlign? = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    else -> TextAlign.End
}

/** material `Divider(modifier)` with the default colour and thickness. */
@Composable
@JvmName("divider")
fun divider(modifier: Modifier = Modifier) {
    Divider(modifier)
}

/** accompanist `FlowRow(modifier, content = content)` with the default spacing and alignment. */
@Suppress("DEPRECATION")
@Composable
@JvmName("flowRow")
fun flowRow(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    FlowRow(modifier = modifier, content = content)
}

/** `expandVertically()` with its default spec, alignment and start height. */
@JvmName("expandVertically")
fun expandVerticallyDefault(): EnterTransition = expandVertically()

/** `shrinkVertically()` with its default spec, alignment and end height. */
@JvmName("shrinkVertically")
fun shrinkVerticallyDefault(): ExitTransition = shrinkVertically()

/** The packed long of a boxed Color (what a `MutableState<Color>` hands Java), as AppColors holds colours. */
fun colorValue(color: Any): Long = (color as Color).value.toLong()
