package app.sbox.mobile.trezorx.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** How much of an item was watched, kept in the item's JSON under "WatchingData". */
class WatchingData {
    /** Watched part from 0 to 1; -1 = unknown (no play data yet). */
    val progress: MutableState<Float> = mutableStateOf(-1f)
}
