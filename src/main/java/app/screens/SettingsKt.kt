package app.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channels.ContentsManager
import app.zenrera.ChannelFilterDialog
import app.components.BackButton
import app.zenrera.PinCodeState
import app.zenrera.PincodeDialog
import app.navigator.Navigator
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

@Composable
fun Settings(
    navigator: Navigator?,
    viewModel: SettingsViewModel = viewModel()
) {
    // Runs once when the screen enters composition and publishes the watched screen as "settings".
    // If the application instance or its pause flag cannot be read, "isBackground" is left out and
    // the info is still stored.
    LaunchedEffect(true) {
        val info = JSONObject()
        info.put("screen","settings")
        try {
            info.put("isBackground", SboxApplication.getInstance()!!.isPaused.value)
        } catch (e: Exception) {
        }
        ContentsManager.getInstance().watchingInfo = info
    }
    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor),
        verticalArrangement = s.a_2.d,
        horizontalAlignment = o0.a_2.a_3.n
    ) {
        // Settings needs a non-null navigator; a null one throws here.
        SettingsTopBar(navigator = navigator!!, viewModel = viewModel)
        Spacer(modifier = Modifier.height(5.dp))

        LazyColumn(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp).fillMaxSize()
        ){
            item {
                ProfilesHeaderLambda(navigator)
            }
            item {
                menuSpacer1()
            }
            // The live item and its spacer are shown unless the profile sets "hideLive" to true; a
            // missing key reads as false, so they show by default.
            if (!ContentsManager.getInstance().profileInfo.optBoolean("hideLive")) {
                item {
                    menuLazyItem(viewModel)
                }
                item {
                    menuSpacer2()
                }
            }
            item {
                menuContent(viewModel)
            }
            item {
                menuSpacer3()
            }
            // The language item and its spacer appear only when the view model has at least one
            // language.
            if (viewModel.languages.isNotEmpty()) {
                item {
                    menuItemContent(viewModel)
                }
                item {
                    menuSpacer4()
                }
            }
            item {
                menuInfoBlock()
            }
            item {
                menuSpacer5()
            }
            // A missing key, a JSON null or a read error all give "". Text that is only whitespace
            // trims to "", so no notification row is added.
            val operatorNoti = try {
                if (!ContentsManager.getInstance().homeSettings.isNull("operatorNoti"))
                    ContentsManager.getInstance().homeSettings.getString("operatorNoti")
                else
                    ""
            } catch(e: Exception) {
                ""
            }.trim().toString()
            if (operatorNoti.isNotEmpty()) {
                item {
                    notificationItem(operatorNoti)
                }
            }
        }
    }

    // The channel filter dialog stays visible while isPinVisible is true; dismissing it sets the
    // flag back to false.
    AnimatedVisibility(
        visible = viewModel.isPinVisible.value,
        enter = n.m_2.d(),
        exit = n.m_2.e(null, 3)
    ) {
        ChannelFilterDialog { viewModel.isPinVisible.value = false }
    }

    // The PIN dialog is driven by isPinEnabled, which the long press on the title sets to true.
    AnimatedVisibility(
        visible = viewModel.isPinEnabled.value,
        enter = n.m_2.d(),
        exit = n.m_2.e(null, 3)
    ) {
        PincodeDialog(
                { viewModel.clearPin() },
                { viewModel.cancelPin() })
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsTopBar(
    navigator: Navigator,
    viewModel: SettingsViewModel
) {
    // The context is read during composition so the click handlers below can use it later.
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
        contentAlignment = o0.a_2.a_3.f
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = o0.a_2.a_3.l
        ) {
            BackButton { navigator.goBack() }
            // Takes up the free width so the help icon sits at the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Without "homeInfo" or "qrCodeUrl" the URL is "", so the help icon is not shown.
            val qrCodeUrl = try {
                ContentsManager.getInstance().homeSettings.getJSONObject("homeInfo").getString("qrCodeUrl")
            } catch(e: Exception) {
                ""
            }
            // The case-insensitive "http" prefix matches both http and https URLs.
            if (qrCodeUrl.startsWith("http", ignoreCase = true)) {
                IconButton(onClick = {
                    try {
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
    // The title is emitted after the Box, so in the caller's Column it sits below the top bar row.
    Text(
        context.getString(R.string.settings),
        color = TitleColor,
        fontSize = scaledSp(20),
        fontFamily = AppFontFamily,
        fontWeight = u1.u_2.x_3,
        // A long press on the title opens the PIN dialog; a plain click does nothing
        modifier = Modifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = {
                PinCodeState.state.value = false
                PinCodeState.isAction.value = true
                viewModel.isPinEnabled.value = true
                PinCodeState.dismissAction =
                    DefaultDismissAction()
                PinCodeState.successAction =
                    DefaultSuccessAction()
            },
            onClick = SettingsNoOpAction
        ),
    )
}
