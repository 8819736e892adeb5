package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed item sizes, in dp. Java reads the Float fields (compiled Compose code takes a Dp as a
 * float); Kotlin uses the Dp values below.
 */
object Dimens {
    /** Width of a poster, folder, event or match card. */
    @JvmField val posterWidth: Float = 120f
}

/** [Dimens.posterWidth] as a Dp. */
val PosterWidth: Dp = Dimens.posterWidth.dp
