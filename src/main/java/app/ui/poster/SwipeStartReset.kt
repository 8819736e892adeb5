/*
 * Drag-start callback that ignores the start position and zeroes the offset, so every drag counts
 * from zero.
 */
package app.ui.poster

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class SwipeStartReset(private val offsetX: MutableState<Float>) : Function1<Offset, Unit> {
    public override operator fun invoke(it: Offset) {
        offsetX.value = 0f
    }
}
