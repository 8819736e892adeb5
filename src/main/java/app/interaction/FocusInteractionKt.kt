/*
 * Exposes whether an InteractionSource currently holds focus as Compose State that recomposes
 * readers when it changes.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }

    LaunchedEffect(this) {
        // Track focuses so we can support multiple overlapping sources of focus
        val focuses = mutableListOf<Interaction>()
        // An Unfocus removes its matching Focus, so the state stays true while any focus is still
        // open.
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focuses.add(interaction)
                is FocusInteraction.Unfocus -> focuses.remove(interaction.focus)
            }
            isFocused.value = focuses.isNotEmpty()
        }
    }

    return isFocused
}
