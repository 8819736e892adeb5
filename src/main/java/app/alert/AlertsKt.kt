/*
 * Draws two alert surfaces whose visibility and text come from shared state on MainActivity.
 * MessageAlert keys an effect on statusText. A non-empty value plays the default notification
 * sound, sets progressVisible, waits three seconds and then empties statusText. That relaunches
 * the effect on the empty branch, which clears progressVisible so the banner fades out. The banner
 * is gated on progressVisible and shows the current statusText. ConfirmAlert composes an
 * AlertDialog only while dialogVisible is true, sends dismiss requests to DismissAction, and takes
 * its button and body from shared composable lambdas.
 */
@file:JvmName("AlertsKt")

package app.alert

import android.media.RingtoneManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sbox.mobile.trezorx.util.UiUtils
import app.sbox.mobile.trezorx.MainActivity
import app.theme.AppFontFamily
import app.theme.CardColor
import app.theme.DialogTextColor
import app.theme.NotificationColor
import app.components.StyledText
import app.theme.scaledSp
import kotlinx.coroutines.delay

@Composable
fun MessageAlert() {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Reading statusText during composition subscribes to it, so each change to a different value
    // becomes a new effect key; setting the same text again does not replay the sound.
    val statusText = MainActivity.statusText.value
    // Banner visibility follows progressVisible rather than statusText, so the fade-out shows
    // empty text.
    val soundPlaying = MainActivity.progressVisible.value

    // A new message plays the notification sound and stays visible for three seconds.
    LaunchedEffect(statusText) {
        if (MainActivity.statusText.value.isEmpty()) {
            MainActivity.progressVisible.value = false
        } else {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // getRingtone gives null where no notification sound can be opened; the banner still shows.
            RingtoneManager.getRingtone(context, soundUri)?.play()
            MainActivity.progressVisible.value = true
            // If statusText changes during this wait, the effect is cancelled and relaunched, so
            // the clear below is skipped and the new text gets a full three seconds.
            delay(3000)
            // Emptying the text changes the key and relaunches the effect on the empty branch,
            // which hides the banner.
            MainActivity.statusText.value = ""
        }
    }

    AnimatedVisibility(
        visible = soundPlaying,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Width stays between 50dp and 60% of the screen width; for example, a 400dp wide
            // screen allows at most 240dp. Only the left corners are rounded.
            Box(
                modifier = Modifier
                    .padding(top = 80.dp)
                    .widthIn(50.dp, (configuration.screenWidthDp * 0.6f).dp)
                    .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                    .background(Color.Gray.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                // The 1dp inset on start, top and bottom lets the gray layer show as a thin edge
                // around the black row, with no edge on the right.
                Row(
                    modifier = Modifier
                        .padding(start = 1.dp, top = 1.dp, bottom = 1.dp)
                        .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                        .background(Color.Black.copy(alpha = 0.8f))
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = "Info",
                        modifier = Modifier.size(28.dp),
                        tint = NotificationColor
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    StyledText(
                        text = MainActivity.statusText.value,
                        color = NotificationColor,
                        fontSize = scaledSp(13),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily
                    )
                }
            }
        }
    }
}

@Composable
fun ConfirmAlert() {
    val context = LocalContext.current
    var nameId = UiUtils.getAppNameResId()
    // While the flag is false the dialog is left out of composition entirely; nothing here sets
    // the flag back.
    if (MainActivity.dialogVisible.value) {
        // A back press or outside tap calls DismissAction, which forwards to
        // MainActivity.dismissAction.
        AlertDialog(
            onDismissRequest = DismissAction,
            confirmButton = { okButtonComposable() },
            title = {
                Text(
                    text = context.getString(nameId),
                    color = DialogTextColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            },
            text = { dialogComposable() },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = CardColor,
            contentColor = CardColor
        )
    }
}

/**
 * Confirm button of the dialog: the shared TextButton "OK" (ComposableSingletons.dialogLambda).
 */
@Composable
private fun okButtonComposable() {
    ComposableSingletons.dialogLambda.invoke(currentComposer, 0)
}

/**
 * Body of the dialog: the current dialog message (ComposableSingletons.titleLambda).
 */
@Composable
private fun dialogComposable() {
    ComposableSingletons.titleLambda.invoke(currentComposer, 0)
}
