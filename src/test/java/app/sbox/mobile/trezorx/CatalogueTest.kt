/*
 * Exercises the app's data layer against the stub server: config and profile loading, favourites,
 * locks and recents, the watchdog, directories, hot events, the Xtream live, movie and series
 * catalogues, paged sources and saved resume positions. DataLayerSteps gives every test the same
 * start, the app activated on profile p1 and showing Home, and offMain, which runs a blocking
 * loader on a worker thread while the main looper keeps turning. The helpers flatten replies:
 * list() accepts "list" either as a JSONArray or as a Kotlin list of JSONObject, names() maps
 * items to their names, and page() loads one page of a PagingSource with a page size of 50. The
 * two watchdog tests leave no polling job running, and the one that removes p1 on the stub server
 * activates it again in a finally block.
 */
package app.sbox.mobile.trezorx

import androidx.paging.PagingSource
import app.channels.ChannelManager
import app.channels.ConfigManager
import app.channels.HotEventStore
import app.channels.PlayDataManager
import app.livetv.XtSeriesProvider
import app.livetv.XtreamChannelSource
import app.navigation.SplashDestination
import app.sbox.mobile.trezorx.database.PlayDatabaase
import app.livetv.XtreamVodSource
import app.sbox.leanback.trezorx.addons.CustomContentAddon
import com.synedor.leanback.utils.SboxNative
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.DirectorySource
import paging.EpgSource
import java.io.File
import java.util.concurrent.Executors
import app.sbox.mobile.trezorx.DataLayerSteps.offMain
import app.sbox.mobile.trezorx.DataLayerSteps.startOnP1

/** Steps the data-layer tests (CatalogueTest, BridgeTest) share. */
internal object DataLayerSteps {
    /** Runs [block] off the main thread (the app's loaders wait for work posted to the main looper) while the main looper idles. */
    fun <T> AppDriver.offMain(block: () -> T): T {
        // One worker thread per call; shutting the pool down right after submit lets the thread
        // end once the block finishes.
        val pool = Executors.newSingleThreadExecutor()
        val task = pool.submit<T> { block() }
        pool.shutdown()
        var left = 30000L
        // Idles in 100 ms steps for up to 30000 ms of app time so work the block posts to the main
        // looper can run; get() then returns the result, rethrows a failure of the block wrapped
        // in ExecutionException, or blocks further if the task is still running.
        while (!task.isDone && left > 0) { idle(100); left -= 100 }
        return task.get()
    }

    /** Starts the app on profile p1 as a user does: activation with 111111, then Home. */
    fun startOnP1(): AppDriver {
        val app = AppDriver.start()
        // A new install asks for a code; a saved profile opens Home (a slow start may take a while).
        assertTrue(app.waitUntil(30000) { app.texts().any { it.contains("Activation code") || it.contains("New movies") } })
        // Only a fresh install is activated; a saved profile goes straight on to Home.
        if (app.texts().any { it.contains("Activation code") }) {
            app.type("111111")
            app.tap("Activate")
        }
        // The screen's texts serve as the failure message, so a stuck start shows where it
        // stopped.
        assertTrue(app.texts().toString(), app.waitFor("New movies", 30000))
        return app
    }
}

/**
 * optString gives an empty string for an item without a name, so such items still keep their place
 * in the list.
 */
private fun names(list: List<JSONObject>) = list.map { it.optString("name") }

private fun list(reply: JSONObject): List<JSONObject> {
    val value = reply.get("list")
    // A reply holds "list" either as a JSONArray or as a Kotlin list of JSONObject; any other
    // value fails the cast and so the test.
    return if (value is JSONArray) (0 until value.length()).map { value.getJSONObject(it) } else (value as List<*>).map { it as JSONObject }
}

private fun page(source: PagingSource<Int, JSONObject>, key: Int?): PagingSource.LoadResult.Page<Int, JSONObject> = runBlocking {
    // A null key asks for the first page as a refresh, any other key appends after it; both ask
    // for 50 items without placeholders.
    val params: PagingSource.LoadParams<Int> = if (key == null) PagingSource.LoadParams.Refresh<Int>(null, 50, false) else PagingSource.LoadParams.Append(key, 50, false)
    // An Error or Invalid result fails this cast, so a failed load fails the test here.
    source.load(params) as PagingSource.LoadResult.Page<Int, JSONObject>
}

