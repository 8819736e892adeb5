@file:JvmName("AppFonts")

package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's one font family (no font files ship with the app). Kotlin: `AppFontFamily`;
 * Java: `AppFonts.AppFontFamily`.
 */
@JvmField
val AppFontFamily: FontFamily = FontFamily.Default

/**
 * A text size of [size] sp that ignores the user's font scale, so the fixed layouts keep their
 * proportions. Kotlin: `scaledSp(12)`; Java: `AppFonts.scaledSp(12, composer, 0)`.
 */
@Composable
@JvmName("scaledSp")
fun scaledSp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp
