/*
 * Decides where the app goes at start-up in a one-time effect and draws the logo, a status line
 * and an error dialog from SplashViewModel state. The effect first gets the config singleton off
 * the main thread and reads the stored profile id. It then loads that profile on the IO
 * dispatcher, merges in its profile-list entry, and starts the channel reload and the watchdog
 * before it navigates anywhere. The UI only reflects the view model's status, logo, isLoaded and
 * popup values. The dialog passes both its dismiss and its OK button to SplashActionHandler, which
 * reads the popup action the effect stored.
 */
package app.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channels.ChannelManager
import app.channels.ConfigManager
import app.navigation.HomeDestination
import app.navigation.ProfilesDestination
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.util.UiUtils
import app.sbox.mobile.trezorx.viewmodel.SplashViewModel
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.CardColor
import app.theme.DialogTextColor
import app.theme.SubtextColor
import app.theme.scaledSp
import app.zenrera.LogoState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Start screen: shows the logo and a status while the last profile (appConfig "lastProfileId") is
 * loaded through ConfigManager. Without a profile it goes to Profiles; when loading fails a popup
 * says so and its OK leads to Profiles (SplashActionHandler, "moveProfiles"); else it goes to Home.
 */
@Composable
fun Splash(navigator: DestinationsNavigator?, viewModel: SplashViewModel = hiltViewModel()) {
    // Captured during composition so the coroutine below can resolve string resources without a
    // composable context.
    val context = LocalContext.current

    // The key true never changes, so recomposition does not restart this effect; it runs again
    // only if Splash leaves and re-enters the composition.
    LaunchedEffect(true) {
        viewModel.setStatus(context.getString(R.string.msg_loading_profile))
        // ConfigManager.getInstance is called on the IO dispatcher, so any work it does stays off
        // the main thread.
        val config = withContext(Dispatchers.IO) { ConfigManager.getInstance() }
        // A missing "lastProfileId" key, or any exception from getAppConfig, gives an empty id,
        // which is handled the same as having no saved profile.
        val profileId = try {
            config.getAppConfig().getString("lastProfileId")
        } catch (ex: Exception) {
            ""
        }
        if (profileId.isEmpty()) {
            // The `!!` throws if navigator is null. Popping the splash first means Back from
            // Profiles does not return to this screen.
            navigator!!.popBackStack()
            navigator.navigate(ProfilesDestination.INSTANCE) { launchSingleTop = true }
            return@LaunchedEffect
        }
        // The profile, its channel lists (fetched anew: a switched profile must not keep the last one's) and the watchdog are loaded off the main thread.
        val profile: JSONObject = withContext(Dispatchers.IO) {
            try {
                val loaded = config.loadProfile(profileId)
                // An empty object from loadProfile skips every step below and is returned as it
                // is, which leads to the error popup.
                if (loaded.length() != 0) {
                    // This puts the id into the profile under the same field that the
                    // responseCache entries are matched on.
                    loaded.put("second_key", profileId)
                    // The profile's entry of the profile list (active_code, expire_date, profile_name).
                    config.responseCache.firstOrNull { it.optString("second_key") == profileId }?.let { entry ->
                        entry.keys().forEach { if (!loaded.has(it)) loaded.put(it, entry.get(it)) }
                    }
                    // The group filter is applied and profileInfo is assigned before the channel
                    // reload and the watchdog are started.
                    config.loadGroupFilter(loaded)
                    config.profileInfo = loaded
                    ChannelManager.getInstance().reload(true)
                    // getLong throws if "wdt" is missing or not numeric. Control then goes to the
                    // catch, so the popup appears even though profileInfo is already set and the
                    // reload has already run.
                    config.startWatchDog(profileId, loaded.getLong("wdt"))
                }
                loaded
            } catch (ex: Exception) {
                // Every failure collapses into an empty object, so the screen knows only one error
                // case.
                JSONObject()
            }
        }
        if (profile.length() == 0) {
            // "moveProfiles" is the action that SplashActionHandler receives when the dialog
            // closes.
            viewModel.showPopup(context.getString(R.string.err_msg_load_profile), "moveProfiles")
            return@LaunchedEffect
        }
        viewModel.isLoaded.value = true
        // Home replaces the whole back stack: a splash reached from Profiles (activation) leaves
        // no earlier Home or Settings under the new profile's Home.
        navigator!!.navigate(HomeDestination.INSTANCE) {
            // popUpTo the root graph route with inclusive = true removes the splash and everything
            // under it, so Home becomes the only entry.
            popUpTo(RootNavGraphHolder.INSTANCE.route) { inclusive = true }
            launchSingleTop = true
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(BackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The logo is drawn only once the view model holds a LogoState; until then only the
            // status text shows.
            viewModel.logoView.value?.let { SplashLogo(it) }
            Text(
                text = viewModel.status.value,
                color = SubtextColor,
                fontSize = scaledSp(14),
                fontFamily = AppFontFamily
            )
        }
    }

    if (viewModel.isPopupVisible.value) {
        // The handler is built again on each recomposition of this block and is called with no
        // arguments from both dialog callbacks.
        val onClose = SplashActionHandler(viewModel, navigator)
        AlertDialog(
            onDismissRequest = { onClose.invoke() },
            confirmButton = {
                TextButton(onClick = { onClose.invoke() }) {
                    Text(text = stringResource(R.string.ok), color = DialogTextColor)
                }
            },
            title = {
                Text(
                    text = context.getString(UiUtils.getAppNameResId()),
                    color = DialogTextColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            },
            text = { Text(text = viewModel.popupMessage.value, color = DialogTextColor) },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = CardColor,
            contentColor = CardColor
        )
    }
}

/**
 * The logo drawable, faded in once the LogoState is started and shown.
 */
@Composable
private fun SplashLogo(logo: LogoState) {
    // The fade lasts 800 ms. Its target is 1 only while both flags are true, so if either flag
    // turns false the logo fades back out over the same time.
    val alpha = animateFloatAsState(
        targetValue = if (logo.started.value && logo.visible.value) 1f else 0f,
        animationSpec = tween(800),
        label = "logo"
    )
    Canvas(modifier = Modifier.size(160.dp).alpha(alpha.value)) {
        // The drawable's bounds follow the canvas size in pixels. For example, 160 dp at density
        // 2.0 gives bounds of 320×320.
        drawIntoCanvas { canvas ->
            logo.drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            logo.drawable.draw(canvas.nativeCanvas)
        }
    }
}
