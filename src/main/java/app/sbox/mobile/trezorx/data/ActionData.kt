package app.sbox.mobile.trezorx.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** An action button of the details screen, kept in the action's JSON under "data". */
class ActionData {
    /** Drawable resource id. */
    val icon: MutableState<Int> = mutableStateOf(0)

    val title: MutableState<String> = mutableStateOf("")
}
