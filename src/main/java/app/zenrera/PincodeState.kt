package app.zenrera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The one state shared by PincodeDialog and every screen that asks for the PIN (Settings, Home,
 * live TV). Each screen shows the dialog through its own flag; before showing it, the screen sets
 * the mode flags and the two callbacks here, and its dismiss/success lambdas run them.
 */
object PincodeState {
    /** The dialog starts at the change-PIN steps (old PIN, new PIN, re-enter). */
    @JvmField
    val oldPinRequired: MutableState<Boolean> = mutableStateOf(false)

    /** The dialog reads a mode key (debug view, adult mode) instead of the PIN. */
    @JvmField
    val modeKeyRequired: MutableState<Boolean> = mutableStateOf(false)

    /** Set when the PIN was entered right; with pinMode "once" later requests skip the dialog. */
    @JvmField
    var pinVerified: Boolean = false

    /** Run after the dialog is dismissed without a result. */
    @JvmField
    var onDismiss: (() -> Unit)? = null

    /** Run after the dialog accepted the PIN (or stored a new one, or read a mode key). */
    @JvmField
    var onSuccess: (() -> Unit)? = null
}
