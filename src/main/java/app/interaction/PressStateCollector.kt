/*
 * Mirrors press activity of an InteractionSource into a caller-supplied MutableState. It suspends
 * while collecting.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

suspend fun collectIsPressed(interactionSource: InteractionSource, isPressed: MutableState<Boolean>) {
    // Track presses so we can support multiple overlapping sources of presses
    val presses = mutableListOf<Interaction>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> presses.add(interaction)
            is PressInteraction.Release -> presses.remove(interaction.press)
            is PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        isPressed.value = presses.isNotEmpty()
    }
}
