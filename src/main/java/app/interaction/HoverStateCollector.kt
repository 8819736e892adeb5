/*
 * Mirrors hover activity of an InteractionSource into a caller-supplied MutableState.
 */
package app.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

/**
 * Suspends for as long as the interaction flow is collected, so callers run it in a coroutine such
 * as LaunchedEffect.
 */
suspend fun collectIsHovered(interactionSource: InteractionSource, isHovered: MutableState<Boolean>) {
    // Track hovers so we can support multiple overlapping sources of hover
    val hovers = mutableListOf<Interaction>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is HoverInteraction.Enter -> hovers.add(interaction)
            is HoverInteraction.Exit -> hovers.remove(interaction.enter)
        }
        isHovered.value = hovers.isNotEmpty()
    }
}
