/*
 * Turns nullable, defaulted parameters into the non-null values that material Text requires, so a
 * caller can pass null for anything it leaves out. The effective style is resolved first, then the
 * shadow is merged into it, and the remaining nulls are replaced by Text's usual values. Colour,
 * size, weight, spacing, alignment and similar arguments are forwarded unchanged and override the
 * matching fields of the style, as material Text does.
 */
@file:JvmName("TextComponents")

package app.components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The app's wide Text wrapper. It shows [text] (a null text shows as empty), or [annotatedText]
 * when one is given; the other parameters are those of material Text, plus a [shadow] merged into
 * the style. Kotlin callers name their arguments; Java calls
 * `TextComponents.StyledText(20 parameters, composer, changed, changed1, default)`.
 */
@Composable
@JvmName("StyledText")
fun StyledText(
    modifier: Modifier = Modifier,
    text: String?,
    annotatedText: AnnotatedString? = null,
    shadow: Shadow? = null,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int? = null,
    inlineContent: Map<String, InlineTextContent>? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = null
) {
    // A null style falls back to LocalTextStyle.current, the text style provided by the nearest
    // enclosing composition, which is the same default material Text uses.
    val baseStyle = style ?: LocalTextStyle.current
    // copy replaces only the shadow field. With a null shadow, the base style passes through
    // untouched, so any shadow it already carries is kept.
    val shownStyle = if (shadow != null) baseStyle.copy(shadow = shadow) else baseStyle
    // annotatedText takes priority over text. A null minLines becomes 1, a null inlineContent
    // becomes an empty map, and a null onTextLayout becomes a no-op lambda. For example, passing
    // only text = "Hi" renders "Hi" in the ambient style on a single minimum line.
    Text(
        text = annotatedText ?: AnnotatedString(text ?: ""),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines ?: 1,
        inlineContent = inlineContent ?: mapOf(),
        onTextLayout = onTextLayout ?: {},
        style = shownStyle
    )
}
