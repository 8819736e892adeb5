/*
 * Builds a media details screen in Compose. ContentDetails copies the device orientation into the
 * view model, starts loading when the selected item changes, and stacks an embedded player, a
 * portrait (phone) or landscape (tablet) layout, and a back button. Both layouts show a poster
 * with a watch progress badge, a logo or fallback title, info rows, description, genres, cast and
 * an episode list. Shared state lives in ContentDetailsViewModel: the selected item JSON, loading
 * and refresh flags, display texts, the list state, and the player container and view, which are
 * kept across recompositions. ContentDetails must set lazyListState before any layout composes
 * ContentDetailsEpisodes.
 */
package app.screens

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import com.synedor.leanback.exoplayer.ui.SboxPlayerView
import com.skydoves.landscapist.ShimmerParams
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sbox.mobile.trezorx.data.WatchingData
import app.channels.PlayDataManager
import app.ui.navigation.loadMediaInfo
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.components.BackButton
import app.components.CircularProgressBar
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.BackgroundColor
import app.theme.ProgressColor
import app.theme.TextColor
import app.theme.scaledSp

@Composable
fun ContentDetails(
    navigator: DestinationsNavigator?,
    viewModel: ContentDetailsViewModel = hiltViewModel()
) {
    // Reading the configuration ties this composition to it, so a rotation recomposes and rewrites
    // viewModel.orientation. Any other value, such as an undefined orientation, leaves the
    // previous orientation in place.
    val orientation = LocalConfiguration.current.orientation
    
    when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> viewModel.orientation.value = ContentDetailsViewModel.Orientation.Portrait
        Configuration.ORIENTATION_LANDSCAPE -> viewModel.orientation.value = ContentDetailsViewModel.Orientation.Landscape
    }
    
    // Keyed on the selected item, so the effect runs again each time a different item is assigned.
    // An item with no keys counts as nothing selected: the UI is reset and the item is replaced
    // with the view model's empty JSON.
    LaunchedEffect(viewModel.selectedItem.value) {
        if (viewModel.selectedItem.value.length() == 0) {
            viewModel.refreshUI()
            viewModel.selectedItem.value = ContentDetailsViewModel.emptyJson
        } else if (viewModel.isRefreshing) {
            // The flag is cleared before the loads start, so a later run for the same item does
            // not load it a second time.
            viewModel.isRefreshing = false
            // The item is captured here, so the IO load works on the item of this run even if
            // selectedItem changes while it runs.
            val selectedItem = viewModel.selectedItem.value!!
            
            // Both loads run in viewModelScope, not in this effect's scope. They keep running if
            // the effect is cancelled or the screen leaves composition. The extension
            // loadMediaInfo runs on Main, and loadMediaDetails runs on IO with the captured item.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.loadMediaInfo()
            }
            
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadMediaDetails(selectedItem)
            }
        }
    }
    
    // Only the first composition creates the list state, and it is kept in the view model so the
    // scroll position lives as long as the view model. ContentDetailsEpisodes reads it with !!, so
    // this must run before either layout.
    if (viewModel.lazyListState == null) {
        viewModel.lazyListState = rememberLazyListState()
    }
    
    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        // Leaving the screen stops the trailer and leaves fullscreen.
        DisposableEffect(Unit) {
            // Keyed on Unit, so the task is set up once when the screen enters composition. Its
            // disposal runs only when the screen leaves, not on recomposition.
            ContentDetailsCleanupTask(viewModel)
        }
        
        // The rounded black box clips both the player and the layout drawn over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(Color.Black)
        ) {
            // The player is composed first, so the layout after it draws on top. The poster covers
            // the player until isFullscreen hides it.
            ContentDetailsPlayer(viewModel)
            
            when (viewModel.orientation.value) {
                ContentDetailsViewModel.Orientation.Portrait -> {
                    // 1.7777778 is 16:9, so in portrait the player fills the width. For example, a
                    // 360 dp wide screen gives a player 202.5 dp high.
                    viewModel.aspectRatio.value = Modifier.aspectRatio(1.7777778f)
                    
                    // The navigator must be non-null here. A null navigator throws in either
                    // layout and again in the header.
                    ContentDetailsPhone(navigator!!, viewModel)
                }
                
                ContentDetailsViewModel.Orientation.Landscape -> {
                    // In landscape the player takes 60% of the width at 16:9. On a 1000 px wide
                    // screen it is 600 by 337.5 px. ContentDetailsPlayer aligns it TopEnd,
                    // matching the poster box in ContentDetailsTablet.
                    viewModel.aspectRatio.value = Modifier.fillMaxWidth(0.6f).aspectRatio(1.7777778f)
                    
                    ContentDetailsTablet(navigator!!, viewModel)
                }
            }
        }
        
        // The header is composed last, outside the clipped box, so the back button draws above the
        // player and the layout.
        ContentDetailsHeader(navigator!!, viewModel)
    }
}

