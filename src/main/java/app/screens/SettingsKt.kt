/*
 * Builds the settings screen. On entry it reports itself to ConfigManager as watching info. It
 * then lays out a top bar and a scrolling list whose optional sections depend on the profile info,
 * the home settings and the view model's language list. Two animated dialogs follow the column,
 * and each is shown or hidden by a view model flag. A long press on the title sets the shared
 * PincodeState callbacks and flags, then raises isPinEnabled to bring up the PIN dialog. Each list
 * section comes from a helper that returns a composable lambda, which is invoked directly inside
 * its item.
 */
@file:JvmName("SettingsKt")

package app.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channels.ConfigManager
import app.zenrera.ChannelFilterDialogKt
import app.components.BackButton
import app.zenrera.PincodeState
import app.zenrera.PincodeDialog
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.SettingsViewModel
import app.ui.navigation.DefaultDismissAction
import app.ui.navigation.DefaultSuccessAction
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.TitleColor
import androidx.compose.foundation.background
import app.theme.scaledSp
import org.json.JSONObject

/**
 * The navigator is declared nullable, but it must be non-null here because the top bar call
 * dereferences it with !!.
 */
@Composable
fun Settings(
    navigator: DestinationsNavigator?,
    viewModel: SettingsViewModel = viewModel()
) {
    // The key is constant, so the report is sent once when the screen enters composition and not
    // on each recomposition.
    LaunchedEffect(true) {
        val info = JSONObject()
        info.put("screen","settings")
        // If reading the application's pause state throws, the exception is swallowed and the info
        // goes out without isBackground.
        try {
            info.put("isBackground", SboxApplication.instance!!.isPaused.value)
        } catch (e: Exception) {
        }
        ConfigManager.getInstance().setWatchingInfo(info)
    }
    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsTopBar(navigator = navigator!!, viewModel = viewModel)
        Spacer(modifier = Modifier.height(5.dp))

        // Sections appear in a fixed order: profiles header, live section, main settings, language
        // section, info block and operator notice. Spacer blocks separate them, and the live
        // section, language section and operator notice are optional.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp).fillMaxSize()
        ){
            item {
                // Each helper returns a lambda. It is called with this item scope, the current
                // composer and 0, instead of being written as a composable call.
                ProfilesHeaderLambda(navigator).invoke(this, currentComposer, 0)
            }
            item {
                MenuContent.spacerBlock1.invoke(this, currentComposer, 0)
            }
            // optBoolean yields false when hideLive is absent, so the live section and its spacer
            // are shown unless the profile sets the flag to true.
            if (!ConfigManager.getInstance().getProfileInfo().optBoolean("hideLive")) {
                item {
                    SettingsLazyItem(viewModel).invoke(this, currentComposer, 0)
                }
                item {
                    MenuContent.spacerBlock2.invoke(this, currentComposer, 0)
                }
            }
            item {
                SettingsContentLambda(viewModel).invoke(this, currentComposer, 0)
            }
            item {
                MenuContent.spacerBlock3.invoke(this, currentComposer, 0)
            }
            // The language section and its spacer are added only when plugflixLangs has entries.
            if (viewModel.plugflixLangs.isNotEmpty()) {
                item {
                    SettingsItemContent(viewModel).invoke(this, currentComposer, 0)
                }
                item {
                    MenuContent.spacerBlock4.invoke(this, currentComposer, 0)
                }
            }
            item {
                MenuContent.infoBlock.invoke(this, currentComposer, 0)
            }
            item {
                MenuContent.spacerBlock5.invoke(this, currentComposer, 0)
            }
            // A missing or JSON-null operatorNoti, or any error while reading it, becomes an empty
            // string. After trimming, a whitespace-only notice also counts as empty, so no item is
            // added.
            val operatorNoti = try {
                if (!ConfigManager.getInstance().getHomeSettings().isNull("operatorNoti"))
                    ConfigManager.getInstance().getHomeSettings().getString("operatorNoti")
                else
                    ""
            } catch(e: Exception) {
                ""
            }.trim().toString()
            if (operatorNoti.isNotEmpty()) {
                item {
                    NotificationItem(operatorNoti).invoke(this, currentComposer, 0)
                }
            }
        }
    }

    // Visibility follows isPinVisible with fade transitions. The dialog gets a dismiss action
    // bound to the view model.
    AnimatedVisibility(
        visible = viewModel.isPinVisible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ChannelFilterDialogKt.ChannelFilterDialog(SettingsDismissAction(viewModel), currentComposer, 0)
    }

    AnimatedVisibility(
        visible = viewModel.isPinEnabled.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // This is shown when isPinEnabled is true, which the title's long press sets. It receives
        // cancel and confirm actions built from the view model.
        PincodeDialog(
                HideSettingsCancel(viewModel),
                ClearSettingsConfirm(viewModel))
    }
}

/**
 * Lays out a back button and an optional help icon in one row, then the screen title, emitted
 * after the Box rather than inside it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsTopBar(
    navigator: DestinationsNavigator,
    viewModel: SettingsViewModel
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 12.dp,
                end = 8.dp,
                bottom = 4.dp
            )
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton { navigator.navigateUp() }
            Spacer(modifier = Modifier.weight(1f))
            // The help URL comes from homeInfo in the home settings. A missing object or key, or
            // any other error, yields an empty string and hides the icon.
            val qrCodeUrl = try {
                ConfigManager.getInstance().getHomeSettings().getJSONObject("homeInfo").getString("qrCodeUrl")
            } catch(e: Exception) {
                ""
            }
            if (qrCodeUrl.startsWith("http", ignoreCase = true)) {
                IconButton(onClick = {
                    try {
                        // The URL opens in an external viewer. Any failure to start the activity,
                        // such as no app to handle it, is swallowed, so the tap does nothing.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(qrCodeUrl))
                        context.startActivity(i)
                    } catch (e: Exception) {
                    }
                }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bot_chat),
                        contentDescription = "Help",
                        modifier = Modifier.size(30.dp)
                    )
                }
            }
        }
    }
    Text(
        context.getString(R.string.settings),
        color = TitleColor,
        fontSize = scaledSp(20),
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.Bold,
        // A long press on the title opens the PIN dialog; a plain click does nothing
        modifier = Modifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = {
                PincodeState.oldPinRequired.value = false
                PincodeState.modeKeyRequired.value = true
                viewModel.isPinEnabled.value = true
                PincodeState.onDismiss =
                    DefaultDismissAction()
                PincodeState.onSuccess =
                    DefaultSuccessAction()
            },
            onClick = SettingsNoOpAction
        ),
    )
}
