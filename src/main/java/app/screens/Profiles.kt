/*
 * Builds the profiles screen: a top bar and a grid with one cell per entry in ConfigManager's
 * responseCache, with overlays stacked above them. Each overlay is driven by a state flag on
 * ProfilesViewModel: isLoading shows the activation card with its pin field, isBusy shows a side
 * panel of codes read from the app config's codeMap, and isVisible shows an alert dialog. A
 * typical path runs as follows. The add button or an empty cache opens the card, and the list
 * button opens the panel. Picking a code writes viewModel.code, which the card's field displays,
 * and Done or the button then calls activateCode(navigator). The dialog reads lastAction on
 * dismissal, and the card clears lastAction each time it appears.
 */
package app.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channels.ConfigManager
import app.components.BackButton
import app.zenrera.loopReverseLottieLoader
import app.components.StyledText
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.CardColor
import app.theme.DialogTextColor
import app.theme.IndicatorColor
import app.theme.OverlayColor
import app.theme.PanelColor
import app.theme.BackgroundColor
import app.theme.TitleColor
import app.theme.scaledSp
import app.sbox.mobile.trezorx.util.NetworkUtil
import app.sbox.mobile.trezorx.util.UiUtils
import org.json.JSONObject
import java.util.Collections
import java.util.Locale
import kotlin.math.min

/**
 * Screen entry point. The navigator is unwrapped with !! when the bars and overlays are composed,
 * so it must be non-null whenever this composes.
 */
@Composable
fun Profiles(navigator: DestinationsNavigator?, viewModel: ProfilesViewModel = hiltViewModel()) {

    // The key never changes, so this runs once each time the screen enters composition. It reports
    // the screen name and the app's paused flag to ConfigManager.
    LaunchedEffect(true){
        val watching = JSONObject()
        watching.put("screen","profile")
        try {
            // If the application instance is null or the read throws, the catch skips this key and
            // the object is still sent with only "screen".
            watching.put("isBackground", SboxApplication.instance!!.isPaused.value)
        } catch (e: Exception) {
        }
        ConfigManager.getInstance().setWatchingInfo(watching)
    }
    // Back presses close the activation card first. With the card closed, they exit the app when
    // profileInfo is empty and go back otherwise.
    BackHandler {
        if (viewModel.isLoading.value){
            viewModel.isLoading.value = false
        }else if(ConfigManager.getInstance().profileInfo.length() == 0){
            ConfigManager.getInstance().exitApp()
        }else{
            navigator!!.navigateUp()
        }

    }

    // Box children are stacked in order, each later one drawn above the earlier ones: the bar and
    // grid first, then the activation card, then the code panel. The dialog opens in its own
    // window.
    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            ProfilesTopBar(navigator!!,viewModel)
            ProfileGrid(navigator,viewModel)
        }
        // With nothing cached yet the info overlay is shown instead.
        if (ConfigManager.getInstance().responseCache.size == 0) {
            // This write happens during composition, not in an effect. It applies every time
            // Profiles composes while the cache is empty, not only on the first display.
            viewModel.isLoading.value = true
        }
        ProfileInfo(navigator!!,viewModel)
        ProfileList(navigator!!,viewModel)
        ProfilesSnackbar(navigator!!, viewModel)

    }
}

