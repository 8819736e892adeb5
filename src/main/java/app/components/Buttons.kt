@file:JvmName("Buttons")

package app.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.TextColor

/**
 * The back arrow at the start of a screen's top bar. Kotlin: `BackButton { navigator.navigateUp() }`.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.size(28.dp),
            tint = TextColor
        )
    }
}

/**
 * The close (X) button in a dialog or sheet header. Kotlin: `CloseButton { onDismiss() }`;
 * Java: `Buttons.CloseButton(modifier, onClick, composer, changed, default)`.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = TextColor
        )
    }
}
