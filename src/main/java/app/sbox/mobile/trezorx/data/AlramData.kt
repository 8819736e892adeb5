package app.sbox.mobile.trezorx.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether an alarm is set for an item, kept in the item's JSON under "alramData". */
class AlramData {
    val state: MutableState<Boolean> = mutableStateOf(false)
}
