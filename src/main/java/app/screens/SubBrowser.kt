/*
 * Shows one folder, taken from a static field, as a list of paged rows with an optional genre
 * strip above them. An effect keyed on selectedContent fetches the source's rows through its addon
 * on the IO dispatcher and resets contentEvents. It gives each row a new PagingContent and asks
 * the view model to load it. Genres are gathered only when no genre is selected. The scroll state,
 * rows, genres, loading flag and choice dialog all live in SubBrowserViewModel, so they outlast
 * recomposition. renderItem draws a single row by handing the row and its paged items to
 * CollectionRow.
 */
package app.screens

import addon.plugflix.BaseAddon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import app.components.BackButton
import app.menu.MenuScreenKt
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.data.PagingContent
import app.sbox.mobile.trezorx.util.JsonFields
import app.sbox.mobile.trezorx.viewmodel.SubBrowserViewModel
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.TextColor
import app.theme.scaledSp
import app.zenrera.loopReverseLottieLoader
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The folder in SubBrowserViewModel.placeholderContent: its rows (the directories its addon lists,
 * or the folder itself), each paged from the repository, with the addon's genres above them. Items
 * open through SubBrowserViewModel.openContent.
 */
@Composable
fun SubBrowser(
    navigator: DestinationsNavigator,
    viewModel: SubBrowserViewModel = hiltViewModel()
) {
    // This is read from a static field on every composition, not from navigation arguments, and
    // the header title always comes from it, even while a genre is selected.
    val folder = SubBrowserViewModel.placeholderContent
    // rememberLazyListState runs only while the view model has no state, so the scroll position
    // lasts as long as the view model does.
    if (viewModel.listState == null) {
        viewModel.listState = rememberLazyListState()
    }

    // canRefresh is true for the first pass and after a genre is chosen (SubBrowserItemClickAction);
    // the rows of the chosen genre, or of the folder, are then loaded, and again when their load
    // was cut off (isLoading is still set).
    LaunchedEffect(viewModel.selectedContent.value) {
        // With neither flag set the effect does nothing. Returning to a screen whose rows are
        // already loaded keeps those rows as they are.
        if (!viewModel.canRefresh && !viewModel.isLoading.value) {
            return@LaunchedEffect
        }
        // The flag is cleared before the first suspension, so a later run depends on canRefresh
        // being set again or on isLoading still being true.
        viewModel.canRefresh = false
        val selected = viewModel.selectedContent.value
        // An empty selection object means no genre is chosen, and the folder becomes the source.
        val source = if (selected.length() > 0) selected else folder
        viewModel.content.value = source
        viewModel.isLoading.value = true
        // Only the rows are cleared; selectionEvents keeps the genres gathered on the first pass.
        viewModel.contentEvents.clear()
        val rows = ArrayList<JSONObject>()
        try {
            // The "addon" field holds a BaseAddon object, not JSON. If it is missing or of another
            // type, an exception is thrown and caught below, and the source becomes the only row.
            val addon = source.get("addon") as BaseAddon
            val res = withContext(Dispatchers.IO) { addon.HomeAddonFetchFromJsonAlt(source) }
            try {
                // A "list" value that is missing or is not an ArrayList is ignored, which leaves
                // rows empty.
                rows.addAll(res.get("list") as ArrayList<JSONObject>)
            } catch (_: Exception) {
            }
            // Genres are read only on the unselected pass, so choosing a genre does not add its
            // own genres to the strip.
            if (selected.length() == 0) {
                try {
                    viewModel.selectionEvents.addAll(res.get("genres") as ArrayList<JSONObject>)
                } catch (_: Exception) {
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of being swallowed by the catch below, so the
            // effect stops before isLoading is reset to false.
            throw e
        } catch (_: Exception) {
        }
        // A folder that lists no directories is itself the one row.
        if (rows.isEmpty()) {
            rows.add(source)
        }
        for (row in rows) {
            // Each row gets its own new PagingContent before loadDirectory receives that row.
            row.put("pagingData", PagingContent())
            viewModel.contentEvents.add(row)
            viewModel.loadDirectory(row)
        }
        // The loader is cleared only after every row has been added and queued for loading.
        viewModel.isLoading.value = false
    }

    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackButton(onClick = { navigator.navigateUp() })
                Spacer(modifier = Modifier.width(8.dp))
                // The title uses "name" and falls back to "title" when "name" is empty.
                Text(
                    text = JsonFields.getString(folder, "name").ifEmpty { JsonFields.getString(folder, "title") },
                    color = TextColor,
                    fontSize = scaledSp(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = viewModel.listState!!
                ) {
                    // The addon's genres; the chosen one is marked.
                    if (viewModel.selectionEvents.size > 0) {
                        // All genres share a single list item at the top, scrolling sideways
                        // inside it.
                        item {
                            LazyRow(modifier = Modifier.fillMaxWidth()) {
                                // SubBrowserItemsLambda returns a composable function that is
                                // invoked directly with the row scope, the index and
                                // currentComposer.
                                items(viewModel.selectionEvents.size) { index ->
                                    SubBrowserItemsLambda(viewModel.selectionEvents, viewModel).invoke(this, index, currentComposer, 0)
                                }
                            }
                        }
                    }
                    // Each entry of contentEvents becomes one vertical item, drawn by
                    // SubBrowserCollectionItem.
                    items(viewModel.contentEvents.size) { index ->
                        SubBrowserCollectionItem(navigator, viewModel, viewModel.contentEvents[index])
                    }
                }
                // The loader is drawn in the same Box, centred over the list, while loading is
                // true.
                if (viewModel.isLoading.value) {
                    loopReverseLottieLoader(lottieFile = R.raw.loader)
                }
            }
        }

        // The url choice of an event (SubBrowserViewModel.openContent).
        MenuScreenKt.MenuScreen(viewModel.choiceDialog, currentComposer, 0)
    }
}

/**
 * One row of the sub-browser: the collection's title over its paged items. A row without items is
 * left out once loaded.
 */
@Composable
fun renderItem(
    navigator: DestinationsNavigator,
    viewModel: SubBrowserViewModel,
    collection: JSONObject,
    lazyItems: LazyPagingItems<JSONObject>
) {
    // The row content comes from SubBrowserRowContent, invoked with CollectionRow's receiver
    // scope.
    CollectionRow(collection, lazyItems) { SubBrowserRowContent(lazyItems, viewModel, navigator).invoke(this) }
}