/**
 * Side panel that lists the selectable codes, visible while isBusy is true. It fades in over an
 * 80%-black scrim.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileList(navigator: DestinationsNavigator,viewModel: ProfilesViewModel) {
    AnimatedVisibility(
        visible = viewModel.isBusy.value,
        modifier = Modifier.background(Color.Black.copy(alpha = 0.8f), RectangleShape),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        val configuration = LocalConfiguration.current


        // If codeMap is missing or is not an object, getJSONObject throws. An empty object is then
        // put into the app config under "codeMap", replacing any value there, so later reads find
        // it.
        var codeMap: JSONObject = try {
            ConfigManager.getInstance().getAppConfig().getJSONObject("codeMap")
        } catch (ex: Exception) {
            val jsonChannel = JSONObject()
            ConfigManager.getInstance().getAppConfig().put("codeMap", jsonChannel)
            jsonChannel
        }
        // Collects entries whose value is an object with a "code" string, and silently skips any
        // entry that fails. A code counts as blocked only when miscInfo holds a true boolean for
        // it. If the lookup throws, the code stays in the list.
        val list = arrayListOf<JSONObject>()
        codeMap.keys().forEach {
            try {
                var codeObj = codeMap.getJSONObject(it)
                val code = codeObj.getString("code")
                val isBlocked = try {
                    ConfigManager.getInstance().miscInfo.getBoolean(code)
                } catch (ex: Exception) {
                    false
                }
                if (!isBlocked) {
                    list.add(codeObj)
                }
            } catch (ex: Exception) {
            }
        }
        // Sorts by "order", highest first, because the comparison result is negated. A missing or
        // non-numeric order counts as 0. For example, orders 3, missing and 1 come out as 3, 1, 0.
        Collections.sort(list) { o1, o2 -> -o1!!.optInt("order").compareTo(o2!!.optInt("order")) }
        // Tapping the dimmed area outside the panel closes it. A null indication means no ripple
        // is drawn.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    viewModel.isBusy.value = false
                },
            contentAlignment = Alignment.TopEnd
        ) {
            // This handler is composed only while the panel is shown, and it is added after the
            // screen's own handler. Back therefore closes the panel instead of reaching the
            // activation or exit logic.
            BackHandler {
                viewModel.isBusy.value = false
            }
            // Panel width is 70% of the shorter screen side. On a 360×800 dp screen that is 252
            // dp.
            val panelWidth = min(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat()) * 0.7f

            Column(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .width(panelWidth.dp)
                    .clip(RoundedCornerShape(topStart = 15.dp, bottomStart = 15.dp))
                    .background(PanelColor)
                    .padding(start = 15.dp, end = 15.dp)
                    // Swallows taps so they don't reach the dismissing background.
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .verticalScroll(rememberScrollState())
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {

                    // Rows are keyed by position in the sorted list, so their state follows the
                    // index and not the code.
                    list.forEachIndexed { index, codeObj ->
                        key(index) {
                            ListItem(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .clickable {
                                        // Picking a row only fills the pin field and closes the
                                        // panel. The activation card stays open underneath and
                                        // nothing is activated until Done or the button.
                                        viewModel.code.value = codeObj.optString("code")
                                        viewModel.isBusy.value = false
                                    },
                                icon = {
                                    Icon(
                                        imageVector = Icons.Outlined.AccountCircle,
                                        contentDescription = codeObj.optString("name")
                                    )
                                },
                                secondaryText = {
                                    Text(text = codeObj.optString("code"))
                                },
                                text = {
                                    Text(text = codeObj.optString("name"))
                                }
                            )
                        }

                    }

                }
            }
        }

    }

}

/**
 * Activation card shown while isLoading is true. It displays the value from NetworkUtil.getPairId,
 * takes a pin code and starts activateCode.
 */
@Composable
fun ProfileInfo(navigator: DestinationsNavigator,viewModel: ProfilesViewModel) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    val configuration = LocalConfiguration.current

    AnimatedVisibility(
        visible = viewModel.isLoading.value,
        enter = scaleIn(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)),
        exit = scaleOut()
    ) {
        // Number of codes that are not blocked.
        val cnt: Int = try {
            // Uses the same filtering as ProfileList but never creates codeMap. If codeMap is
            // absent, the outer catch yields 0 and the list button is hidden.
            var codeMap: JSONObject =
                ConfigManager.getInstance().getAppConfig().getJSONObject("codeMap")
            var count = 0
            codeMap.keys().forEach {
                try {
                    var codeObj = codeMap.getJSONObject(it)
                    val code = codeObj.getString("code")
                    val isBlocked = try {
                        ConfigManager.getInstance().miscInfo.getBoolean(code)
                    } catch (ex: Exception) {
                        false
                    }
                    if (!isBlocked) {
                        count++
                    }
                } catch (ex: Exception) {
                }
            }
            count
        } catch (ex: Exception) {
            0
        }

        // The loader box is a third of the screen height, about 266.7 dp on an 800 dp screen. It
        // is composed in the same animated content before the full-size overlay Box.
        if (viewModel.isActivating.value) {
                Box(modifier = Modifier
                    .fillMaxWidth(1f)
                    .height((configuration.screenHeightDp / 3f).dp),
                    contentAlignment = Alignment.Center) {
                    loopReverseLottieLoader(lottieFile = R.raw.loader)

                }

        }

        // Card width is 80% of the shorter screen side. On a 360×800 dp screen that is 288 dp.
        val cardWidth = min(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat()) * 0.8f

        // Taps that reach this background close the card, with no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OverlayColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    viewModel.isLoading.value = false
                },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .width(cardWidth.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(15.dp))
                    .background(CardColor)
            ) {
                Text(
                    text = context.getString(R.string.title_activation),
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp),
                    color = OverlayColor,
                    fontSize = scaledSp(19),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
                Text(
                    text = context.getString(R.string.state),
                    modifier = Modifier.padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 10.dp),
                    color = OverlayColor,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 15.dp)
                ) {
                    Text(
                        text = "DSN : ",
                        modifier = Modifier.weight(1f, true),
                        color = OverlayColor,
                        fontSize = scaledSp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Right
                    )
                    // Uppercased with Locale.ROOT so the result does not change with the device
                    // language. For example, a Turkish locale would otherwise map "i" to a dotted
                    // capital.
                    var dtv: String = NetworkUtil.getPairId()
                    Text(
                        text = dtv.uppercase(Locale.ROOT),
                        modifier = Modifier.weight(3f, true),
                        color = OverlayColor,
                        fontSize = scaledSp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily
                    )
                }

                // The keyboard's Done action does the same as the button below: it clears focus
                // and starts the activation.
                TextField(
                    value = viewModel.code.value,
                    onValueChange = {
                        viewModel.code.value = it
                    },
                    modifier = Modifier
                        .focusRequester(viewModel.queue)
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp),
                    textStyle = TextStyle(
                        color = OverlayColor,
                        fontSize = scaledSp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily
                    ),
                    label = {
                        Text(text = stringResource(R.string.enter_pin_code))
                    },
                    trailingIcon = {
                        if (cnt > 0) {
                            // Shown only when at least one unblocked code exists. Clearing focus
                            // first hides the keyboard before the panel opens. The card stays
                            // visible because isLoading is left unchanged.
                            IconButton(onClick = {
                                focusManager.clearFocus()
                                viewModel.isBusy.value = true
                            }) {
                                Icon(imageVector = Icons.Outlined.List, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        viewModel.activateCode(navigator)
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        cursorColor = AccentColor,
                        focusedIndicatorColor = AccentColor,
                        unfocusedIndicatorColor = IndicatorColor
                    )
                )
                // Does the same as the keyboard's Done action, so both paths clear focus before
                // activateCode runs.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.activateCode(navigator)
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 15.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor)
                ) {
                    Text(text = stringResource(R.string.enter_pin_code_label))
                }
            }

            // Runs each time the card enters composition. It clears any stale lastAction so a
            // later dialog dismissal does not exit the app or move focus.
            LaunchedEffect(Unit) {
                viewModel.lastAction = ""
            }
        }
    }

}