/** Config, profile, favourites, watchdog, directories, hot events, Xtream catalogues, paging, resume positions. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    @Test
    fun activationSavesConfig() {
        val app = startOnP1()
        // Activation writes config.dat into the app's files directory as JSON.
        val saved = JSONObject(File(app.activity.filesDir, "config.dat").readText())
        assertEquals("p1", saved.getString("lastProfileId"))
        assertTrue(saved.getJSONObject("codeMap").has("111111"))
        assertEquals(1, saved.getInt("version"))
    }

    @Test
    fun profileLoadsMenusAndClients() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        // Loads the profile again off the main thread, as the splash does.
        val profile = app.offMain { config.loadProfile("p1") }
        assertEquals("p1", profile.getString("fileName"))
        assertEquals(55000L, profile.getLong("wdt"))
        assertEquals("stubuser", profile.getString("userName"))
        assertFalse(profile.getBoolean("hideLive"))
        val menu = profile.getJSONArray("menu")
        val menuNames = (0 until menu.length()).map { menu.getJSONObject(it).getString("name") }
        // The main live server is the profile's own, not a menu entry; unknown types are left out.
        assertEquals("Home", menuNames[0])
        assertTrue(menuNames.containsAll(listOf("Movies", "Series", "Adult", "Plugflix", "Free TV", "Custom")))
        assertFalse(menuNames.contains("Live TV"))
        // One client per Xtream menu kind: movies, series and the separate live menu.
        assertEquals(setOf("x1_movie", "x1_series", "x1_live"), config.xtreamClients.keys().asSequence().toSet())
    }

    @Test
    fun switchingProfilesLoadsTheNewProfilesChannels() {
        val app = startOnP1()
        // As the profiles screen opens another profile: remember it, then back to the splash.
        ConfigManager.getInstance().getAppConfig().put("lastProfileId", "p2")
        MainActivity.appState!!.popBackStack("home", true, false)
        MainActivity.appState!!.navigate(SplashDestination.ROUTE)
        assertTrue(app.waitFor("Movies", 30000))
        assertEquals("p2", ConfigManager.getInstance().profileInfo.getString("fileName"))
        // p2's channels carry their own credentials in the stream path.
        assertTrue(ChannelManager.getInstance().getFirstChannel().getString("url").endsWith("/live/demo/demo/101.ts"))
        // p2 lists all channels by name ("allch_sort_by").
        val all = names(ChannelManager.getInstance().groupMap.get("*") as List<JSONObject>)
        // sortedBy is stable, so equality holds only when the list is already in case-insensitive
        // name order.
        assertEquals(all.sortedBy { it.lowercase() }, all)
    }

    @Test
    fun profileLoadFallsBackToTheNextHost() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        val good = AppDriver.stubServer.baseUrl()
        // Dropping curBc makes the loader start from the "bc" list; its first host has nothing at
        // port 1, so the load must move on to the stub server and record it as curBc.
        config.hostInfo.remove("curBc")
        config.hostInfo.put("bc", JSONArray().put("http://127.0.0.1:1").put(good))
        val profile = app.offMain { config.loadProfile("p1") }
        assertEquals("p1", profile.getString("fileName"))
        assertEquals(good, config.hostInfo.getString("curBc"))
        // An unknown profile gives an empty result.
        assertEquals(0, app.offMain { config.loadProfile("nosuch") }.length())
    }

    @Test
    fun favouritesLocksAndRecentsAreReadBackAfterReload() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        val movie = JSONObject().put("type", "xtMovie").put("xtKey", "x1_movie").put("id", "201")
        val channel = ChannelManager.getInstance().channelsById.getJSONObject("103")
        config.addFavorite(movie)
        config.addFavorite(channel)
        config.addLock(channel)
        config.saveLastPlayed(channel)
        // Removing a copy whose id is 999 must leave the movie a favourite, as checked after the
        // reload.
        config.removeFavorite(JSONObject(movie.toString()).put("id", "999"))

        // The splash flow on the next start: profile, group filter, channel lists.
        val profile = app.offMain { config.loadProfile("p1") }
        config.profileInfo = profile
        // Rebuilds the channel lists, off the main thread, from the profile just installed.
        app.offMain { ChannelManager.getInstance().reload(false) }
        assertTrue(config.isFavorite(movie))
        assertTrue(config.isLocked(channel))
        assertFalse(config.isLocked(movie))
        // Channel 103, now favourite, locked and last played, must come first.
        assertEquals("103", ChannelManager.getInstance().getFirstChannel().getString("id"))
        // Only channels land in the "*fav" group; the movie favourite stays out of it.
        assertEquals(listOf("103"), (ChannelManager.getInstance().groupMap.get("*fav") as List<*>).map { (it as JSONObject).getString("id") })
        val vod = config.xtreamClients.get("x1_movie") as XtreamVodSource
        // The favourites list is filled before the catalogue counts as ready.
        app.offMain { vod.getCategories() }
        assertEquals(listOf("201"), vod.categoriesData.map { it.getString("id") })

        // After removal, a fresh profile load must no longer report the movie as a favourite.
        config.removeFavorite(movie)
        app.offMain { config.loadProfile("p1") }
        assertFalse(config.isFavorite(movie))
    }

    @Test
    fun watchdogNoticeShowsAndCacheIsCleared() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        // 1011: the operator notice goes to the settings and the status banner.
        config.startWatchDog("p1", 100)
        assertTrue(app.waitFor("Stub portal: all services running", 5000))
        assertEquals("Stub portal: all services running", config.homeSettings.getString("operatorNoti"))
        // 1003: the cache directory is emptied and polling goes on.
        val cached = File(app.activity.cacheDir, "stale.bin").apply { writeText("x") }
        config.startWatchDog("p4", 100)
        // Idles in 200 ms steps, up to 10 s of app time, until the file is gone.
        repeat(50) { if (cached.exists()) app.idle(200) }
        assertFalse(cached.exists())
        // The job must still be running after 1003; cancelling it keeps it from polling on into
        // later tests.
        assertFalse(config.watchDog.job!!.isCompleted)
        config.watchDog.job!!.cancel()
    }

    @Test
    fun watchdogOfARemovedProfileLeadsBackToTheStart() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        // The portal host the app loaded the profile from.
        val base = config.hostInfo.getString("curBc")
        // Removes p1 on the stub server, which every test in the process shares, so the finally
        // block must activate 111111 again.
        SboxNative.getInstance().sboxJniCall(JSONObject().put("function", "bmx.removeProfile").put("profileId", "p1").put("host", base).toString())
        try {
            config.startWatchDog("p1", 100)
            assertTrue(app.waitFor("This profile is no longer active.", 5000))
            // 1001 with a message ends the polling.
            repeat(50) { if (!config.watchDog.job!!.isCompleted) app.idle(200) }
            assertTrue(config.watchDog.job!!.isCompleted)
            app.tap("OK")
            // Back to the splash, which cannot load the removed profile.
            assertTrue(app.waitFor("The profile could not be loaded.", 15000))
        } finally {
            SboxNative.getInstance().sboxJniCall(JSONObject().put("function", "bmx.activate").put("code", "111111").put("host", base).toString())
        }
    }

    @Test
    fun directoriesOfOmniAndCocoa() {
        val app = startOnP1()
        val config = ConfigManager.getInstance()
        val omni = app.offMain { config.getDirectory("omniiptv://sbox.patch.omniiptv.omnivista/dir/root") }
        assertTrue(names(list(omni)).contains("Documentaries"))
        val cocoa = app.offMain { config.getCocoaDirectory("matches", 0, 1) }
        assertEquals(listOf("Reds vs Blues", "Hawks vs Bulls", "Archive"), names(list(cocoa)))
        // An unknown Cocoa directory gives a reply without "list" rather than an error.
        assertFalse(app.offMain { config.getCocoaDirectory("nosuch", 0, 1) }.has("list"))
    }

    @Test
    fun hotEventsComeInServiceFoldersInTimeOrder() {
        val app = startOnP1()
        val folders = app.offMain { HotEventStore.getInstance().fetchHotEvents() }
        // Two service folders in this order; the second holds the football events.
        assertEquals(listOf("Basketball", "Football"), names(folders))
        val football = list(folders[1])
        assertEquals(listOf("Reds vs Blues", "Blues vs Reds (return)"), football.map { it.getString("title") })
        assertTrue(football[0].getLong("startUtcMs") < football[1].getLong("startUtcMs"))
        // Each event ends 105 minutes after its start: 105 × 60000 = 6,300,000 ms.
        assertEquals(football[0].getLong("startUtcMs") + 105 * 60000L, football[0].getLong("endUtcMs"))
    }

    @Test
    fun liveCategoriesAndChannels() {
        val app = startOnP1()
        val channels = ChannelManager.getInstance()
        // The same order the live client's categories come in below.
        assertEquals(listOf("News", "Sports", "Adult"), channels.groupNames)
        assertEquals(listOf("Stub News 24", "World Report", "Stub Sports 2"), names(channels.groupMap.get("News") as List<JSONObject>))
        val first = channels.getFirstChannel()
        assertEquals("101", first.getString("id"))
        assertTrue(first.getString("url").endsWith("/live/stubuser/stubpass/101.ts"))
        // A live menu of its own (the adult one here) has its own client and cache.
        val live = ConfigManager.getInstance().xtreamClients.get("x1_live") as XtreamChannelSource
        assertEquals(listOf("News", "Sports", "Adult"), names(list(app.offMain { live.getCategories() })))
        // Asks the live client directly for the streams of category id 1.
        val news = list(app.offMain { live.getStreams(JSONObject().put("id", "1"), JSONObject(), "") })
        assertEquals(listOf("101", "102", "104"), news.map { it.getString("id") })
    }

    @Test
    fun vodCategoryDetailsAndRecommendations() {
        val app = startOnP1()
        val vod = ConfigManager.getInstance().xtreamClients.get("x1_movie") as XtreamVodSource
        assertEquals(listOf("Action", "Comedy"), names(list(app.offMain { vod.getCategories() })))
        val action = list(app.offMain { vod.getStreams(JSONObject().put("id", "11"), JSONObject(), "") })
        assertEquals(listOf("Iron Stub", "Stub Runner", "The Long Chase"), names(action))
        val details = app.offMain { vod.getDetails(JSONObject().put("id", "201")) }.getJSONObject("mediaInfo")
        assertEquals(2021, details.getInt("year"))
        assertEquals(102, details.getInt("duration"))
        val recommended = app.offMain { vod.getRecommendations(JSONObject().put("tmdbId", "9001")) }
        assertEquals(listOf("202", "203", "204"), recommended.map { it.getString("id") })
        // An unknown movie id gives an empty details object, not an error.
        assertTrue(app.offMain { vod.getDetails(JSONObject().put("id", "999")) }.length() == 0)
    }

    @Test
    fun seriesWithSeasonsAndEpisodes() {
        val app = startOnP1()
        val series = ConfigManager.getInstance().xtreamClients.get("x1_series") as XtSeriesProvider
        val drama = list(app.offMain { series.getStreams(JSONObject().put("id", "21"), JSONObject(), "") })
        assertEquals(listOf("Stub Street"), names(drama))
        // Seasons come back as a Kotlin list of JSONObject, each season holding its episodes under
        // "list".
        val info = app.offMain { series.getSeriesInfo(drama[0]) }
        val seasons = info.get("seasons") as List<JSONObject>
        assertEquals(listOf("Season 1", "Season 2"), names(seasons))
        val episodes = seasons[0].get("list") as List<JSONObject>
        assertEquals(listOf("Episode 1", "Episode 2"), names(episodes))
        // Episode URLs follow the series path with the profile's credentials and the episode id.
        assertTrue(episodes[0].getString("url").endsWith("/series/stubuser/stubpass/4001.mp4"))
        // Planet Stub's run times are empty: its info and its season (with the season's cover) stay.
        val planet = app.offMain { series.getSeriesInfo(JSONObject().put("id", "302").put("name", "Planet Stub")) }
        assertEquals("Dan Director", planet.getJSONObject("mediaInfo").getString("director"))
        assertTrue((planet.get("seasons") as List<JSONObject>)[0].getString("icon").endsWith("/img/s302s1.jpg"))
    }

    @Test
    fun directoryPagingStopsAtTheLastPage() {
        val app = startOnP1()
        // An addon directory: the server gives 10 items a page and names the next one.
        val replays = JSONObject().put("type", "folder").put("addon", CustomContentAddon()).put("url", "{\"method\":\"replays\"}")
        val source = DirectorySource(replays)
        val first = app.offMain { page(source, null) }
        assertEquals(10, first.data.size)
        assertEquals(1, first.nextKey)
        // 10 + 2 = 12 items in all; the last page returns a null nextKey, so paging stops.
        val last = app.offMain { page(source, first.nextKey) }
        assertEquals(listOf("Replay 11", "Replay 12"), names(last.data))
        assertNull(last.nextKey)
        // An Xtream row held whole: one page, no next key.
        val latest = JSONObject().put("type", "xtreamVod").put("xtKey", "x1_movie").put("func", "latest")
        val row = app.offMain { page(DirectorySource(latest), null) }
        // The latest-movies row comes whole in one load of 5 items, well under the page size of
        // 50.
        assertEquals(5, row.data.size)
        assertNull(row.nextKey)
    }

    @Test
    fun searchRowsFindByName() {
        val app = startOnP1()
        val movies = JSONObject().put("type", "search").put("mType", "movie").put("xtKey", "x1_movie")
        // The match ignores case: "stub" finds "Stub Runner" and "Iron Stub".
        assertEquals(listOf("Stub Runner", "Iron Stub"), names(app.offMain { page(DirectorySource(movies, "stub"), null) }.data))
        val series = JSONObject().put("type", "search").put("mType", "series").put("xtKey", "x1_series")
        assertEquals(listOf("Planet Stub"), names(app.offMain { page(DirectorySource(series, "planet"), null) }.data))
    }

    @Test
    fun epgListsProgrammesInTimeOrder() {
        val app = startOnP1()
        val channel = ChannelManager.getInstance().getFirstChannel()
        // A partly written cache file is fetched again.
        File(app.activity.filesDir, "epg/" + channel.getString("epgId")).apply { parentFile!!.mkdirs() }.writeText("{\"progs\": [")
        val programmes = app.offMain { page(EpgSource(channel), null) }.data
        assertTrue(programmes.size > 2)
        val starts = programmes.map { it.getLong("startUtcMs") }
        assertEquals(starts.sorted(), starts)
        // Programmes that have already ended are left out of the page.
        assertTrue(programmes.all { it.getLong("endUtcMs") > System.currentTimeMillis() })
    }

    @Test
    fun resumePositionIsSavedAndReadBack() {
        val app = startOnP1()
        val plays = PlayDataManager.getInstance()
        val movie = JSONObject().put("type", "xtMovie").put("xtKey", "x1_movie").put("id", "202")
        // The app database's DAO, read directly to see when the background write has landed.
        val rows = PlayDatabaase.provider.getDatabase(app.activity).playDataDao()
        plays.updatePlayData(movie, JSONObject().put("p", 600).put("d", 5400))
        // The row is written in the background.
        repeat(50) { if (app.offMain { rows.getByKey("xtmoviex1_movie") }.none { it.value.contains("600") }) app.idle(100) }
        // Dropped from memory, read again from the database.
        plays.dataMap.remove("xtmoviex1_movie")
        // loadPlayData takes the key with the type's own case ("xtMoviex1_movie"), while the row
        // is stored under the lower-cased one.
        app.offMain { plays.loadPlayData("xtMoviex1_movie") }
        val saved = plays.getPlayData(movie, false)
        assertEquals(600, saved.getInt("p"))
        assertEquals(5400, saved.getInt("d"))

        // An episode is kept in its series' row, which names the last episode watched.
        val series = JSONObject().put("type", "xtSeries").put("xtKey", "x1_series").put("id", "301")
        val episode = JSONObject().put("type", "xtEpisode").put("xtKey", "x1_series").put("id", "4002").put("seriesId", "301").put("seasonNum", 1)
        plays.updatePlayData(episode, JSONObject().put("p", 30).put("d", 2700))
        // Polls until the series row names episode 4002.
        repeat(50) { if (app.offMain { rows.getByKey("xtseriesx1_series") }.none { it.value.contains("4002") }) app.idle(100) }
        plays.dataMap.remove("xtseriesx1_series")
        // Both the series and the episode entries are dropped, so the episode's position must come
        // back from the series row alone.
        plays.dataMap.remove("xtepisodex1_series")
        app.offMain { plays.loadPlayData("xtSeriesx1_series") }
        assertEquals("4002", plays.getPlayData(series, true).getString("epId"))
        assertEquals(30, plays.getPlayData(episode, false).getInt("p"))
    }
}
