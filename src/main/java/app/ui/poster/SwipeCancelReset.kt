/*
 * Drag-cancel callback that returns the horizontal offset to zero.
 */
package app.ui.poster

import androidx.compose.runtime.MutableState

class SwipeCancelReset(private val offsetX: MutableState<Float>) : Function0 <Unit>{
    public override operator fun invoke() {
        offsetX.value = 0f
    }
}
