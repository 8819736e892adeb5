package app.screens

import addon.plugflix.BaseAddon
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.channels.ConfigManager
import app.components.CloseButton
import app.livetv.ChannelSource
import app.menu.MenuScreenKt
import app.navigation.LiveTvPlayerDestination
import app.navigation.SearchDestination
import app.navigation.SettingsDestination
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.util.JsonFields
import app.sbox.mobile.trezorx.viewmodel.HomeViewModel
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.PanelColor
import app.theme.TextColor
import app.theme.TitleColor
import app.theme.scaledSp
import app.zenrera.PincodeDialog
import app.zenrera.loopReverseLottieLoader
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home screen: the profile's menus in the main menu, and the rows of the current menu (its
 * collections or directories, with the favourites and history of an Xtream menu), each row paged
 * from the repository. Items open through HomeViewModel.routeContent.
 */
@Composable
fun Home(
    navigator: DestinationsNavigator,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val isMainMenuExpanded = remember { mutableStateOf(false) }
    if (viewModel.listState == null) {
        viewModel.listState = rememberLazyListState()
    }
    // The profile's menus; adult menus are listed only while adult mode (flagState) is on.
    val menus = homeMenus()

    // The first menu is the current one until another is chosen.
    LaunchedEffect(menus.size) {
        if (viewModel.currentMenu.value.length() == 0 && menus.isNotEmpty()) {
            viewModel.currentMenu.value = menus[0]
        }
    }

    // Publishes the watched screen and loads the rows of the current menu. previousTag keeps the
    // menu whose rows are loaded, so coming back to this screen does not load them again, unless
    // their load was cut off (loading is still set).
    LaunchedEffect(viewModel.currentMenu.value) {
        try {
            ConfigManager.getInstance().setWatchingInfo(viewModel.buildScreenState())
        } catch (_: Exception) {
        }
        val selected = viewModel.currentMenu.value
        if (selected.has("refreshMenu")) {
            // Choosing the current menu again loads its rows again.
            viewModel.previousTag = ""
            viewModel.currentMenu.value = selected.get("refreshMenu") as JSONObject
            return@LaunchedEffect
        }
        val tag = JsonFields.getString(selected, "name")
        if (selected.length() == 0 || (tag == viewModel.previousTag && !viewModel.loading.value)) {
            return@LaunchedEffect
        }
        viewModel.previousTag = tag
        viewModel.listItems.clear()
        viewModel.contentState.value = JSONObject()
        // isVisible is set when another menu was chosen; its rows then start at the top.
        if (viewModel.isVisible) {
            viewModel.isVisible = false
            viewModel.listState?.scrollToItem(0)
        }
        loadRows(selected, viewModel, true)
    }

    // A genre chosen in the genre row (OpenItemAction) replaces the rows with its own.
    LaunchedEffect(viewModel.contentState.value) {
        if (!viewModel.resetPending) {
            return@LaunchedEffect
        }
        viewModel.resetPending = false
        if (viewModel.contentState.value.length() > 0) {
            loadRows(viewModel.contentState.value, viewModel, false)
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The main menu: the current menu's name opens the list of menus.
                Box {
                    Row(
                        modifier = Modifier.clickable { setMainMenuExpanded(isMainMenuExpanded, true) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = JsonFields.getString(viewModel.currentMenu.value, "name"),
                            color = TitleColor,
                            fontSize = scaledSp(18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily
                        )
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = "Main menu", tint = TextColor)
                    }
                    DropdownMenu(
                        expanded = isMainMenuExpanded.value,
                        onDismissRequest = { setMainMenuExpanded(isMainMenuExpanded, false) },
                        modifier = Modifier.background(PanelColor)
                    ) {
                        for (menu in menus) {
                            DropdownMenuItem(onClick = { HomeMenuClickAction(menu, viewModel, isMainMenuExpanded).invoke() }) {
                                DropdownMenuItemContent(menu, viewModel)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // Live TV is offered unless the profile hides it.
                if (!ConfigManager.getInstance().getProfileInfo().optBoolean("hideLive")) {
                    IconButton(onClick = { navigator.navigate(LiveTvPlayerDestination.INSTANCE, false) { launchSingleTop = true } }) {
                        Icon(Icons.Filled.LiveTv, contentDescription = "Live TV", tint = TextColor)
                    }
                }
                IconButton(onClick = { navigator.navigate(SearchDestination.INSTANCE, false) { launchSingleTop = true } }) {
                    Icon(Icons.Filled.Search, contentDescription = "Search", tint = TextColor)
                }
                IconButton(onClick = { navigator.navigate(SettingsDestination.INSTANCE, false) { launchSingleTop = true } }) {
                    Icon(Icons.Filled.Settings, contentDescription = "Settings", tint = TextColor)
                }
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = viewModel.listState!!
                ) {
                    // The genres of an addon menu; a chosen genre is marked.
                    if (viewModel.listItems.size > 0) {
                        item {
                            LazyRow(modifier = Modifier.fillMaxWidth()) {
                                items(viewModel.listItems.size) { index ->
                                    ItemsRenderer(viewModel.listItems, viewModel, navigator).invoke(this, index, currentComposer, 0)
                                }
                            }
                        }
                    }
                    // The favourites and history of an Xtream menu.
                    if (viewModel.vodContent.size > 0) {
                        item {
                            HomeFavoritesSection(viewModel.vodContent, viewModel, navigator).invoke(this, currentComposer, 0)
                        }
                    }
                    if (viewModel.liveContent.size > 0) {
                        item {
                            HomeHistoryItem(viewModel.liveContent, viewModel, navigator).invoke(this, currentComposer, 0)
                        }
                    }
                    items(viewModel.navigationEvents.size) { index ->
                        HomeCollectionItem(viewModel.navigationEvents[index], navigator, viewModel)
                    }
                }
                if (viewModel.loading.value) {
                    loopReverseLottieLoader(lottieFile = R.raw.loader)
                }
            }
        }

        // The streams of an event with several urls; the chosen one plays.
        if (viewModel.showVariantPicker.value) {
            Dialog(onDismissRequest = { HomeDismissAction(viewModel).invoke() }) {
                Column(modifier = Modifier.background(PanelColor).padding(10.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = androidx.compose.ui.res.stringResource(R.string.select_content),
                            modifier = Modifier.weight(1f),
                            color = TitleColor,
                            fontSize = scaledSp(16),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily
                        )
                        CloseButton(onClick = { HomeDismissAction2(viewModel).invoke() })
                    }
                    LazyColumn {
                        HomeLazyListBuilder(viewModel, navigator).invoke(this)
                    }
                }
            }
        }

        // The PIN asked for an adult menu (HomeMenuClickAction sets busy).
        if (viewModel.busy.value) {
            PincodeDialog(
                onDismiss = { HomeDismissWithOtherCallback(viewModel).invoke() },
                onSeccess = { HomeDismissWithCallback(viewModel).invoke() }
            )
        }

        // The url choice of an event (HomeViewModel.routeContent).
        MenuScreenKt.MenuScreen(viewModel.popupMenu, currentComposer, 0)
    }
}

/**
 * One row of the home list: the collection's title over its paged items. A row without items is
 * left out once loaded.
 */
@Composable
fun CollectionSection(
    navigator: DestinationsNavigator,
    viewModel: HomeViewModel,
    collection: JSONObject,
    lazyItems: LazyPagingItems<JSONObject>
) {
    CollectionRow(collection, lazyItems) { HomeRowContent(lazyItems, viewModel, navigator).invoke(this) }
}

/**
 * A titled row of paged items (Home's CollectionSection, SubBrowser's renderItem): a loader while
 * the first page loads, then the title over [rowContent]; a row without items is left out.
 */
@Composable
fun CollectionRow(collection: JSONObject, lazyItems: LazyPagingItems<JSONObject>, rowContent: LazyListScope.() -> Unit) {
    when (lazyItems.loadState.refresh) {
        is LoadState.Loading -> {
            Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                loopReverseLottieLoader(lottieFile = R.raw.loader)
            }
        }
        is LoadState.NotLoading -> {
            if (lazyItems.itemCount > 0) {
                Column(modifier = Modifier.wrapContentSize()) {
                    // The title is the name, else the title, else the label.
                    val name = JsonFields.getString(collection, "name")
                    val title = name.ifEmpty { JsonFields.getString(collection, "title") }.ifEmpty { JsonFields.getString(collection, "label") }
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 4.dp),
                        color = TitleColor,
                        fontSize = scaledSp(20),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center
                    )
                    LazyRow(modifier = Modifier.fillMaxWidth()) {
                        rowContent()
                    }
                }
            }
        }
        else -> {}
    }
}