/**
 * Renders nothing unless isVisible is true.
 */
@Composable
fun ProfilesSnackbar(navigator: DestinationsNavigator, viewModel: ProfilesViewModel) {
    // Returning before the dialog is built removes it from composition entirely whenever isVisible
    // is false.
    if(!viewModel.isVisible.value)return
    val context = LocalContext.current
    // A string resource id, resolved with getString for the dialog title.
    val title = UiUtils.getAppNameResId()
    AlertDialog(
        onDismissRequest = {
            try {
                // errorMessage is cleared here along with the flag, so the next dialog starts with
                // empty text.
                viewModel.isVisible.value = false
                viewModel.errorMessage.value = ""
                // lastAction runs on onDismissRequest, such as a back press or an outside tap, and
                // on OK (ProfilesDismissAction, which then runs onComplete). Cancel just hides the
                // dialog. "exit" closes the app, "moveFocus" returns focus to the pin field, and
                // any other value does nothing.
                val cmd = viewModel.lastAction
                if (cmd == "exit") {
                    ConfigManager.getInstance().exitApp()
                }else if (cmd== "moveFocus"){
                    // queue is the FocusRequester attached to the card's pin field. requestFocus
                    // throws if that field is not composed, for example when the card is hidden,
                    // and the surrounding catch then drops the error.
                    viewModel.queue.requestFocus()
                }
            } catch (ex: Exception) {
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    ProfilesDismissAction(viewModel).invoke()
                }
            ) {
                // The label comes from the platform's own resources, not the app's.
                Text(text = stringResource(android.R.string.ok), color = DialogTextColor)
            }
        },

        dismissButton = {
            if (viewModel.onComplete != null) {
                // Cancel appears only when onComplete is set. It hides the dialog but keeps
                // errorMessage and skips the lastAction handling.
                TextButton(
                    onClick = {
                        viewModel.isVisible.value = false
                    }
                ) {
                    Text(text = stringResource(android.R.string.cancel), color = DialogTextColor)
                }
            }
        },

        title = {
            Text(
                text = (context.getString(title)),
                color = DialogTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
        },
        text = {
            StyledText(
                text = viewModel.errorMessage.value,
                color = DialogTextColor,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
        },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = CardColor,
        contentColor = CardColor,
    )
}

/**
 * Top bar with a back button on the left and an add button on the right. The title is drawn in the
 * same Box over the Row, so it stays centred whatever the button widths are.
 */
@Composable
fun ProfilesTopBar(navigator: DestinationsNavigator,viewModel: ProfilesViewModel) {
    val context = LocalContext.current
    // The two padding calls add up, giving 16 dp of horizontal inset on each side.
    Box(
        modifier = Modifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(modifier = Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
            // This navigates up directly, unlike the screen's BackHandler, which can close the
            // card or exit the app instead.
            BackButton(onClick = { navigator.navigateUp() })
            Spacer(modifier = Modifier.weight(1f))
            // Opens the activation card. The guard skips the write when the card is already
            // showing.
            IconButton(onClick = {
                if (!viewModel.isLoading.value) {
                    viewModel.isLoading.value = true
                }
            }) {
                Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
            }
        }
        Text(
            text = (context.getString(R.string.profiles)),
            color = TitleColor,
            fontSize = scaledSp(20),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Grid of cached responses, with each cell drawn by ProfileItemsRenderer.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileGrid(navigator: DestinationsNavigator,viewModel: ProfilesViewModel) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Adaptive cells fit as many 128 dp columns as the width allows and share out the rest. A
        // 360 dp screen minus 4 dp of padding leaves 356 dp, which gives 2 columns of 178 dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp),
            modifier = Modifier.padding(horizontal = 2.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // One cell per cached response. The renderer receives the cell's index.
            items(ConfigManager.getInstance().responseCache.size) { index ->
                ProfileItemsRenderer(viewModel,context,navigator).invoke(this, index, currentComposer, 0)
            }
        }
    }
}
