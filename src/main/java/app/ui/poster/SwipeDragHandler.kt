/*
 * Horizontal-drag callback that adds each drag delta to the offset, so the offset builds up over
 * one gesture.
 */
package app.ui.poster

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

class SwipeDragHandler(private val offsetX: MutableState<Float>) :
    Function2<PointerInputChange, Float, Unit> {
    public override operator fun invoke(
        change:PointerInputChange,
        dragAmount:Float,
    ) {
        // Consuming the change keeps other handlers from also acting on this drag.
        change.consume()
        offsetX.value = offsetX.value + dragAmount
    }
}
