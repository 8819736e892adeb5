@file:JvmName("CardModifiers")

package app.ui.box

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.skydoves.landscapist.ShimmerParams

/*
 * More Compose calls whose JVM names or constructors are mangled (they take Dp, Color or TextUnit
 * values), under names Java can call, next to app.ui.box.ComposeJava. Java passes a Dp as a float
 * and a Color or TextUnit as its packed long: `CardModifiers.border(modifier, 1, color, shape)`.
 */

/** `modifier.widthIn(min = min)`. */
@JvmName("widthIn")
fun widthIn(modifier: Modifier, min: Dp): Modifier = modifier.widthIn(min = min)

/** `modifier.border(width, color, shape)`. */
@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier =
    modifier.border(width, color, shape)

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
