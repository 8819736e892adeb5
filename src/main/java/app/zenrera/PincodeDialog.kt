/*
 * Renders a bottom-sheet PIN pad and runs a small state machine over the digits typed into it.
 * Each key press goes through handleKey, which collects digits and acts once exactly four are
 * present. Depending on the current step, it verifies against the stored PIN, collects and
 * confirms a new PIN, or toggles a hidden option when PincodeState.modeKeyRequired is set. Steps
 * live in changeStep, whose changes trigger an effect that rewrites the status line, while
 * PincodeState flags choose the starting step. Results reach the caller only through the onSeccess
 * and onDismiss callbacks.
 */
package app.zenrera

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.channels.ConfigManager
import app.channels.PlayerManager
import app.theme.AccentColor
import app.theme.PanelColor
import app.components.CloseButton

/**
 * A 60 dp button that shows one key label and passes that same label back to onClick, so one
 * handler can serve every key.
 */
@Composable
fun KeyButton(modifier: Modifier = Modifier, text:String = "1", onClick: (String) -> (Unit) = {}) {
    IconButton(onClick = { onClick(text) }, modifier = Modifier.size(60.dp)) {
        Text(text = text)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumberGrid(num: List<String>, onNumberClick: (String) -> Unit) {
    // Twelve keys in a fixed three-column grid give four rows: digits 1 to 9, then C, 0 and B.
    // handleKey treats C as clear and B as backspace.
    val numbers = (1..9).map { it.toString() } + listOf("C", "0", "B")
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp)
    ) {
        items(numbers) { text ->
            KeyButton(text = text, onClick = onNumberClick)
        }
    }
}

@Composable
fun PinDot(filled: Boolean) {
    // Filled dots take the accent colour and empty ones yellow, and both keep an accent border, so
    // an empty dot shows as a yellow disc inside an accent ring.
    val dotColor = if (filled) AccentColor else Color.Yellow
    Box(
        modifier = Modifier
            .padding(10.dp)
            .size(15.dp)
            .clip(CircleShape)
            .background(dotColor)
            .border(2.dp, AccentColor, CircleShape)
    )
}

/** New-PIN → Confirm-PIN → store */
private const val STEP_NEW = "new"
private const val STEP_RE = "reenter"

