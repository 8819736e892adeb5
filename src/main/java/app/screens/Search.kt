/*
 * Builds the search screen: it reports a screen-state snapshot, fills viewModel.results with one
 * search entry per searchable menu source, then shows a search bar above a vertical list with one
 * horizontal paged row per entry. The bar writes every edit to viewModel.query. Either after a
 * pause in typing or on an explicit submit, it copies the text into viewModel.filter and calls
 * viewModel.getFilteredContent(). Each row collects its paging data from viewModel.getPagingData
 * and renders from that data's refresh state. The entries are built earlier in the same
 * composition, so the list already has them when it is laid out.
 */
package app.screens

import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.viewmodel.SearchViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.components.BackButton
import app.zenrera.loopReverseLottieLoader
import app.channels.ConfigManager
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.sbox.mobile.trezorx.data.PagingContent
import app.theme.AppFontFamily
import app.theme.AccentColor
import app.theme.BackgroundColor
import app.theme.SearchBarBackground
import app.theme.TitleColor
import app.theme.scaledSp
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlinx.coroutines.delay

//--------------------------------------------------------------------------------------
@Composable
fun Search(navigator: DestinationsNavigator?, viewModel: SearchViewModel = androidx.hilt.navigation.compose.hiltViewModel()) {
    // report the search screen state
    LaunchedEffect(true) {
        // store search screen state
        val curState = JSONObject()
        // Keyed on a constant, this effect runs once each time the screen enters composition, not
        // on every recomposition.
        curState.put("screen", "search")

        // detect background
        try {
            // The background flag is added only if it can be read, so the state is still reported
            // when the application instance is unavailable; later pause changes are not reported
            // by this effect.
            curState.put("isBackground", SboxApplication.instance!!.isPaused.value)
        } catch(_: Exception) {}

        // update state
        ConfigManager.getInstance().setWatchingInfo(curState)
    }
    // Entries are built during composition and kept on the view model, so this scan runs once per
    // view model. If no menu row qualifies, the list stays empty and the scan repeats on every
    // recomposition.
    if(viewModel.results.size == 0) {
        // A missing profile or menu key gives an empty array, so the loop does nothing and the
        // list shows no rows.
        val settings = try {
            ConfigManager.getInstance().getProfileInfo().getJSONArray("menu")
        } catch (_: Exception) {
            JSONArray()
        }
        for(i in 0 until settings.length()) {
            // Elements that are not JSON objects are skipped.
            val row = try {
                settings.getJSONObject(i)
            } catch(_: Exception) {
                continue
            }
            // A missing or non-boolean isAdult counts as false, so the row is always eligible.
            val useRows = try {
                row.getBoolean("isAdult")
            } catch(_: Exception) {
                false
            }
            try {
                // Adult rows pass only while the flag state is true. For example, isAdult true
                // with the flag false adds nothing.
                if(!useRows || ConfigManager.getInstance().getFlagState().value) {
                    val name = row.getString("name")
                    // Lowercasing with Locale.ROOT makes the comparisons below case-insensitive
                    // regardless of device locale, so both "XtreamLive" and "xtreamlive" match the
                    // first branch.
                    val mType = row.getString("type").lowercase(Locale.ROOT)
                    // live entries are skipped once the setting has been read
                    if(mType == "xtreamLive".lowercase(Locale.ROOT)) {
                        val settings = ConfigManager.getInstance().getHomeSettings()
                        settings.getBoolean("useLiveSearch")
                        continue
                    }
                    // A group row adds no entry of its own. Each element of its collection becomes
                    // a separate entry, and a missing collection adds nothing.
                    if(mType == "group".lowercase(Locale.ROOT)) {
                        try {
                            val collection = row.getJSONArray("collection")
                            for(ii in 0 until collection.length()) {
                                try {
                                    val mItem = collection.getJSONObject(ii)
                                    // Every entry gets a new PagingContent instance, so no two
                                    // entries share one.
                                    val m = JSONObject()
                                    m.put("name", mItem.getString("name"))
                                    m.put("type", "search")
                                    m.put("pagingData", PagingContent())
                                    // Addon items are kept only when useSearch is true. A missing
                                    // useSearch throws, the inner catch drops just that item, and
                                    // the rest of the collection is still read.
                                    if(mItem.has("addon")) {
                                        val useExt = mItem.getBoolean("useSearch")
                                        if(!useExt)
                                            continue
                                        m.put("addon", mItem.get("addon"))
                                    } else {
                                        // Non-addon items need both type and xtKey. Unlike
                                        // top-level rows, the type is copied as stored, not
                                        // lowercased.
                                        m.put("mType", mItem.getString("type"))
                                        m.put("xtKey", mItem.getString("xtKey"))
                                    }
                                    viewModel.results.add(m)
                                } catch(_: Exception) {
                                    continue
                                }
                            }
                        } catch(_: Exception) {}
                        // Skips the plain-row branch so the group row itself never becomes an
                        // entry.
                        continue
                    } else {
                        try {
                            // A plain row yields exactly one entry with its lowercased type. A
                            // missing xtKey, or an addon without a true useSearch, drops it.
                            val m = JSONObject()
                            m.put("name", name)
                            m.put("type", "search")
                            m.put("mType", mType)
                            m.put("pagingData", PagingContent())
                            if(row.has("addon")) {
                                val useExt = row.getBoolean("useSearch")
                                if (!useExt)
                                    continue
                                m.put("addon", row.get("addon"))
                            } else {
                                m.put("xtKey", row.getString("xtKey"))
                            }
                            viewModel.results.add(m)
                        } catch(_: Exception) {
                            continue
                        }
                    }
                }
            } catch(_: Exception) {
                // Any other failure, such as a missing name or type, drops only this row; the scan
                // continues with the next one.
                continue
            }
        }
    }
    // The bar sits above the list in one column over the screen background.
    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // navigator is nullable in the signature but must be non-null here; a null throws at
            // this call, and the list below receives the same reference.
            SearchBarContent(navigator!!, viewModel)
            SearchResultsList(navigator, viewModel)
        }
    }
}
//--------------------------------------------------------------------------------------
@Composable
fun SearchResultRow(navigator: DestinationsNavigator, viewModel: SearchViewModel, itemData: JSONObject, lazyItems: LazyPagingItems<JSONObject>) {
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
        // The output depends only on the refresh state. Error and other states draw nothing, which
        // hides the whole row, title included.
        when(lazyItems.loadState.refresh) {
            is LoadState.Loading -> {
                // With an empty query a loading row stays blank instead of showing a spinner.
                if(viewModel.query.value.isNotEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                        loopReverseLottieLoader(lottieFile = R.raw.loader)
                    }
                }
            }
            is LoadState.NotLoading -> {
                // A finished load with zero items hides the row entirely, so sources without
                // matches disappear from the list.
                if(lazyItems.itemCount > 0) {
                    Column(modifier = Modifier.wrapContentSize()) {
                        // content display
                        val name =
                            try {
                                if(!itemData.isNull("name"))
                                    itemData.getString("name")
                                else
                                    ""
                            } catch(_: Exception) {
                                ""
                            }
                        val title =
                            if(name.isEmpty()) {
                                try {
                                    if(!itemData.isNull("title"))
                                        itemData.getString("title")
                                    else
                                        ""
                                } catch(_: Exception) {
                                    ""
                                }
                            } else
                                name
                        // The heading is the first non-empty value among name, title and label.
                        // For example, name null and title "Films" gives "Films"; if all three are
                        // missing, the heading is an empty string.
                        val subTitle =
                            if(title.isEmpty()) {
                                try {
                                    if(!itemData.isNull("label"))
                                        itemData.getString("label")
                                    else
                                        ""
                                } catch(_: Exception) {
                                    ""
                                }
                            } else
                                title
                        Text(
                            text = subTitle,
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 4.dp),
                            color = TitleColor,
                            fontSize = scaledSp(20),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center
                        )
                        // Each source gets one horizontal row. Null placeholder items are skipped,
                        // and the value returned by SearchResultItem is invoked directly with the
                        // item scope, the item, the current composer and the index.
                        LazyRow(modifier = Modifier.fillMaxWidth()) {
                            items(lazyItems.itemCount) { index ->
                                lazyItems[index]?.let { SearchResultItem(viewModel, navigator).invoke(this, it, currentComposer, index) }
                            }
                        }
                    }
                }
            }
            is LoadState.Error -> {}
            else -> {}
        }
    }
}
//--------------------------------------------------------------------------------------
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun searchBar(viewModel: SearchViewModel, onSearch: () -> Unit) {
    // A 54dp pill-shaped container at 70% background opacity; the text field fills it.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(SearchBarBackground.copy(alpha = 0.7f))
            .fillMaxWidth()
            .height(54.dp)
    ) {
        // The text is held locally and mirrored into viewModel.query, so it starts empty each time
        // the bar enters composition.
        var searchInput by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // hide the keyboard when the search bar leaves the composition
        DisposableEffect(Unit) {
            onDispose {
                keyboardController?.hide()
            }
        }
        // delay search retrieval until typing stops (750ms before triggering the search request)
        LaunchedEffect(searchInput) {
            // Because the effect is keyed on searchInput, each edit cancels the pending delay.
            // Typing "ma" and then "mat" 300ms later commits only "mat", 750ms after the last
            // keystroke. The check trims the query and ignores case, so turning "Mat" into "mat"
            // while the filter holds "Mat" starts no search. Clearing the field also passes
            // through here: if the filter is non-empty, it becomes "" after the delay and onSearch
            // runs.
            if(viewModel.query.value.trim().equals(viewModel.filter.value, ignoreCase = true).not()) {
                delay(750)
                viewModel.filter.value = searchInput.trim()
                onSearch()
            }
        }
        // Whitespace-only input collapses to "", so "  " becomes empty while " a" is kept and
        // later committed as "a".
        TextField(
            value = searchInput,
            onValueChange = { newValue ->
                searchInput = if(newValue.trim().isNotEmpty()) newValue else ""
                viewModel.query.value = searchInput
            },
            modifier = Modifier.fillMaxSize().focusRequester(focusRequester),
            textStyle = TextStyle(fontWeight = FontWeight.Medium, fontFamily = AppFontFamily),
            placeholder = { Text(text = "Search") },
            trailingIcon = {
                Row {
                    // Clear appears only for non-blank text. It leaves the filter alone and relies
                    // on the debounced effect to commit the empty text.
                    AnimatedVisibility(visible = searchInput.trim().isNotEmpty()) {
                        IconButton(onClick = {
                            searchInput = ""
                            viewModel.query.value = ""
                            focusManager.clearFocus(force = false)
                        }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                    // Submitting skips the delay and commits at once. onSearch runs only when the
                    // text differs from the filter exactly, untrimmed and case-sensitive, so
                    // resubmitting the same text does not reload.
                    IconButton(onClick = {
                        focusManager.clearFocus(force = false)
                        viewModel.query.value = searchInput
                        if(searchInput != viewModel.filter.value) {
                            viewModel.filter.value = searchInput
                            onSearch()
                        }
                    }) {
                        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(autoCorrect = true, keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus(force = false)
                viewModel.query.value = searchInput
                if(searchInput != viewModel.filter.value) {
                    // The keyboard's search action follows the same rule as the search button.
                    viewModel.filter.value = searchInput
                    onSearch()
                }
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                disabledTextColor = Color.LightGray,
                backgroundColor = Color.Transparent,
                cursorColor = AccentColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
//--------------------------------------------------------------------------------------
@Composable
fun SearchResultsList(navigator: DestinationsNavigator, viewModel: SearchViewModel) {
    // restore scroll position
    if(viewModel.listState == null)
        // The list state is created only when none exists and is stored on the view model, so the
        // scroll position survives leaving and re-entering this screen while the view model lives.
        viewModel.listState = rememberLazyListState()
    val lazyListState = viewModel.listState!!
    // ui display
    LazyColumn(modifier = Modifier.padding(horizontal = 2.dp).fillMaxSize(), state = lazyListState) {
        // Each non-empty entry becomes one lazy item, in the order the entries were built.
        viewModel.results.forEach { row ->
            if(row.length() > 0) {
                item {
                    // Paging data is collected inside the item, so each row's data is collected
                    // only while that item is composed.
                    val lazyItems = viewModel.getPagingData(row).collectAsLazyPagingItems()
                    SearchResultRow(navigator, viewModel, row, lazyItems)
                }
            }
        }
    }
}
//--------------------------------------------------------------------------------------
@Composable
private fun SearchBarContent(navigator: DestinationsNavigator, viewModel: SearchViewModel) {
    // ui display
    Column {
        // The padding is applied twice, giving 16dp on each side plus 12dp above and 4dp below.
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(
                onClick = {
                    navigator.navigateUp()
                }
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The weight gives the search bar all the width left after the back button and the 5dp
            // spacer.
            Box(modifier = Modifier.weight(1f, fill = true)) {
                // The bar sets viewModel.filter before calling this, so getFilteredContent runs
                // with the newly committed text.
                searchBar(viewModel) {
                    viewModel.getFilteredContent()
                }
            }
        }
    }
}
//--------------------------------------------------------------------------------------
