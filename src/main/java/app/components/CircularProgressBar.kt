package app.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A ring showing [progress] out of [max]: a full background ring in [backgroundColor] of width
 * [backgroundStroke], and over it an arc in [color] of width [stroke] that starts at [startAngle]
 * degrees (0 = three o'clock, clockwise) and sweeps progress / max of the circle.
 */
@Composable
fun CircularProgressBar(
    modifier: Modifier,
    progress: Float,
    max: Float,
    color: Color,
    stroke: Dp,
    backgroundColor: Color,
    backgroundStroke: Dp,
    roundCap: Boolean,
    startAngle: Float
) {
    Canvas(modifier = modifier) {
        val strokePx = stroke.toPx()
        val backgroundStrokePx = backgroundStroke.toPx()
        val inset = maxOf(strokePx, backgroundStrokePx) / 2f
        val arcSize = androidx.compose.ui.geometry.Size(size.width - 2 * inset, size.height - 2 * inset)
        val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
        drawArc(
            color = backgroundColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = backgroundStrokePx)
        )
        val fraction = if (max > 0f) (progress / max).coerceIn(0f, 1f) else 0f
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = 360f * fraction,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokePx, cap = if (roundCap) StrokeCap.Round else StrokeCap.Butt)
        )
    }
}