@Composable
fun PincodeDialog(onDismiss: () -> Unit, onSeccess: () -> Unit) {
    val ctx       = LocalContext.current
    // Holds the digits typed so far; as a snapshot-state list, every add, remove or clear
    // recomposes PinIndicator.
    val enteredPin = remember { mutableStateListOf<Int>() }
    val statusMsg  = remember { mutableStateOf(ctx.getString(R.string.enter_pin)) }
    val statusColor = remember { mutableStateOf(AccentColor) }
    val changeStep  = remember { mutableStateOf("") }   // "" | "old" | STEP_NEW | STEP_RE
    // Holds the first entry of a new PIN until the confirmation entry is compared with it; a
    // mismatch does not reset it.
    val newCandidate = remember { mutableStateOf("") }

    // Reads the PIN from the app config afresh on every check and falls back to the built-in
    // default when the key is null or reading it throws, so a config without a PIN still accepts
    // that default.
    fun storedPin(): String {
        val config = ConfigManager.getInstance().getAppConfig()
        return try {
            if (config.isNull("pinCode")) "0000" else config.getString("pinCode")
        } catch (_: Exception) { "0000" }
    }

    /** Reset to base "enter PIN" mode */
    fun toVerify() {
        changeStep.value  = ""
        statusMsg.value   = ctx.getString(R.string.enter_pin)
        statusColor.value = AccentColor
    }

    // Keyed on the flag, this reruns whenever the flag flips: true starts the change flow at the
    // current-PIN check, and false resets to plain verification.
    LaunchedEffect(PincodeState.oldPinRequired.value) {
        if (PincodeState.oldPinRequired.value) {
            changeStep.value = "old"
        } else {
            toVerify()
        }
    }

    // The prompt follows the step, so setting changeStep in handleKey is enough to update it,
    // because this effect reruns on each new value. An error message set while the step stays the
    // same persists until the step next changes.
    LaunchedEffect(changeStep.value) {
        when (changeStep.value) {
            STEP_NEW -> {
                statusMsg.value   = ctx.getString(R.string.new_pin)
                statusColor.value = AccentColor
            }
            "old" -> {
                statusMsg.value   = ctx.getString(R.string.old_pin)
                statusColor.value = AccentColor
            }
            STEP_RE -> {
                statusMsg.value   = ctx.getString(R.string.reenter_pin)
                statusColor.value = AccentColor
            }
            // "" already handled by toVerify()
        }
    }

    // While the mode-key flag is set, this replaces the prompt, and handleKey routes four typed
    // digits to its mode-key branch before any step logic runs.
    LaunchedEffect(PincodeState.modeKeyRequired.value) {
        if (PincodeState.modeKeyRequired.value) {
            statusMsg.value   = "Enter the mode key"
            statusColor.value = AccentColor
        }
    }

    fun handleKey(key: String) {
        when (key) {
            "C" -> enteredPin.clear().also { return }
            "B" -> enteredPin.removeLastOrNull().also { return }
        }
        // C and B have already returned above; any other label is parsed as a digit, and a
        // non-numeric label yields null and is ignored.
        key.toIntOrNull()?.let { if (it != -1) enteredPin.add(it) }

        // Nothing happens until exactly four digits are present. For example, typing 1, 2, 3 fills
        // three dots and waits, and the fourth digit triggers the check.
        if (enteredPin.size == 4) {
            val typed = enteredPin.joinToString("")

            // In mode-key mode every four-digit entry ends here with onSeccess, whether or not it
            // matches one of the two recognised codes.
            if (PincodeState.modeKeyRequired.value) {
                when (typed) {
                    "2463" -> {
                        val cfg = ConfigManager.getInstance()
                        val appConfig = cfg.getAppConfig()
                        // A missing or unreadable showDebugView counts as false, so the first
                        // toggle enables debugging. The new value is saved and also pushed into
                        // PlayerManager's state so the player picks it up immediately.
                        val new = !(try { appConfig.getBoolean("showDebugView") } catch (e: Exception) { false })
                        cfg.getAppConfig().put("showDebugView", new)
                        cfg.saveConfig()
                        PlayerManager.getInstance().showDebugView.value = new
                        Toast.makeText(SboxApplication.instance, if (new) "Enable Player Debugging Mode" else "Disable Player Debugging Mode", Toast.LENGTH_SHORT).show()
                    }
                    "6969" -> {
                        val cfg = ConfigManager.getInstance()
                        // This flips the flag state in memory only; unlike the debug toggle, no
                        // saveConfig call follows it here.
                        cfg.getFlagState().value = !cfg.getFlagState().value
                        Toast.makeText(SboxApplication.instance, if (cfg.getFlagState().value) "Enable Adult Mode" else "Disable Adult Mode", Toast.LENGTH_SHORT).show()
                    }
                }
                onSeccess()
                return
            }

            when (changeStep.value) {
                STEP_NEW  -> {                          // first entry — stash & ask again
                    // Clearing the digits and moving to STEP_RE makes the step effect show the
                    // re-enter prompt.
                    newCandidate.value = typed
                    changeStep.value   = STEP_RE
                    enteredPin.clear()
                }
                "old"  -> {                          // verify current PIN, ask for new one
                    // A wrong current PIN leaves the step at "old", so the user simply retries
                    // with a fresh entry.
                    if (storedPin() != typed) {
                        statusMsg.value   = ctx.getString(R.string.err_mag_pin)
                        statusColor.value = Color.Red
                        enteredPin.clear()
                    } else {
                        changeStep.value = STEP_NEW
                        enteredPin.clear()
                    }
                }
                STEP_RE -> {                          // confirm new PIN
                    // On a mismatch the step stays at STEP_RE and newCandidate is kept, so the
                    // retry must match the first entry. Only a match writes pinCode and saves the
                    // config, and it does so before onSeccess.
                    if (newCandidate.value == typed) {
                        ConfigManager.getInstance().getAppConfig().put("pinCode", newCandidate.value)
                        ConfigManager.getInstance().saveConfig()
                        onSeccess()
                    } else {
                        statusMsg.value   = ctx.getString(R.string.err_mag_pin)
                        statusColor.value = Color.Red
                        enteredPin.clear()
                    }
                }
                else   -> {                          // base mode — verify PIN
                    if (storedPin() != typed) {
                        statusMsg.value   = ctx.getString(R.string.err_mag_pin)
                        statusColor.value = Color.Red
                        enteredPin.clear()
                    } else {
                        // The verified flag is set before onSeccess is called; the typed digits
                        // are not cleared on success.
                        PincodeState.pinVerified = true
                        onSeccess()
                    }
                }
            }
        }
    }

    // A full-screen dimmed scrim; a tap anywhere outside the sheet dismisses, and indication =
    // null suppresses the ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The system back gesture dismisses too, matching a tap on the scrim.
        BackHandler(onBack = onDismiss)

        val config  = LocalConfiguration.current
        val cwidth  = config.screenWidthDp.dp
        // The sheet width is the smaller screen dimension. For example, a 411 by 891 dp screen
        // gives 411 dp, so in landscape the sheet is no wider than the screen height.
        val cheight = config.screenHeightDp.dp

        // Clicks inside the sheet are consumed so they do not dismiss the dialog
        Column(
            modifier = Modifier
                .width(minOf(cwidth, cheight))
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(PanelColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = EmptyClick
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start and top padding are each applied twice around fillMaxWidth, which gives 16 dp
            // at the start and top and 8 dp at the end.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CloseButton { onDismiss() }
            }
            Text(
                text = statusMsg.value,
                modifier = Modifier.fillMaxWidth(),
                color = statusColor.value,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))
            // The live list is passed in, so the dots update on every keypress.
            PinIndicator(numbers = enteredPin)
            // Every key press from the pad is routed into handleKey.
            NumberPad(onNumberClick = ::handleKey)
            Spacer(Modifier.height(10.dp))
        }
    }
}

@Composable fun PinIndicator(numbers: List<Int> = emptyList()) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dot i is filled when more than i digits have been entered, and for i = 0 that equals a
        // non-empty list. For example, two digits fill the first two of the four dots.
        repeat(4) { i -> PinDot(if (i == 0) numbers.isNotEmpty() else numbers.size > i) }
    }
}

@Composable fun NumberPad(onNumberClick: (String) -> Unit) {
    // Forwards the click handler to NumberGrid, which lays out the keys.
    NumberGrid(
        num = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "X"),
        onNumberClick = onNumberClick
    )
}