/** Opens or closes the main menu (HomeMenuClickAction closes it before acting). */
fun setMainMenuExpanded(isMainMenuExpanded: MutableState<Boolean>, expanded: Boolean) {
    isMainMenuExpanded.value = expanded
}

/** The profile's menus; adult ones only while adult mode is on. */
@Composable
private fun homeMenus(): List<JSONObject> {
    val config = ConfigManager.getInstance()
    val menu = try {
        config.getProfileInfo().getJSONArray("menu")
    } catch (_: Exception) {
        JSONArray()
    }
    val adultMode = config.flagState.value
    val menus = ArrayList<JSONObject>()
    for (i in 0 until menu.length()) {
        val item = try {
            menu.getJSONObject(i)
        } catch (_: Exception) {
            continue
        }
        if (!JsonFields.getBoolean(item, "isAdult") || adultMode) {
            menus.add(item)
        }
    }
    return menus
}

/**
 * Replaces the rows with those of [source]: a menu's collection, the directories of its addon (with
 * the genres, when [withGenres], and the further pages the addon announces), or the categories of
 * its Xtream client together with the client's favourites and history.
 */
private suspend fun CoroutineScope.loadRows(source: JSONObject, viewModel: HomeViewModel, withGenres: Boolean) {
    viewModel.loading.value = true
    viewModel.navigationEvents.clear()
    val xtKey = JsonFields.getString(source, "xtKey")
    val client = try {
        ConfigManager.getInstance().xtreamClients.get(xtKey) as ChannelSource
    } catch (_: Exception) {
        null
    }
    viewModel.vodContent = client?.categoriesData ?: mutableStateListOf()
    viewModel.liveContent = client?.recentData ?: mutableStateListOf()
    val rows = ArrayList<JSONObject>()
    try {
        if (source.has("collection")) {
            val collection = source.getJSONArray("collection")
            for (i in 0 until collection.length()) {
                try {
                    rows.add(collection.getJSONObject(i))
                } catch (_: Exception) {
                }
            }
            rows.HomeAddItems(viewModel)
        } else if (source.has("addon")) {
            val addon = source.get("addon") as BaseAddon
            val res = withContext(viewModel.scope) { addon.HomeAddonFetchFromJsonAlt(source) }
            try {
                rows.addAll(res.get("list") as ArrayList<JSONObject>)
            } catch (_: Exception) {
            }
            if (withGenres) {
                try {
                    viewModel.listItems.addAll(res.get("genres") as ArrayList<JSONObject>)
                } catch (_: Exception) {
                }
            }
            rows.HomeAddItems(viewModel)
            val nextUrl = Ref.ObjectRef<String>()
            nextUrl.element = try {
                if (res.isNull("nextPage")) "" else res.get("nextPage").toString()
            } catch (_: Exception) {
                ""
            }
            viewModel.loading.value = false
            HomePagingLoop(nextUrl, addon, JsonFields.getString(source, "url"), viewModel)
        } else if (client != null) {
            val res = withContext(viewModel.scope) { client.HomeClientFetchAll() }
            val categories = try {
                res.get("list") as ArrayList<JSONObject>
            } catch (_: Exception) {
                ArrayList()
            }
            // Each category becomes a folder row of the client's streams.
            for (category in categories) {
                category.put("type", "xtfolder")
                category.put("xtKey", xtKey)
                rows.add(category)
            }
            rows.HomeAddItems(viewModel)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
    }
    viewModel.loading.value = false
}
