@file:JvmName("CardModifiers")

package app.ui.box

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.skydoves.landscapist.ShimmerParams

/*
 * Compose calls whose JVM names or constructors are mangled (they take Dp, Color, TextUnit or
 * TextAlign values), under names Java can call. Java passes a Dp as a float and a Color or
 * TextUnit as its packed long: `CardModifiers.padding(modifier, 4)`.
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

/** `modifier.widthIn(min = min)`. */
@JvmName("widthIn")
fun widthIn(modifier: Modifier, min: Dp): Modifier = modifier.widthIn(min = min)

/** `RoundedCornerShape(size)`. */
@JvmName("roundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/** `modifier.background(color, shape)`. */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** `modifier.background(color)`. */
@JvmName("background")
fun background(modifier: Modifier, color: Color): Modifier = modifier.background(color)

/** `modifier.border(width, color, shape)`. */
@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier =
    modifier.border(width, color, shape)

/** `modifier.clickable(onClick = onClick)`. */
@JvmName("clickable")
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** The `TextAlign` whose value is [value] (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
@JvmName("textAlign")
fun textAlign(value: Int): TextAlign? = TextAlign.values()[value - 1]

/** `ShimmerParams(baseColor, highlightColor)`. */
@JvmName("shimmerParams")
fun shimmerParams(baseColor: Color, highlightColor: Color): ShimmerParams =
    ShimmerParams(baseColor = baseColor, highlightColor = highlightColor)

/** `Shadow(color, Offset(offsetX, offsetY), blurRadius)`. */
@JvmName("shadow")
fun shadow(color: Color, offsetX: Float, offsetY: Float, blurRadius: Float): Shadow =
    Shadow(color, Offset(offsetX, offsetY), blurRadius)

/** `TextStyle(color, fontSize, fontWeight, fontFamily, shadow)`. */
@JvmName("textStyle")
fun textStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, shadow: Shadow?): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, shadow = shadow)

/** `animateColorAsState(targetValue, animationSpec)`. */
@Composable
@JvmName("animateColorAsState")
fun animateColorAsState(targetValue: Color, animationSpec: AnimationSpec<Color>): State<Color> =
    androidx.compose.animation.animateColorAsState(targetValue, animationSpec)

/** The packed value of a `State<Color>`'s colour. */
@JvmName("colorValue")
fun colorValue(state: State<Color>): Color = state.value

/** material `FloatingActionButton(onClick, modifier, interactionSource, shape, backgroundColor, contentColor, elevation, content)`. */
@Composable
@JvmName("floatingActionButton")
fun floatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = MaterialTheme.shapes.small.copy(androidx.compose.foundation.shape.CornerSize(50)),
    backgroundColor: Color = MaterialTheme.colors.secondary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    content: @Composable () -> Unit
) = FloatingActionButton(onClick, modifier, interactionSource, shape, backgroundColor, contentColor, elevation, content)