/**
 * Lays out the landscape screen in three overlapping parts. A poster area on the right matches the
 * player's size and position. A details column on the left takes 53% of the width and half the
 * height. The episode list fills the bottom half across the full width.
 */
@Composable
fun ContentDetailsTablet(
    navigator: DestinationsNavigator,
    viewModel: ContentDetailsViewModel
) {
    val context = LocalContext.current
    
    Box(modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.TopEnd) {
        Box(modifier = Modifier.fillMaxWidth(0.6f).aspectRatio(1.7777778f)) {
            val isFullscreen = viewModel.isFullscreen.value
            
            // The poster fades out in fullscreen and shows the player composed underneath it. An
            // empty failure slot leaves the player visible if the image fails to load.
            AnimatedVisibility(visible = !isFullscreen, enter = fadeIn(), exit = fadeOut()) {
                GlideImage(
                    imageModel = viewModel.posterUrl.value,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Poster item",
                    shimmerParams = ShimmerParams(
                        baseColor = BackgroundColor,
                        highlightColor = TextColor.copy(alpha = 0.5f)
                    ),
                    failure = { }
                )
            }
            
            WatchingProgressBar(viewModel)
            
            // Draws the bg_mask drawable stretched over the whole poster area
            Box(
                modifier = Modifier.fillMaxSize().drawBehind {
                    val canvas = drawContext.canvas
                    // The mask is fetched on every draw and stretched to the current size. If the
                    // resource cannot be found, nothing is drawn.
                    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_mask)
                    if (drawable != null) {
                        // toInt truncates, so 1 is added to cover the fractional pixel. A width of
                        // 599.6 becomes 599 + 1 = 600.
                        drawable.setBounds(Rect(0, 0, size.width.toInt() + 1, size.height.toInt() + 1))
                        drawable.draw(canvas.nativeCanvas)
                    }
                }
            )
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxWidth(0.53f)
            .fillMaxHeight(0.5f)
            .padding(start = 20.dp, end = 10.dp)
    ) {
        // The display name is the first non-empty value of "title", "name" and "label". A missing
        // key, a JSON null, or any exception gives "" and moves on to the next key. For example,
        // {"name":"X"} yields "X", and an item with none of the keys yields "".
        val src = viewModel.selectedItem.value
        var name = try {
            if (!src.isNull("title")) src.getString("title") else ""
        } catch (e: Exception) {
            ""
        }
        if (name.length == 0) {
            val nameSrc = viewModel.selectedItem.value
            name = try {
                if (!nameSrc.isNull("name")) nameSrc.getString("name") else ""
            } catch (e: Exception) {
                ""
            }
        }
        if (name.length == 0) {
            val labelSrc = viewModel.selectedItem.value
            name = try {
                if (!labelSrc.isNull("label")) labelSrc.getString("label") else ""
            } catch (e: Exception) {
                ""
            }
        }
        
        Box(
            modifier = Modifier.height(72.dp).padding(start = 70.dp, end = 10.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // At 60 dp high the logo box is about 266 dp wide (60 × 4.435484). The name text is
            // shown only when the logo image fails to load.
            GlideImage(
                imageModel = viewModel.logoUrl.value,
                modifier = Modifier.height(60.dp).aspectRatio(4.435484f),
                contentScale = ContentScale.FillHeight,
                contentDescription = "BandArt Image",
                failure = {
                    Text(
                        text = name,
                        color = TextColor,
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            )
        }
        
        Row(
            modifier = Modifier.padding(start = 20.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // primaryInfo, ratingImage and secondaryInfo come from the view model and are shown as
            // they are, in one row.
            Text(
                text = viewModel.primaryInfo.value,
                color = AccentColor,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Spacer(modifier = Modifier.width(5.dp))
            GlideImage(
                imageModel = viewModel.ratingImage.value,
                modifier = Modifier.size(25.dp),
                contentScale = ContentScale.Crop,
                contentDescription = "Poster item"
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = viewModel.secondaryInfo.value,
                color = TextColor,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
        }
        
        Spacer(modifier = Modifier.height(5.dp))
        
        val descriptionSize = scaledSp(13)
        // weight with fill = false lets the description shrink below its natural height. The
        // genres and cast rows then keep their place inside the half-height column, and longer
        // text scrolls.
        Text(
            text = viewModel.description.value,
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(start = 20.dp, end = 10.dp)
                .verticalScroll(rememberScrollState()),
            color = TextColor,
            fontSize = descriptionSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily
        )
        
        Spacer(modifier = Modifier.height(5.dp))
        
        Row(modifier = Modifier.padding(start = 20.dp, end = 10.dp)) {
            // The label text comes from resources at 40% alpha, and the value beside it is limited
            // to one line.
            Text(
                text = context.getString(R.string.genres) + " : ",
                color = TextColor.copy(alpha = 0.4f),
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Text(
                text = viewModel.genres.value,
                color = TextColor,
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        
        Spacer(modifier = Modifier.height(5.dp))
        
        Row(modifier = Modifier.padding(start = 20.dp, end = 10.dp)) {
            Text(
                text = context.getString(R.string.cast) + " : ",
                color = TextColor.copy(alpha = 0.4f),
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Text(
                text = viewModel.cast.value,
                color = TextColor,
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
    
    // The episode list sits in the bottom half of the full width, beneath the player area and the
    // details column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        Box(
            modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            ContentDetailsEpisodes(navigator, viewModel)
        }
    }
}

@Composable
fun ContentDetailsHeader(navigator: DestinationsNavigator, viewModel: ContentDetailsViewModel) {
    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
        BackButton {
            // Navigates up through the navigator, the only action of this header.
            navigator.navigateUp()
        }
    }
}

/**
 * Lays out the portrait screen. A 16:9 box holds the poster, the progress badge and a bottom
 * gradient over the player. Below it, a column holds the logo or title, info rows, a four-line
 * description, genres, cast, and the episode list in the remaining height.
 */
@Composable
fun ContentDetailsPhone(
    navigator: DestinationsNavigator,
    viewModel: ContentDetailsViewModel
) {
    val context = LocalContext.current
    
    Box(modifier = Modifier.aspectRatio(1.7777778f), contentAlignment = Alignment.BottomStart) {
        // As in the tablet layout, hiding the poster in fullscreen shows the player composed
        // underneath.
        AnimatedVisibility(visible = !viewModel.isFullscreen.value, enter = fadeIn(), exit = fadeOut()) {
            GlideImage(
                imageModel = viewModel.posterUrl.value,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                contentDescription = "Poster item",
                shimmerParams = ShimmerParams(
                    baseColor = BackgroundColor,
                    highlightColor = TextColor.copy(alpha = 0.5f)
                ),
                failure = { }
            )
        }
        
        WatchingProgressBar(viewModel)
        
        // The 120 dp gradient runs from transparent to black at the bottom of the poster, so the
        // logo and text below start against a dark edge.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(120.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f), Color.Black),
                        startY = 0.1f
                    )
                )
        )
    }
    
    Column(modifier = Modifier.fillMaxSize()) {
        // Keeps the space under the player free
        Box(modifier = Modifier.aspectRatio(1.882353f))
        
        GlideImage(
            imageModel = viewModel.logoUrl.value,
            modifier = Modifier.height(60.dp).aspectRatio(4.435484f).padding(horizontal = 10.dp),
            contentScale = ContentScale.FillHeight,
            contentDescription = "BandArt Image",
            failure = {
                Box(modifier = Modifier.fillMaxHeight(1f), contentAlignment = Alignment.BottomStart) {
                    // Same fallback as the tablet layout: the title, then the name, then the
                    // label, with "" if none of them can be read.
                    val src = viewModel.selectedItem.value
                    var name = try {
                        if (!src.isNull("title")) src.getString("title") else ""
                    } catch (e: Exception) {
                        ""
                    }
                    if (name.length == 0) {
                        val nameSrc = viewModel.selectedItem.value
                        name = try {
                            if (!nameSrc.isNull("name")) nameSrc.getString("name") else ""
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    if (name.length == 0) {
                        val labelSrc = viewModel.selectedItem.value
                        name = try {
                            if (!labelSrc.isNull("label")) labelSrc.getString("label") else ""
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    Text(
                        text = name,
                        color = TextColor,
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        )
        
        Spacer(modifier = Modifier.height(10.dp))
        
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = viewModel.primaryInfo.value,
                color = AccentColor,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Spacer(modifier = Modifier.width(5.dp))
            GlideImage(
                imageModel = viewModel.ratingImage.value,
                modifier = Modifier.size(25.dp),
                contentScale = ContentScale.Crop,
                contentDescription = "Poster item"
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = viewModel.secondaryInfo.value,
                color = TextColor,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
        }
        
        Spacer(modifier = Modifier.height(10.dp))
        
        val descriptionSize = scaledSp(14)
        // Unlike the tablet layout, the description does not scroll here. It is cut to four lines
        // with an ellipsis.
        Text(
            text = viewModel.description.value,
            modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 20.dp),
            color = TextColor,
            fontSize = descriptionSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
        
        Spacer(modifier = Modifier.height(10.dp))
        
        Row(modifier = Modifier.padding(horizontal = 10.dp)) {
            Text(
                text = context.getString(R.string.genres) + " : ",
                color = TextColor.copy(alpha = 0.4f),
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Text(
                text = viewModel.genres.value,
                color = TextColor,
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        
        Spacer(modifier = Modifier.height(5.dp))
        
        Row(modifier = Modifier.padding(horizontal = 10.dp)) {
            Text(
                text = context.getString(R.string.cast) + " : ",
                color = TextColor.copy(alpha = 0.4f),
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily
            )
            Text(
                text = viewModel.cast.value,
                color = TextColor,
                fontSize = scaledSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        
        Spacer(modifier = Modifier.height(15.dp))
        
        // weight(1f) gives the episode list whatever height is left in the column after the rows
        // above it.
        Box(
            modifier = Modifier.fillMaxWidth(1f).weight(1f),
            contentAlignment = Alignment.Center
        ) {
            ContentDetailsEpisodes(navigator, viewModel)
        }
    }
}

@Composable
private fun ContentDetailsEpisodes(navigator: DestinationsNavigator, viewModel: ContentDetailsViewModel) {
    // Requires ContentDetails to have stored the list state already. A null value throws here.
    val lazyListState = viewModel.lazyListState!!
    
    LazyColumn(
        modifier = Modifier.padding(horizontal = 5.dp).fillMaxSize(),
        state = lazyListState
    ) {
        // The header is the action row (watch now, favourites) over seriesCollections.
        item {
            // ContentDetailsItem returns a composable function, which is called directly with this
            // item scope and the current composer.
            ContentDetailsItem(viewModel, navigator).invoke(this, currentComposer, 0)
        }
        // While loading, the list holds only the header and one loading row. Otherwise each
        // collection (season, recommendations) becomes its own item, in list order.
        if (!viewModel.isLoading.value) {
            // The items have no keys, so they are identified by position. A change to the seasons
            // list can reuse item state at the same index for a different collection.
            for (collection in viewModel.seasons) {
                item {
                    ContentDetailsItem2(collection, viewModel, navigator)
                }
            }
        } else {
            item {
                LoadingItem.INSTANCE.invoke(this, currentComposer, 0)
            }
        }
    }
}

@Composable
fun WatchingProgressBar(viewModel: ContentDetailsViewModel) {
    val item = viewModel.selectedItem.value
    // The play data is fetched on every composition, even when the progress is already known.
    val playData = PlayDataManager.getInstance().getPlayData(item, false)
    
    // If the key is missing or holds another type, a new WatchingData is used and kept in the
    // item, so the value computed into it is found again. The empty placeholder item stays empty,
    // since ContentDetails takes an empty item for "nothing selected yet".
    val watchingData = try {
        // A missing key throws from get and a wrong type throws from the cast. Both cases land in
        // the fallback below.
        viewModel.selectedItem.value.get("WatchingData") as WatchingData
    } catch (e: Exception) {
        WatchingData().also { if (item.length() > 0) item.put("WatchingData", it) }
    }
    
    // percent starts at 0 each time the badge enters composition, so the animation fills from 0 up
    // to the stored value.
    var percent by remember { androidx.compose.runtime.mutableStateOf(0f) }
    
    // progress eases toward percent over 800 ms. The ring and the number both follow this animated
    // value, not the stored one.
    val progress by animateFloatAsState(
        targetValue = percent,
        animationSpec = tween(durationMillis = 800)
    )
    
    // The value -1 means the progress has not been worked out yet. It is computed once from the
    // play data's "p" over "d" and written back into the shared WatchingData, so later
    // compositions skip the lookup. For example, p = 1800 and d = 3600 gives 0.5, shown as "50".
    // If either key is missing or unreadable, or d is 0, the value stays -1 and the badge stays
    // hidden.
    LaunchedEffect(watchingData.progress.value) {
        if (watchingData.progress.value == -1f) {
            var calculatedPercent = -1f
            try {
                // A d of 0 (no known duration) keeps -1 instead of dividing into Infinity or NaN.
                if (playData.getLong("d") > 0) {
                    calculatedPercent = (playData.getLong("p").toDouble() / playData.getLong("d").toDouble()).toFloat()
                }
            } catch (e: Exception) {
            }
            // The result is stored even when it stays -1. The effect key then keeps its value, so
            // a failed lookup is not retried.
            watchingData.progress.value = calculatedPercent
        }
        
        // A value of -1 is mapped to 0 for the animation. The badge itself is hidden by the
        // visibility check below.
        percent = if (watchingData.progress.value == -1f) {
            0f
        } else {
            watchingData.progress.value
        }
    }
    
    // Visibility depends on the stored value, not the animated one, so the badge appears as soon
    // as a real value is known.
    AnimatedVisibility(
        visible = watchingData.progress.value != -1f,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(3.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressBar(
                    Modifier.fillMaxSize(),
                    progress,
                    1f,
                    ProgressColor,
                    3.dp,
                    ProgressColor.copy(alpha = 0.4f),
                    3.dp,
                    true,
                    0f
                )
                Row {
                    Text(
                        text = (progress * 100f).toInt().toString(),
                        color = TextColor,
                        fontSize = scaledSp(8),
                        fontWeight = FontWeight.SemiBold
                    )
                    // The percent sign is set at half the size of the number and padded down
                    // slightly.
                    val percentSignSize = scaledSp(4)
                    Text(
                        text = "%",
                        modifier = Modifier.padding(top = 2.dp),
                        color = TextColor,
                        fontSize = percentSignSize,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

@Composable
private fun ContentDetailsPlayer(viewModel: ContentDetailsViewModel) {
    Box(modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.TopEnd) {
        // The size modifier comes from the view model, set by ContentDetails for the current
        // orientation.
        Box(modifier = viewModel.aspectRatio.value) {
            // A container kept in the view model is handed back while it was made with the
            // current context. Otherwise a new layout is inflated, the stored views (of an earlier
            // activity) are dropped and their player moves to the new one.
            // This keeps the same player view across recompositions of this screen.
            AndroidView(
                factory = { context: Context ->
                    viewModel.playerContainer?.takeIf { it.context === context }
                        ?: View.inflate(context, R.layout.player_view, null).also {
                            // The player is taken from the old view and cleared there before the
                            // new view gets it. This keeps one player from being held by both the
                            // old and new views.
                            val player = viewModel.playerView?.player
                            viewModel.playerView?.player = null
                            it.findViewById<SboxPlayerView>(R.id.playerView)?.player = player
                            // Both references are cleared, so update stores the newly inflated
                            // container and its player view.
                            viewModel.playerContainer = null
                            viewModel.playerView = null
                        }
                },
                // Swallows taps on the player without showing any indication
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { },
                update = { view ->
                    if (viewModel.playerContainer == null) {
                        // update runs after the factory and on every recomposition. Only an empty
                        // slot is filled, so a reused container stays as it is.
                        viewModel.playerContainer = view as ViewGroup
                    }
                    if (viewModel.playerView == null) {
                        try {
                            // If the player view is not found, the !! throws and the exception is
                            // swallowed. playerView stays null, so the lookup is tried again on
                            // the next update. Once found, the controller is turned off and never
                            // shown automatically.
                            viewModel.playerView = view.findViewById<SboxPlayerView>(R.id.playerView)
                            viewModel.playerView!!.setControllerAutoShow(false)
                            viewModel.playerView!!.setUseController(false)
                        } catch (e: Exception) {
                        }
                    }
                }
            )
        }
    }
}
