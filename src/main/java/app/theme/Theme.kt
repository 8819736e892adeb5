package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

private val AppPalette = darkColors(
    primary = AccentColor,
    primaryVariant = AccentColor,
    secondary = SelectedColor,
    secondaryVariant = SelectedColor,
    background = BackgroundColor,
    surface = PanelColor,
    error = ExpiredColor,
    onPrimary = ButtonTextColor,
    onSecondary = ButtonTextColor,
    onBackground = TextColor,
    onSurface = TextColor,
    onError = ButtonTextColor
)

private val AppTypography = Typography(defaultFontFamily = AppFontFamily)

/**
 * The app's MaterialTheme. The app has one dark palette, so [darkTheme] and [dynamic] do not
 * change it. Java: `ThemeKt.AppTheme(false, false, content, composer, changed, default)`.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = true,
    dynamic: Boolean = false,
    content: @Composable () -> Unit
) {
    // Text and icons without a colour of their own are drawn in the palette's text colour.
    MaterialTheme(colors = AppPalette, typography = AppTypography) {
        CompositionLocalProvider(LocalContentColor provides TextColor, content = content)
    }
}
