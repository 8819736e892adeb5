package app.sbox.mobile.trezorx.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.channels.ConfigManager
import org.json.JSONObject
import app.zenrera.PincodeState

class SettingsViewModel : ViewModel() {
    @JvmField
    var isPinVisible = mutableStateOf(false)
    /**
     * Read once at construction. A missing, null or unreadable pinMode falls back to "everyone".
     */
    @JvmField
    var pinMode = mutableStateOf(
        ConfigManager.getInstance().getAppConfig().let {
            try {
                if (!it.isNull("pinMode")) it.getString("pinMode") else "everyone"
            } catch (ex: Exception) {
                "everyone"
            }
        },
    )
    @JvmField
    var isPinEnabled = mutableStateOf(false)
    @JvmField
    var isDialogOpen = mutableStateOf(false)
    @JvmField
    var isSaving = mutableStateOf(false)
    @JvmField
    var plugflixLangs = SnapshotStateList<JSONObject>()

    /**
     * A missing or wrongly typed plugflixLangs leaves the list empty.
     */
    init {
        try {
            @Suppress("UNCHECKED_CAST")
            plugflixLangs.addAll(
                ConfigManager.getInstance().getProfileInfo()["plugflixLangs"] as ArrayList<JSONObject>
            )
        } catch (ex: Exception) {
        }
    }

    fun requestPin(
        visible: Boolean,
        force: Boolean,
        onDismiss: () -> Unit,
        onSeccess: () -> Unit,
    ) {
        // With force set, pinMode is ignored and the dialog state is always set up.
        if (!force) {
            val config = ConfigManager.getInstance().getAppConfig()
            val mode = try {
                if (!config.isNull("pinMode")) config.getString("pinMode") else "everyone"
            } catch (ex: Exception) {
                "everyone"
            }

            // The match is case-sensitive. "once" skips only after the PIN was entered right once; any
            // other value, "everyone" included, asks for the PIN.
            if (mode.equals("none", false)) {
                onSeccess.invoke()
                return
            }
            if (mode.equals("once", false) && PincodeState.pinVerified) {
                onSeccess.invoke()
                return
            }
        }

        // visible starts the dialog at the change-PIN steps (old PIN first).
        PincodeState.oldPinRequired.value = visible
        PincodeState.modeKeyRequired.value = false
        isPinEnabled.value = true

        // PincodeState is shared, so these replace the callbacks of any earlier request.
        PincodeState.onDismiss = {
            onDismiss.invoke()
        }

        PincodeState.onSuccess = {
            onSeccess.invoke()
        }
    }
}
