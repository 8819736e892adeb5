package app.ui.poster

import androidx.compose.runtime.MutableState
import kotlin.math.abs

/**
 * Either direction counts: a drag of −120 toggles the button, one of 80 does not.
 */
class SwipeEndAction(private val offsetX: MutableState<Float>, private val showOptionBtn: MutableState<Boolean>) : Function0 <Unit>{

    public override operator fun invoke() {
        // Toggle the option button only when the swipe went far enough
        if (abs(offsetX.value) > 100f) {
            showOptionBtn.value = !showOptionBtn.value
        }
        offsetX.value = 0f
    }
}
