/*
 * Holds one shared set of app settings and per-profile data: the saved app config, the backend
 * host info, the profile's favorites, locks and recently watched items, and the menu and content
 * sources built for the current profile. getInstance creates the object once, reading host info
 * from the native bridge and config.dat from the app's files directory. loadProfile then reads the
 * profile's favMap, lockMap and recentContents files and asks the native bridge for the profile's
 * connector reply. It turns that reply into settings, proxy data, addons and Xtream clients, which
 * it stores in addons, pluginInfos and xtreamClients, and returns a profile object whose "menu"
 * lists the entries. The add and remove methods change those maps in memory and then write the
 * whole map back under Server/<profileInfo fileName>/. Each native call is a JSON request whose
 * "function" field names the operation, and each reply is parsed from the returned string.
 */
package app.channels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.LocalMovies
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addon.plugflix.OmniIptvAddon
import addon.plugflix.PlugflixAddon
import addon.plugflix.YoutubeAddon
import app.iptv.xtream.XtreamProvider
import app.livetv.ChannelSource
import app.livetv.XtSeriesProvider
import app.livetv.XtreamChannelSource
import app.livetv.XtreamVodSource
import app.sbox.leanback.trezorx.addons.CustomContentAddon
import app.sbox.leanback.trezorx.addons.YTSearchAddon
import app.sbox.mobile.trezorx.SboxApplication
import app.sbox.mobile.trezorx.addons.WorldSportsAddon
import galleza.CastAddon
import com.synedor.leanback.utils.SboxNative
import app.sbox.mobile.trezorx.util.FileUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.httpproxy.ProxyClient
import app.sbox.mobile.trezorx.util.JsonFields

/**
 * Its fields start out empty; loadConfig fills appConfig and hostInfo, and loadProfile replaces
 * most of the rest each time a profile is loaded.
 */
class ConfigManager {

	companion object {
		/**
		 * Created when the class is initialised, so every getInstance call goes through this one
		 * holder and its lock.
		 */
		private val holder = InstanceHolder()
		@JvmStatic
		fun getInstance(): ConfigManager {
			return holder.getInstance()
		}
	}

	/**
	 * Publishes one ConfigManager using double-checked locking: instance is volatile so the
	 * unlocked read on the fast path sees a fully loaded object, and it is set only after
	 * loadConfig has returned.
	 */
	private class InstanceHolder {

		@Volatile
		private var instance: ConfigManager? = null

		// Read and written only while holding the lock.
		private var loading: ConfigManager? = null

		/**
		 * While one thread is inside loadConfig, other threads fail the fast check and wait on the
		 * monitor. When the first thread leaves, they read the finished instance.
		 */
		fun getInstance(): ConfigManager {
			instance?.let {
				return it
			}
			// JVM monitors are reentrant, so a nested getInstance on the loading thread gets back
			// in here and finds the object in loading instead of blocking.
			return synchronized(this) {
				instance ?: loading ?: ConfigManager().also {
					// The object is kept in loading while loadConfig runs, so a getInstance call made
					// from inside loading on this thread returns this same object rather than
					// building a second one.
					loading = it
					loadConfig(it)
					instance = it
					loading = null
				}
			}
		}

		/**
		 * Runs once, before the instance is visible to other threads. Each step swallows its own
		 * failure, so a broken host reply or an unreadable file leaves a default empty object and
		 * does not stop the remaining steps.
		 */
		private fun loadConfig(manager: ConfigManager) {

			try {
				val obj = JSONObject()
				obj.put("function", "bmx.getHostInfo")
				// The reply becomes hostInfo. loadProfile later reads "bc" and "curBc" from it and
				// writes "curBc" and "wd" into it.
				val str = SboxNative.getInstance().sboxJniCall(obj.toString())
				manager.hostInfo = JSONObject(str)
			} catch (e: Exception) {
			}

			val ctx = SboxApplication.companion.appContext
			val path = ctx.filesDir.absolutePath + "/config.dat"
			val file = File(path)
			var obj: JSONObject? = null
			// A missing config.dat and an unparsable one both give an empty object. The version
			// check below then stamps it, so a corrupt file is overwritten on the first save.
			if (file.exists()) {
				try {
					val str = FileUtils.readText(file)
					obj = JSONObject(str)
				} catch (e: Exception) {
					obj = JSONObject()
				}
			} else {
				obj = JSONObject()
			}
			// appConfig is lateinit and must be set here before getAppConfig and saveConfig run,
			// or they would throw UninitializedPropertyAccessException.
			manager.appConfig = obj!!
			try {
				val ok = manager.getAppConfig().has("version")
				// Adds "version" = 1 only when the key is absent and saves at once, so a fresh or
				// reset config is on disk after the first start.
				if (!ok) {
					manager.getAppConfig().put("version", 1)
					manager.saveConfig()
				}
			} catch (e: Exception) {
			}

			val path2 = ctx.filesDir.absolutePath + "/recentKeywords.dat"
			val file2 = File(path2)
			if (file2.exists()) {
				try {
					val str = FileUtils.readText(file2)
					if (str.isNotEmpty()) {
						JSONArray(str)
					}
				} catch (e: Exception) {
				}
			}
		}
	}

	/**
	 * Serves as the holder of the poll job that startWatchDog runs in viewModelScope, and of the
	 * info objects that job can read.
	 */
	class WatchDog : ViewModel() {
		var job: Job? = null

		/**
		 * The map is insertion-ordered and wrapped for synchronized access because setWatchingInfo
		 * writes it from callers while the watchdog job runs on Dispatchers.IO.
		 */
		val infos: MutableMap<String, JSONObject> = Collections.synchronizedMap(
			LinkedHashMap()
		)
	}

	/**
	 * Set once by loadConfig before the instance is published; saveConfig writes its whole text to
	 * config.dat.
	 */
	private lateinit var appConfig: JSONObject
	// The live server of the current profile; XtreamProvider keeps no state, so one instance
	// serves every profile.
	@JvmField var serverInfo: XtreamProvider? = XtreamProvider()
	@JvmField var responseCache: SnapshotStateList<JSONObject> = SnapshotStateList()
	private var channelInfo = JSONObject()
	private var seriesInfo = JSONObject()
	/**
	 * Merged by loadGroupFilter with lower-case keys and embedded into the profile file by
	 * saveProfile.
	 */
	@JvmField var groupFilterMap = JSONObject()
	@JvmField var liveInfo = JSONObject()
	/**
	 * Maps a lower-case type to {"map": {id: true}, "list": ArrayList of ids, newest first};
	 * addRecentContent keeps both in step, and loadProfile rebuilds "list" after reading the file.
	 */
	@JvmField var recentContents = JSONObject()
	/**
	 * Keys are the lower-case type joined with the lower-case xtKey (left out when that is "movie"
	 * or "series"); each value maps content ids to true.
	 */
	private var favMap = JSONObject()
	/**
	 * Maps a lower-case type to an object whose keys are the locked content ids.
	 */
	private var lockMap = JSONObject()
	@JvmField var miscInfo = JSONObject()
	/**
	 * Replaced by a new object on each loadProfile and filled from the connector reply.
	 */
	@JvmField var homeSettings = JSONObject()
	@JvmField var profileInfo = JSONObject()
	/**
	 * Replaced on each loadProfile; maps "<xId>_<cType>" keys to the Xtream VOD, series and live
	 * clients built from the menu.
	 */
	@JvmField var xtreamClients = JSONObject()
	@JvmField val watchDog = WatchDog()
	@JvmField var ipAddress: String? = ""
	/**
	 * Filled from the reply's "dohReqInfo" array; dohInfo holds its first entry, or an empty
	 * object when there is none.
	 */
	@JvmField var dohRequests = ArrayList<JSONObject>()
	@JvmField var dohInfo = JSONObject()
	@JvmField val flagState: MutableState<Boolean> = mutableStateOf(false)
	/**
	 * Reset at the start of loadProfile. Keys are "plugflix", "world_soccer", "ytSearch", a
	 * YouTube URL or a plugin id, and each value is an addon object, so repeated menu entries with
	 * the same key share one addon.
	 */
	@JvmField var addons = JSONObject()
	/**
	 * Filled from the reply's preload.plugins and cleared at the start of each loadProfile;
	 * cust_cont home entries read "home_params" from it.
	 */
	@JvmField val pluginInfos = HashMap<String, JSONObject>()
	@JvmField var hostInfo = JSONObject()

	fun getPluginInfos(): HashMap<String, JSONObject> {
		return pluginInfos
	}

	fun getXtreamClients(): JSONObject {
		return xtreamClients
	}

	fun getAddons(): JSONObject {
		return addons
	}

	fun getFlagState(): MutableState<Boolean> {
		return flagState
	}

	fun getAppConfig(): JSONObject {
		return appConfig
	}

	/**
	 * A missing or non-object "lastStyle" gives a new empty object that is not attached to
	 * appConfig, so writes to it are not saved.
	 */
	fun getLastStyle(): JSONObject {
		return try {
			getAppConfig().getJSONObject("lastStyle")
		} catch (e: Exception) {
			JSONObject()
		}
	}

	fun getHomeSettings(): JSONObject {
		return homeSettings
	}

	fun getProfileInfo(): JSONObject {
		return profileInfo
	}

	/**
	 * First offers the item to the Xtream client named by its xtKey; a client that handles it
	 * (addRecent returns true) ends the call. A missing xtKey, an unknown key or a client of
	 * another type falls through to the generic list below.
	 */
	fun addRecentContent(contents: JSONObject) {

		try {

			val xtKey = contents.getString("xtKey")
			val client =
				xtreamClients.get(xtKey) as ChannelSource
			if (client.addRecent(contents)) {
				return
			}
		} catch (ex: Exception) {
		}

		val type: String
		val contentID: String

		// Without a "type" and an "id" the item cannot be placed, so the call returns with nothing
		// changed.
		try {
			type = contents.getString("type").lowercase(Locale.getDefault())
			contentID = contents.getString("id")
		} catch (e: Exception) {
			return
		}

		val am = recentContents
		var ao1: JSONObject? = null
		try {
			ao1 = if (am.isNull(type)) null else am.getJSONObject(type)
		} catch (ex: Exception) {
		}

		try {

			// The first item of a type creates its bucket with an empty id map and an empty list.
			if (ao1 == null) {
				ao1 = JSONObject()
				ao1.put("map", JSONObject())
				ao1.put("list", ArrayList<String>())
				recentContents.put(type, ao1)
			}

			val map = ao1.getJSONObject("map")
			// The cast holds only for an ArrayList, as created above or restored by loadProfile.
			// Any other value ends in the catch below with nothing written.
			val list = ao1["list"] as ArrayList<String>

			// Example: list [a, b, c] and id b → b is moved to the front → [b, a, c], and the map
			// is unchanged. A new id d is prepended and marked in the map. When that makes 51
			// entries, the oldest id is dropped from both, so each type keeps at most 50.
			if (map.has(contentID)) {
				list.remove(contentID)
				list.add(0, contentID)
			} else {
				map.put(contentID, true)
				list.add(0, contentID)
				if (list.size > 50) {
					val tmp = list[list.size - 1]
					list.remove(tmp)
					map.remove(tmp)
				}
			}

			// The channel history is refreshed from the updated in-memory lists before the file is
			// written.
			ChannelManager.getInstance().updateHistory()

			// Needs profileInfo to hold "fileName"; without it getString throws, and the in-memory
			// change is kept but not saved.
			val path =
				SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
						profileInfo.getString("fileName") + "/recentContents.dat"

			FileUtils.writeText(File(path), recentContents.toString())
		} catch (e: Exception) {
		}
	}

	/**
	 * Records the id in favMap and also appends the object to the list the UI shows for its type.
	 * Example: type "xtMovie" with xtKey "12_movie" → key "xtmovie12_movie"; an xtKey of "Movie"
	 * is dropped, giving key "xtmovie".
	 */
	fun addFavorite(obj: JSONObject) {

		try {
			val str = obj.getString("type").lowercase(Locale.getDefault())
			var type2 = ""
			try {
				type2 = if (obj.isNull("xtKey")) "" else obj.getString("xtKey")

			} catch (e: JSONException) {
			}
			var subType = type2.lowercase()
			// The comparison is on the lower-cased xtKey, so "Series" and "series" are both
			// dropped from the key.
			if (subType == "movie" || subType == "series") {
				subType = ""
			}

			val xtKey = str + subType
			val id = obj.getString("id")
			val fav = favMap
			var am: JSONObject? = null
			try {
				am = if (fav.isNull(xtKey)) null else fav.getJSONObject(xtKey)
			} catch (e: Exception) {
			}

			if (am == null) {
				am = JSONObject()
				favMap.put(xtKey, am)
			}

			am.put(id, true)

			// str is already lower case, so these comparisons must ignore case to match the
			// mixed-case names "xtMovie" and "xtSeries".
			if (str.equals("itv", ignoreCase = true)) {
				val c = ChannelManager.getInstance()
				try {
					val ao1 = c.groupMap["*fav"] as ArrayList<JSONObject>?
					ao1!!.add(obj)
				} catch (e: Exception) {
				}
			} else if (str.equals("xtMovie", ignoreCase = true)) {
				try {
					// The client lookup uses the xtKey as given, not lower-cased, so it must match
					// the "<xId>_<cType>" key that loadProfile stored.
					val client = xtreamClients.get(type2) as XtreamVodSource?
					client!!.categoriesData.add(obj)
				} catch (e: Exception) {
				}
			} else if (str.equals("xtSeries", ignoreCase = true)) {
				try {
					val client = xtreamClients.get(type2) as XtSeriesProvider?
					client!!.categoriesData.add(obj)
				} catch (e: Exception) {
				}
			}

			val path = SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
					profileInfo.getString("fileName") + "/favMap.dat"

			FileUtils.writeText(File(path), favMap.toString())
		} catch (e: Exception) {
		}
	}

	/**
	 * A missing "type" or "id" throws before anything changes; otherwise the id is added under its
	 * lower-case type and the whole map is rewritten to lockMap.dat.
	 */
	fun addLock(contents: JSONObject) {
		try {
			val type = contents.getString("type").lowercase(Locale.getDefault())
			val contentID = contents.getString("id")
			val r = lockMap
			var r2: JSONObject? = null
			try {
				r2 = if (r.isNull(type)) null else r.getJSONObject(type)
			} catch (e: Exception) {
			}

			if (r2 == null) {
				r2 = JSONObject()
				lockMap.put(type, r2)
			}

			r2.put(contentID, true)

			val path = SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
					profileInfo.getString("fileName") + "/lockMap.dat"

			FileUtils.writeText(File(path), lockMap.toString())
		} catch (e: Exception) {
		}
	}

	/**
	 * Writes the whole appConfig as text; a write error is swallowed, so callers cannot tell
	 * whether the save worked.
	 */
	fun saveConfig() {
		val path = SboxApplication.companion.appContext.filesDir.absolutePath + "/config.dat"
		val file = File(path)
		try {
			FileUtils.writeText(file, getAppConfig().toString())
		} catch (e: Exception) {
		}
	}

	/**
	 * Writes Server/<fileName>.dat, a file next to the Server/<fileName>/ directory that holds the
	 * favorites, locks and recents. Puts the current groupFilterMap into the caller's obj first,
	 * so obj itself is changed. A missing "fileName" or a write error is thrown to the caller.
	 */
	@Throws(IOException::class, JSONException::class)
	fun saveProfile(obj: JSONObject) {
		var path = SboxApplication.companion.appContext.filesDir.absolutePath
		path = path + "/Server/"

		FileUtils.ensureDir(File(path))
		path += obj.getString("fileName") + ".dat"
		val file = File(path)
		obj.put("chGroupFilterMap", groupFilterMap)
		FileUtils.writeText(file, obj.toString())
	}

	/**
	 * A missing or unparsable file gives an empty map, so a profile with no saved data starts with
	 * nothing marked.
	 */
	private fun readMap(file: File): JSONObject {
		return try {
			JSONObject(FileUtils.readText(file))
		} catch (e: Exception) {
			JSONObject()
		}
	}

	/**
	 * The live channel that was playing goes to the front of the recents, which the channel
	 * history reads.
	 */
	fun saveLastPlayed(contents: JSONObject) {
		addRecentContent(contents)
	}

	/**
	 * Polls the watchdog for the profile every delayMillis (loadProfile's "wdt"). A running poll
	 * is cancelled first.
	 */
	fun startWatchDog(profileId: String, delayMillis: Long) {
		// Cancelling and then replacing the job means that repeated calls leave only the newest
		// poll running.
		watchDog.job?.cancel()
		watchDog.job = watchDog.viewModelScope.launch(Dispatchers.IO) {
			with(WatchDogStartJob(delayMillis, profileId, watchDog)) { start() }
		}
	}

	fun setWatchingInfo(input: JSONObject) {
		// Each call replaces the previous "watching" object.
		watchDog.infos.put("watching", input)
	}

	/**
	 * When nothing has been set, !! throws NullPointerException, which is caught and turned into a
	 * new empty object.
	 */
	fun getWatching(): JSONObject {
		return try {
			watchDog.infos["watching"]!!
		} catch (e: Exception) {
			JSONObject()
		}
	}

	/**
	 * Builds the favMap key the same way as addFavorite. A missing bucket makes getJSONObject
	 * throw, which gives false.
	 */
	fun isFavorite(obj: JSONObject): Boolean {
		try {
			val str = obj.getString("type").lowercase()
			var type2 = ""
			try {
				type2 = if (obj.isNull("xtKey")) "" else obj.getString("xtKey")

			} catch (e: JSONException) {
			}
			type2 = type2.lowercase()

			if (type2 == "movie" || type2 == "series") {
				type2 = ""
			}

			val xtKey = str + type2
			val fav = favMap
			val am = fav.getJSONObject(xtKey)
			val id = obj.getString("id")
			if (am.has(id)) {
				return true
			}
		} catch (e: Exception) {
		}
		return false
	}

	/**
	 * Reads the profile file that saveProfile writes and merges its "chGroupFilterMap" into
	 * groupFilterMap with lower-case keys. Keys already present and not in the file stay; keys
	 * with the same name are overwritten. A missing file returns before obj is touched.
	 */
	fun loadGroupFilter(obj: JSONObject) {

		try {
			val path =
				SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
						obj.getString("fileName") + ".dat"
			val file = File(path)

			if (!file.exists()) {
				return
			}
			val str = FileUtils.readText(file)
			val d = JSONObject(str)
			if (d.has("chGroupFilterMap")) {
				var d2: JSONObject? = null
				try {
					d2 = if (d.isNull("chGroupFilterMap")) null else d.getJSONObject(
						"chGroupFilterMap"
					)
				} catch (e: Exception) {
				}
				// A null or non-object filter map leaves d2 null, and !! then throws into the
				// outer catch, so obj is not updated.
				val iter = d2!!.keys()
				while (iter.hasNext()) {
					val k = iter.next()
					val v = d2.get(k)
					groupFilterMap.put(k.lowercase(), v)
				}
			}

			obj.put("chGroupFilterMap", groupFilterMap)
		} catch (e: Exception) {

		}
	}

	/**
	 * Mirrors addFavorite with the same key rule. A missing bucket throws from getJSONObject, so
	 * nothing is removed and nothing is written.
	 */
	fun removeFavorite(obj: JSONObject) {

		try {
			val str = obj.getString("type").lowercase(Locale.getDefault())
			var type2 = ""
			try {
				type2 = if (obj.isNull("xtKey")) "" else obj.getString("xtKey")

			} catch (e: JSONException) {
			}
			var subType = type2.lowercase()

			if (subType == "movie" || subType == "series") {
				subType = ""
			}

			val xtKey = str + subType
			val fav = favMap
			val am = fav.getJSONObject(xtKey)
			val id = obj.getString("id")
			am.remove(id)

			if (str.equals("itv", ignoreCase = true)) {
				val c = ChannelManager.getInstance()
				try {
					// ArrayList.remove compares with equals, and JSONObject keeps Object's
					// identity equals, so only the same instance that was added is removed.
					val ao1 = c.groupMap["*fav"] as ArrayList<JSONObject>?
					ao1!!.remove(obj)
				} catch (e: Exception) {
				}
			} else if (str.equals("xtMovie", ignoreCase = true)) {
				try {
					val client = xtreamClients.get(type2) as XtreamVodSource?
					client!!.removeItem(obj)
				} catch (e: Exception) {
				}
			} else if (str.equals("xtSeries", ignoreCase = true)) {
				try {
					val client = xtreamClients.get(type2) as XtSeriesProvider?
					client!!.removeSeries(obj)
				} catch (e: Exception) {
				}
			}

			val path = SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
					profileInfo.getString("fileName") + "/favMap.dat"

			FileUtils.writeText(File(path), favMap.toString())
		} catch (e: Exception) {
		}
	}

	/**
	 * Returns -1 when the remote version is newer than the built-in one, 1 when it is older, and 0
	 * when they are equal. Parts are compared as numbers, e.g. "1.4.10" → 5 < 10 → -1. Text after
	 * a space and non-digits are dropped, e.g. "v2 beta" → 2, and a part with no digits counts as
	 * 0.
	 */
	fun compareVersion(remoteVersionName: String): Int {

		val localVersionName = "1.4.5"

		val localVersionArray =
			localVersionName.split(".").toTypedArray()
		val remoteVersionArray =
			remoteVersionName.split(".").toTypedArray()
		val compareCount = Math.min(localVersionArray.size, remoteVersionArray.size)
		var result = 0

		for (i in 0..<compareCount) {
			var localPartStr = localVersionArray[i]
			var remotePartStr = remoteVersionArray[i]

			localPartStr = localPartStr.split(" ").toTypedArray()[0]
			remotePartStr = remotePartStr.split(" ").toTypedArray()[0]

			var localPart = 0
			var remotePart = 0

			try {
				localPart = Integer.valueOf(localPartStr.replace("[^\\d]".toRegex(), ""))
			} catch (e: NumberFormatException) {
			}

			try {
				remotePart = Integer.valueOf(remotePartStr.replace("[^\\d]".toRegex(), ""))

			} catch (e: NumberFormatException) {
			}

			if (localPart < remotePart) {
				result = -1
				break
			} else if (localPart > remotePart) {
				result = 1
				break
			}
		}

		if (result == 0 && localVersionArray.size != remoteVersionArray.size) {
			result = if (localVersionArray.size > remoteVersionArray.size) 1 else -1
		}

		return result
	}

	fun exitApp() {
		// Ends the JVM process at once, without running any Activity lifecycle callbacks.
		System.exit(0)
	}

	/**
	 * An array reply is wrapped as {"list": [...]}; an empty or unparsable array gives an empty
	 * object. Any other reply is parsed as an object, falling back to empty. An exception from the
	 * native call itself is not caught here.
	 */
	fun getDirectory(url: String): JSONObject {

		var ao = JSONObject()

		val obj = JSONObject()
		obj.put("function", "omni.getDirectory")
		obj.put("url", url)

		val str = SboxNative.getInstance().sboxJniCall(obj.toString())

		if (str.startsWith("[")) {

			var arr = JSONArray()
			try {
				arr = JSONArray(str)
			} catch (ex: Exception) {
				return ao
			}
			if (arr.length() <= 0) {
				return ao
			}
			ao.put("list", arr)
		} else {

			try {
				ao = JSONObject(str)
			} catch (ex: Exception) {
				return JSONObject()
			}
		}

		return ao
	}

	@Throws(JSONException::class)
	fun getCocoaDirectory(url: String, type: Int, page: Int): JSONObject {

		var ao = JSONObject()

		val obj = JSONObject()
		obj.put("function", "cocoa.getDirectory")
		obj.put("method", url)
		obj.put("type", type)
		obj.put("page", page)

		val str = SboxNative.getInstance().sboxJniCall(obj.toString())

		if (str.startsWith("[")) {

			var arr = JSONArray()
			try {
				arr = JSONArray(str)
			} catch (ex: Exception) {
				return ao
			}
			if (arr.length() <= 0) {
				return ao
			}
			ao.put("list", arr)
		} else {

			try {
				ao = JSONObject(str)
			} catch (ex: Exception) {
				return JSONObject()
			}
		}

		return ao
	}

	@Throws(JSONException::class)
	fun getUrlList(url: String): JSONArray {

		var arr = JSONArray()

		val obj = JSONObject()
		obj.put("function", "omni.getUrlList")
		obj.put("url", url)

		val str = SboxNative.getInstance().sboxJniCall(obj.toString())

		try {
			arr = JSONArray(str)
		} catch (ex: Exception) {
		}

		return arr
	}

	/**
	 * An object reply is returned as it is, and an unparsable reply gives a copy of contents. An
	 * array reply gives its first element, or an empty object when the array is empty or its first
	 * item is not an object.
	 */
	fun getRealUrl(contents: JSONObject): JSONObject {

		var ao = JSONObject()

		val obj = JSONObject()

		obj.put("function", "omni.getRealUrl")
		var url: String? = null
		try {
			url = if (contents.isNull("url")) null else contents.getString("url")

		} catch (ex: Exception) {
		}

		// org.json's put with a null value removes the key, so a missing url sends a request
		// without "url".
		obj.put("url", url)

		val str = SboxNative.getInstance().sboxJniCall(obj.toString())

		val arr: JSONArray
		if (!str.startsWith("[")) {

			try {
				return JSONObject(str)
			} catch (ex: Exception) {
				return JSONObject(contents.toString())
			}
		}

		try {
			arr = JSONArray(str)
		} catch (ex: Exception) {
			return JSONObject(contents.toString())
		}

		var first: JSONObject? = null
		try {
			first = if (arr.isNull(0)) null else arr.getJSONObject(0)
		} catch (ex: Exception) {
		}

		if (first != null) {
			ao = first
		}

		return ao
	}

	/**
	 * Returns the profile description — wdt, serverType, fileName, timezone, hideLive and menu,
	 * plus the main live server fields when present. When a required step fails, an empty object
	 * is returned instead. It also replaces the profile's addons, plugin infos, Xtream clients,
	 * home settings, DoH data and Plugflix security info.
	 */
	fun loadProfile(profileId: String): JSONObject {

		var ao = JSONObject()
		val plugInfos = getPluginInfos()
		// Cleared first so that lookups by key below build new addons and plugin data for this
		// profile instead of reusing the previous profile's.
		plugInfos.clear()
		addons = JSONObject()

		// The profile's favorites, locks and recents are read back from the files that
		// addFavorite, addLock and addRecentContent write, before any client loads its lists.
		val dir = SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" + profileId
		favMap = readMap(File("$dir/favMap.dat"))
		lockMap = readMap(File("$dir/lockMap.dat"))
		recentContents = readMap(File("$dir/recentContents.dat"))
		recentContents.keys().forEach {
			try {
				// A "list" is written as the text of its ArrayList and becomes one again here.
				val entry = recentContents.getJSONObject(it)
				// Example: stored text "[a, b]" is parsed back into the ArrayList [a, b] that
				// addRecentContent casts to.
				val ids = JSONArray(entry.get("list").toString())
				val list = ArrayList<String>()
				for (i in 0..<ids.length()) list.add(ids.getString(i))
				entry.put("list", list)
			} catch (e: Exception) {
			}
		}

		var obj = JSONObject()
		// obj is first the request sent to each host and is then replaced by the reply; if every
		// call throws, it stays the request and lacks the reply fields read below.
		obj.put("function", "bmx.getConnector")
		obj.put("profileId", profileId)

		obj.put("app", "trezorx_m")

		homeSettings = JSONObject()

		// Use the last working backend host, otherwise probe the list until one answers without a network error
		run {
			try {
				val r2 = hostInfo
				// curBc is empty on the first load and after a remembered host failed, which
				// selects the probing branch.
				val curBc = if (r2.isNull("curBc")) "" else r2.getString("curBc")
				if (curBc.isEmpty()) {
					val list = r2.getJSONArray("bc")
					val len = list.length()
					// Every host is sent the same request; obj holds the last reply.
					val request = obj
					for (i1 in 0..<len) {
						try {
							val wd = list.getString(i1)
							request.put("host", wd)
							ProxyClient.getInstance()
							val str = SboxNative.getInstance().sboxJniCall(request.toString())
							// obj is replaced by the reply, and the fields below are read from
							// it.
							obj = JSONObject(str)
							if (!obj.has("netErrCode")) {
								hostInfo.put("curBc", wd)
								break
							}
						} catch (e: Exception) {
						}
					}
				} else {
					obj.put("host", curBc)
					ProxyClient.getInstance()
					val str = SboxNative.getInstance().sboxJniCall(obj.toString())
					obj = JSONObject(str)
					// A remembered host that reports a network error is dropped, so the next load
					// probes the list again.
					if (obj.has("netErrCode")) hostInfo.remove("curBc")
				}
			} catch (ex: Exception) {
			}
		}

		try {
			// All settings share one try, so an exception at any put also skips the later ones,
			// including setSortKey.
			homeSettings.put("operatorNoti", JsonFields.getString(obj, "operatornoti", "")!!)

			val o2 = JSONObject()
			o2.put("qrCodeUrl", JsonFields.getString(obj, "qr_data", ""))
			o2.put("qrCodeLabel", JsonFields.getString(obj, "qr_label", "Scan Me"))
			homeSettings.put("homeInfo", o2)
			homeSettings.put("useLiveSearch", JsonFields.getBoolean(obj, "sch_incl_live"))
			homeSettings.put("showVodHistory", JsonFields.getBoolean(obj, "show_vod_history", true))
			ChannelManager.getInstance()
				.setSortKey(JsonFields.getString(obj, "allch_sort_by", "number"))
		} catch (e: Exception) {
		}

		// This local value shadows the field of the same name, which is assigned just below.
		val ipAddress = try {
			if (obj.isNull("ip")) "" else obj.getString("ip")
		} catch (e: Exception) {
			""
		}

		// Every return@l34 jumps past the rest of this block to the end of the method, where ao is
		// replaced by an empty object; only the return inside the final try hands back the built
		// profile.
		run l34@{
			try {
				this.ipAddress = ipAddress
			} catch (e: Exception) {
				return@l34
			}

			try {
				val arr = obj.getJSONArray("dohReqInfo")
				// The list is cleared only after "dohReqInfo" is found to be an array, so a reply
				// without it keeps the previous entries.
				dohRequests.clear()
				val len = arr.length()
				for (i1 in 0..<len) {
					try {
						dohRequests.add(arr.getJSONObject(i1))
					} catch (e: Exception) {
					}
				}
			} catch (e: Exception) {
			}

			try {
				val arr = obj.getJSONArray("dohReqInfo")
				dohInfo = arr.getJSONObject(0)
			} catch (e: Exception) {

				try {
					dohInfo = JSONObject()
				} catch (e: Exception) {
					return@l34
				}
			}

			var p = "http"
			try {
				val https = obj.getBoolean("wd_https")
				if (https) {
					p = "https"
				}
			} catch (e: Exception) {

			}

			try {
				val servs = obj.getJSONArray("wd_servs")
				val servsNew = JSONArray()
				val len = servs.length()
				for (i1 in 0..<len) {
					try {
						val wd = servs.getString(i1)
						val str = "$p://$wd"
						servsNew.put(str)
					} catch (e: Exception) {
					}
				}
				try {
					hostInfo.put("wd", servsNew)
				} catch (e: Exception) {
				}
			} catch (e: Exception) {
			}

			try {
				val wdt = obj.getInt("wd_time")
				// wd_time is in seconds and wdt in milliseconds, 5 s shorter: wd_time 60 → (60 −
				// 5) × 1000 = 55000. A missing wd_time ends the whole load with an empty result.
				ao.put("wdt", (wdt - 5L) * 1000L)
				ao.put("serverType", "Xtream")
				ao.put("fileName", profileId)
			} catch (e: Exception) {
				return@l34
			}

			// "UTC" stays when the field is missing or null; a value that is blank after trimming
			// adds no "timezone" key.
			var tz = "UTC"
			try {
				if (!obj.isNull("timezone")) tz = obj.getString("timezone")
			} catch (e: JSONException) {
			}

			// Filled below with one entry per preload.xtream key, rewritten to the protocol, host,
			// user, pass, secLevel, epgType, epgUb, usePasing and pfxInfo fields; the xtream menu
			// items look up their server here by xId.
			val timezone = JSONObject()
			try {
				val tzStr = tz.trim()
				if (tzStr.isNotEmpty()) {
					ao.put("timezone", tzStr)
				}
			} catch (e: Exception) {
				return@l34
			}

			try {
				val preload = obj.getJSONObject("preload")

				try {
					val xtream = preload.getJSONObject("xtream")
					val keysIterator: Iterator<String> = xtream.keys()
					while (keysIterator.hasNext()) {
						val key = keysIterator.next()
						try {
							// An entry missing protocol, dns, username or password throws and is
							// skipped, so an xtream menu item with that xId later fails its
							// lookup.
							val jsonObject = xtream.getJSONObject(key)
							val o2 = JSONObject()
							o2.put("protocol", jsonObject.getString("protocol"))
							o2.put("host", jsonObject.getString("dns"))
							o2.put("user", jsonObject.getString("username"))
							o2.put("pass", jsonObject.getString("password"))
							o2.put("secLevel", JsonFields.getInt(jsonObject, "sec_level"))
							o2.put("epgType", JsonFields.getInt(jsonObject, "epg_type"))
							o2.put("epgUb", JsonFields.getString(jsonObject, "epg_urlbase"))
							o2.put("usePasing", JsonFields.getBoolean(jsonObject, "paging"))
							try {
								o2.put("pfxInfo", jsonObject.getJSONObject("pfxinfo"))
							} catch (e: Exception) {
							}
							try {
								timezone.put(key, o2)
							} catch (e: Exception) {
							}
						} catch (e: Exception) {
						}
					}
				} catch (e: Exception) {
				}

				try {
					val plugins = preload.getJSONObject("plugins")
					val keysIterator: Iterator<String> = plugins.keys()
					while (keysIterator.hasNext()) {
						val key = keysIterator.next()
						try {
							// Entries that are not objects are skipped; this is the map that
							// cust_cont home entries read "home_params" from.
							plugInfos[key] = plugins.getJSONObject(key)
						} catch (e: Exception) {
						}
					}
				} catch (e: Exception) {
				}

				try {
					// The security info is reset only when the reply has "preload", because that
					// lookup comes first; without it the previous profile's info stays.
					PlugflixAddon.setSecInfo(JSONObject())
					val plugflix = preload.getJSONObject("plugflix")
					val keysIterator: Iterator<String> = plugflix.keys()
					while (keysIterator.hasNext()) {
						val key = keysIterator.next()
						try {
							val jsonObject2 = JSONObject()
							val jsonObject = plugflix.getJSONObject(key)
							var secLevel = 0
							try {
								// A missing or non-integer sec_level leaves 0.
								secLevel = jsonObject.getInt("sec_level")
							} catch (e: Exception) {
							}
							jsonObject2.put("secLevel", secLevel)

							try {
								jsonObject2.put("cotPc", jsonObject.getString("cot_pc"))
							} catch (e: Exception) {
							}

							try {
								jsonObject2.put("pfxInfo", jsonObject.getJSONObject("pfxinfo"))
							} catch (e: Exception) {
							}

							try {
								PlugflixAddon.getSecInfo().put(key, jsonObject2)
							} catch (e: Exception) {
							}
						} catch (e: Exception) {
						}
					}
				} catch (e: Exception) {
				}
			} catch (e: Exception) {
			}

			val menu = ArrayList<JSONObject>()

			val menuImproved = JSONArray()

			try {
				// A new client map replaces the old one. hideLive starts true and is cleared only
				// when a main live entry is found.
				xtreamClients = JSONObject()
				ao.put("hideLive", true)
			} catch (e: Exception) {
				return@l34
			}

			try {
				// Each menu item has its own try, so a failing item does not stop the ones after
				// it.
				val mainMenu = obj.getJSONArray("mainMenu")
				val mainMenuLen = mainMenu.length()
				for (i1 in 0..<mainMenuLen) {
					try {
						val menuItem = mainMenu.getJSONObject(i1)
						val type = menuItem.getString("type").lowercase()

						// Only known menu types are shown
						when (type) {
							"plugflix", "youtube", "xtream", "replay_ev", "youtube_search", "youtube_v2",
							"cast", "home", "omni", "group", "webcast", "cust_cont", "world_soccer" -> {
							}

							else -> continue
						}

						val tempJSON0 = JSONObject()

						val iconType = try {
							if (menuItem.isNull("icon_type")) "" else menuItem.getString("icon_type")
						} catch (e: Exception) {
							""
						}
						// An unknown icon_type leaves no "icon" key, while "iconUrl" is always
						// set, as an empty string when absent.
						when (iconType.lowercase()) {
							"series" -> tempJSON0.put("icon", Icons.Filled.LocalMovies)
							"sports" -> tempJSON0.put("icon", Icons.Filled.SportsSoccer)
							"home" -> tempJSON0.put("icon", Icons.Filled.Home)
							"live" -> tempJSON0.put("icon", Icons.Filled.LiveTv)
							"movie" -> tempJSON0.put("icon", Icons.Filled.Movie)
							"radio" -> tempJSON0.put("icon", Icons.Filled.Radio)
							else -> {
								Unit
							}
						}

						val iconUrl = try {
							if (menuItem.isNull("icon_url")) "" else menuItem.getString("icon_url")
						} catch (e: Exception) {
							""
						}
						tempJSON0.put("iconUrl", iconUrl)

						tempJSON0.put("name", menuItem.getString("name"))
						tempJSON0.put("type", type)

						var adult = false
						try {
							adult = menuItem.getBoolean("adult")
						} catch (e: Exception) {
						}

						tempJSON0.put("isAdult", adult)

						try {
							tempJSON0.put("viewType", menuItem.getString("viewType"))
						} catch (e: Exception) {
						}

						// The entry joins the menu here; the type-specific fields below are added
						// to the same object afterwards.
						menuImproved.put(tempJSON0)

						when (type) {

							"plugflix" -> {

								val tmpLangs = ArrayList<JSONObject>()
								// The list is stored before it is filled; since ao holds the same
								// ArrayList, the languages added below appear in it.
								ao.put("plugflixLangs", tmpLangs)

								try {
									val pfxLangs = menuItem.getJSONObject("languageInfo")
									val defLangType = pfxLangs.getString("default")
									var languagesLen = 0
									val languagesList = pfxLangs.getJSONArray("list")
									val tmpAo1 = JSONObject()

									languagesLen = languagesList.length()
									for (i2 in 0..<languagesLen) {
										try {
											val object2 = languagesList.getJSONObject(i2)
											// Each language is indexed by its full lower-case type
											// and by the part before "-", e.g. "pt-br" under both
											// "pt-br" and "pt"; a later language with the same
											// prefix takes over the prefix key.
											val langType = object2.getString("type").lowercase()
											tmpAo1.put(langType, object2)
											tmpLangs.add(object2)
											tmpAo1.put(langType.split("-")[0], object2)
										} catch (e: Exception) {
										}
									}
									try {
										val lang = (PlugflixAddon.getLangCode() as MutableState<String>).value
										val langId = lang.lowercase()
										// The saved language is kept when it is in the index;
										// otherwise the device locale is tried in full, e.g.
										// "en-US" → "en-us", then its prefix "en", then the
										// "default" key. The default key must match one of the
										// lower-case keys, or the lookup throws and the language
										// is left unchanged.
										if (!tmpAo1.has(langId)) {
											val localeId = Locale.getDefault().toLanguageTag()
											val langId2 = localeId.lowercase()
											val jsonObject3: JSONObject = try {
												if (tmpAo1.has(langId2)) {
													tmpAo1.getJSONObject(langId2)
												} else if (tmpAo1.has(langId2.split("-")[0])) {
													tmpAo1.getJSONObject(langId2.split("-")[0])
												} else {
													tmpAo1.getJSONObject(defLangType)
												}
											} catch (ex: Exception) {
												tmpAo1.getJSONObject(defLangType)
											}
											(PlugflixAddon.getLangCode() as MutableState<String>).value = jsonObject3.getString("type")
											(PlugflixAddon.getLangName() as MutableState<String>).value = jsonObject3.getString("name")
											// The chosen code and name go into appConfig and are
											// saved, so on the next load they are found in the
											// index and the choice is kept.
											getAppConfig().put("plugLangCode", (PlugflixAddon.getLangCode() as MutableState<String>).value)
											getAppConfig().put("plugLangName", (PlugflixAddon.getLangName() as MutableState<String>).value)
											saveConfig()
										}
									} catch (e: Exception) {
									}

								} catch (e: Exception) {
								}
								// One PlugflixAddon per profile, stored under "plugflix"; a new
								// one gets the item's url without a trailing slash, e.g.
								// "host/api/" → "host/api".
								val addon = try {
									addons.get("plugflix") as PlugflixAddon
								} catch (e: Exception) {
									val url = try {
										if (menuItem.isNull("url")) "" else menuItem.getString("url")
									} catch (e: Exception) {
										""
									}
									PlugflixAddon(url.replace("/$".toRegex(), "")).also {
										addons.put("plugflix", it)
									}
								}
								try {
									val pi = menuItem.getString("plugin_id")
									addon.setCursor(pi)
								} catch (e: Exception) {
								}

								tempJSON0.put("addon", addon)
								val urlStr = try {
									if (menuItem.isNull("url")) "" else menuItem.getString("url")
								} catch (e: Exception) {
									""
								}
								tempJSON0.put("url", urlStr)
								tempJSON0.put("useSearch", true)
							}

							"youtube", "youtube_v2" -> {
								val url = menuItem.getString("url")
								val youtubeAddon: YoutubeAddon
								// Addons are keyed by URL, so each URL loads only once per
								// profile; the load runs on GlobalScope, which is not tied to this
								// object or any lifecycle.
								if (!addons.has(url)) {
									youtubeAddon = YoutubeAddon()
									addons.put(url, youtubeAddon)
									// Load the addon content in the background
									GlobalScope.launch(Dispatchers.IO) {
										youtubeAddon.load(url)
									}
								} else {
									youtubeAddon = addons.get(url) as YoutubeAddon
								}
								try {
									youtubeAddon.setCursor(menuItem.getString("plugin_id"))
								} catch (e: Exception) {
								}
								tempJSON0.put("addon", youtubeAddon)
								val params = JSONObject()
								var inputKey = "playlists"
								try {
									if (!menuItem.isNull("input_key")) {
										inputKey = menuItem.getString("input_key")
									}
								} catch (e: Exception) {
								}
								params.put("type", inputKey)
								// The entry's url is a small JSON request naming the tab,
								// "playlists" by default for a top-level item.
								tempJSON0.put("url", params.toString())
								tempJSON0.put("useSearch", true)
							}

							"home" -> {
								// Each collection entry is wired to its addon and kept; entries of
								// any other type are dropped, and xtream entries are replaced by a
								// short reference.
								val collection = menuItem.getJSONArray("collection")

								val collectionImproved = JSONArray()
								val col = collection.length()
								for (i2 in 0..<col) {
									try {
										val entry = collection.getJSONObject(i2)
										val entryType = entry.getString("type").lowercase()

										when (entryType) {

											"youtube", "youtube_v2" -> {
												val url = entry.getString("url")
												val youtubeAddon: YoutubeAddon
												if (!addons.has(url)) {
													youtubeAddon = YoutubeAddon()
													addons.put(url, youtubeAddon)
													GlobalScope.launch(Dispatchers.IO) {
														youtubeAddon.load(url)
													}
												} else {
													youtubeAddon = addons.get(url) as YoutubeAddon
												}
												try {
													youtubeAddon.setCursor(entry.getString("plugin_id"))
												} catch (e: Exception) {
												}
												entry.put("addon", youtubeAddon)
												val params = JSONObject()
												var inputKey = "videos"
												try {
													if (!entry.isNull("input_key")) {
														inputKey = entry.getString("input_key")
													}
												} catch (e: Exception) {
												}
												params.put("type", inputKey)
												entry.put("url", params.toString())
											}

											"omni" -> {
												val pi = entry.getString("plugin_id")
												val addon = try {
													addons.get(pi) as OmniIptvAddon
												} catch (e: Exception) {
													OmniIptvAddon().also { addons.put(pi, it) }
												}
												try {
													addon.setCursor(pi)
												} catch (e: Exception) {
												}
												entry.put("addon", addon)
											}

											"xtream" -> {
												// Example: xId "7", cType "Live" → xtKey "7_live"
												// and type "xtreamLive"; an unknown cType gives a
												// reference with no "type".
												val cType = entry.getString("cType").lowercase()
												var name = entry.getString("xId")
												name += "_$cType"
												val tmp = JSONObject()
												tmp.put("name", entry.getString("name"))
												tmp.put("xtKey", name)
												tmp.put("func", entry.getString("func"))

												var adultX = false
												try {
													adultX = entry.getBoolean("adult")
												} catch (e: Exception) {
												}
												tmp.put("isAdult", adultX)

												val tmpTypeX = when (cType) {
													"live" -> "xtreamLive"
													"movie" -> "xtreamVod"
													"series" -> "xtreamSeries"
													else -> null
												}

												tmpTypeX?.let {
													tmp.put("type", it)
												}

												// Only a reference is built here; the client under
												// that xtKey comes from a top-level xtream menu
												// item.
												collectionImproved.put(tmp)
												continue
											}

											"cust_cont" -> {
												val pi = entry.getString("plugin_id")
												val addon = try {
													addons.get(pi) as CustomContentAddon
												} catch (e: Exception) {
													CustomContentAddon().also { addons.put(pi, it) }
												}
												try {
													addon.setCursor(pi)
												} catch (e: Exception) {
												}
												entry.put("type", "folder")
												entry.put("addon", addon)
												// The folder's url is the plugin's "home_params"
												// from preload.plugins, or an empty string when that
												// plugin has none.
												var homeParams = ""
												try {
													homeParams = plugInfos[pi]!!.getJSONObject("home_params").toString()
												} catch (e: Exception) {
												}
												entry.put("url", homeParams)
											}

											"world_soccer" -> {
												val addon = try {
													addons.get("world_soccer") as WorldSportsAddon
												} catch (e: Exception) {
													WorldSportsAddon().also { addons.put("world_soccer", it) }
												}
												try {
													addon.setCursor(entry.getString("plugin_id"))
												} catch (e: Exception) {
												}
												entry.put("addon", addon)
												entry.put("func", "all")
											}

											else -> {
												continue
											}
										}

										collectionImproved.put(entry)
									} catch (e: Exception) {
									}
								}

								tempJSON0.put("collection", collectionImproved)
							}

							"replay_ev", "group", "webcast" -> {
								val collection = menuItem.getJSONArray("collection")

								val collectionImproved = JSONArray()
								// The array is stored before it is filled, so the entries put into
								// it below appear in the menu entry.
								tempJSON0.put("collection", collectionImproved)
								val col = collection.length()
								for (i2 in 0..<col) {
									try {
										val entry = collection.getJSONObject(i2)
										val entryType = entry.getString("type").lowercase()

										when (entryType) {

											"youtube_v2", "youtube" -> {
												val url = entry.getString("url")
												val youtubeAddon: YoutubeAddon
												if (!addons.has(url)) {
													youtubeAddon = YoutubeAddon()
													addons.put(url, youtubeAddon)
													GlobalScope.launch(Dispatchers.IO) {
														youtubeAddon.load(url)
													}
												} else {
													youtubeAddon = addons.get(url) as YoutubeAddon
												}
												try {
													youtubeAddon.setCursor(entry.getString("plugin_id"))
												} catch (e: Exception) {
												}
												entry.put("addon", youtubeAddon)
												entry.put("useSearch", true)
												// The channel stays the addon's key; the row asks for
												// its input_key tab, "videos" by default as in home.
												entry.put("url", JSONObject().put("type", entry.optString("input_key", "videos")).toString())
											}

											"cast" -> {
												val cType = entry.getString("c_type")
												// Entries whose c_type has no registered CastAddon
												// are skipped.
												if (!CastAddon.getAddons().containsKey(cType)) {
													continue
												}
												// There is one addon per c_type, so entries of the
												// same c_type share it, and each setCursor and
												// setUrl replaces the values set by the previous
												// entry.
												val addon = CastAddon.getAddons()[cType]!!
												// Fall back to the menu item's plugin id
												val pi = try {
													entry.getString("plugin_id")
												} catch (e: Exception) {
													try {
														if (menuItem.isNull("plugin_id")) "" else menuItem.getString("plugin_id")
													} catch (e: Exception) {
														""
													}
												}
												try {
													addon.setCursor(pi)
												} catch (e: Exception) {
												}
												addon.setUrl(entry.getString("url"))
												entry.put("addon", addon)
											}

											"world_soccer" -> {
												val addon = try {
													addons.get("world_soccer") as WorldSportsAddon
												} catch (e: Exception) {
													WorldSportsAddon().also { addons.put("world_soccer", it) }
												}
												try {
													addon.setCursor(entry.getString("plugin_id"))
												} catch (e: Exception) {
												}
												entry.put("addon", addon)
											}

											"omni" -> {
												val pi = try {
													entry.getString("plugin_id")
												} catch (e: Exception) {
													try {
														if (menuItem.isNull("plugin_id")) "" else menuItem.getString("plugin_id")
													} catch (e: Exception) {
														""
													}
												}
												val addon = try {
													addons.get(pi) as OmniIptvAddon
												} catch (e: Exception) {
													OmniIptvAddon().also { addons.put(pi, it) }
												}
												try {
													addon.setCursor(pi)
												} catch (e: Exception) {
												}
												entry.put("addon", addon)
											}

											"youtube_search" -> {
												// A single YTSearchAddon per profile, under
												// "ytSearch", serves every search entry. A missing
												// "query" or "isLiveOnly" throws and drops the
												// entry.
												val addon = try {
													addons.get("ytSearch") as YTSearchAddon
												} catch (e: Exception) {
													YTSearchAddon().also { addons.put("ytSearch", it) }
												}
												try {
													addon.setCursor(entry.getString("plugin_id"))
												} catch (e: Exception) {
												}
												entry.put("addon", addon)
												val params = JSONObject()
												params.put("query", entry.getString("query"))
												params.put("isLiveOnly", entry.getBoolean("isLiveOnly"))
												entry.put("url", params.toString())
											}

											else -> {
												continue
											}
										}

										collectionImproved.put(entry)
									} catch (e: Exception) {
									}
								}
							}

							"cast" -> {
								// Cast items use the shared addon registered for their c_type; the
								// item's own url is set on that addon instead of being stored in
								// the entry.
								val cType = menuItem.getString("c_type")
								if (!CastAddon.getAddons().containsKey(cType)) {
									continue
								}
								val addon = CastAddon.getAddons()[cType]!!

								val pi = try {
									if (menuItem.isNull("plugin_id")) "" else menuItem.getString("plugin_id")
								} catch (e: Exception) {
									""
								}
								try {
									addon.setCursor(pi)
								} catch (e: Exception) {
								}
								val urlS = menuItem.getString("url")
								addon.setUrl(urlS)
								tempJSON0.put("addon", addon)
							}

							"omni" -> {
								val pi = menuItem.getString("plugin_id")
								val addon = try {
									addons.get(pi) as OmniIptvAddon
								} catch (e: Exception) {
									OmniIptvAddon().also { addons.put(pi, it) }
								}
								try {
									addon.setCursor(pi)
								} catch (e: Exception) {
								}
								tempJSON0.put("addon", addon)

								val urlStr = try {
									if (menuItem.isNull("url")) "" else menuItem.getString("url")
								} catch (e: Exception) {
									""
								}
								tempJSON0.put("url", urlStr)
							}

							"youtube_search" -> {
								val addon = try {
									addons.get("ytSearch") as YTSearchAddon
								} catch (e: Exception) {
									YTSearchAddon().also { addons.put("ytSearch", it) }
								}
								try {
									addon.setCursor(menuItem.getString("plugin_id"))
								} catch (e: Exception) {
								}
								tempJSON0.put("addon", addon)
								val result = JSONObject()
								result.put("query", menuItem.getString("query"))
								result.put("isLiveOnly", menuItem.getBoolean("isLiveOnly"))
								tempJSON0.put("url", result.toString())
							}

							"world_soccer" -> {
								val addon = try {
									addons.get("world_soccer") as WorldSportsAddon
								} catch (e: Exception) {
									WorldSportsAddon().also { addons.put("world_soccer", it) }
								}
								try {
									addon.setCursor(menuItem.getString("plugin_id"))
								} catch (e: Exception) {
								}
								tempJSON0.put("addon", addon)

								val urlStr = try {
									if (menuItem.isNull("url")) "" else menuItem.getString("url")
								} catch (e: Exception) {
									""
								}
								tempJSON0.put("url", urlStr)
							}

							"cust_cont" -> {
								val pi = menuItem.getString("plugin_id")
								val addon = try {
									addons.get(pi) as CustomContentAddon
								} catch (e: Exception) {
									CustomContentAddon().also { addons.put(pi, it) }
								}
								try {
									addon.setCursor(pi)
								} catch (e: Exception) {
								}
								tempJSON0.put("addon", addon)
								val urlStr = try {
									// The url is the text of the item's "cc_params" object, or
									// empty when the item has none.
									menuItem.getJSONObject("cc_params").toString()
								} catch (e: Exception) {
									""
								}
								tempJSON0.put("url", urlStr)
							}

							"xtream" -> {

								val cType = menuItem.getString("cType").lowercase()
								val xId = menuItem.getString("xId")
								// Looks up the server settings built from preload.xtream; an
								// unknown xId throws and stops the wiring of this item.
								val jsonObject3 = timezone.getJSONObject(xId)
								val name = xId + "_" + cType
								tempJSON0.put("xtKey", name)
								tempJSON0.put("cType", cType)
								when (cType) {
									"movie" -> {
										// Each client gets its own copy of the settings, with
										// "key" set to its xtKey; its pfxInfo is registered with
										// ProxyClient under the same key.
										val objecto = JSONObject(jsonObject3.toString())
										objecto.put("key", name)
										try {
											ProxyClient.getInstance().getPfxInfos()
												.put(name, jsonObject3.getJSONObject("pfxInfo"))
										} catch (e: Exception) {
										}
										val c = XtreamVodSource(objecto)
										xtreamClients.put(name, c)
										// The catalogue load starts here; the client's readers wait for it.
										c.refresh()
										try {
											c.setCacheDir(menuItem.getString("plugin_id"))
										} catch (e: Exception) {
										}
										tempJSON0.put("type", "xtreamVod")
										val tmp1 = JSONObject()
										tmp1.put("type", "xtreamVod")
										tmp1.put("xtKey", name)
										tmp1.put("name", menuItem.getString("name"))
										menu.add(tmp1)
									}

									"series" -> {
										val objectx = JSONObject(jsonObject3.toString())
										objectx.put("key", name)
										try {
											ProxyClient.getInstance().getPfxInfos()
												.put(name, jsonObject3.getJSONObject("pfxInfo"))
										} catch (e: Exception) {
										}
										val c = XtSeriesProvider(objectx)
										xtreamClients.put(name, c)
										c.refresh()
										try {
											c.setCacheDir(menuItem.getString("plugin_id"))
										} catch (e: Exception) {
										}
										tempJSON0.put("type", "xtreamSeries")
										val tmp1 = JSONObject()
										tmp1.put("type", "xtreamSeries")
										tmp1.put("xtKey", name)
										tmp1.put("name", menuItem.getString("name"))
										menu.add(tmp1)
									}

									"live" -> {

										if (JsonFields.getBoolean(menuItem, "isMainLive")) {
											// The main live source becomes the profile's own server and is not listed as a menu entry
											val urlbase = jsonObject3.getString("protocol") + "://" +
													jsonObject3.getString("host")
											ao.put("urlbase", urlbase)
											ao.put("userName", jsonObject3.getString("user"))
											ao.put("passwd", jsonObject3.getString("pass"))
											ao.put("secLevel", JsonFields.getInt(jsonObject3, "secLevel"))
											ao.put("epgType", JsonFields.getInt(jsonObject3, "epgType"))
											ao.put("epgUb", JsonFields.getString(jsonObject3, "epgUb"))
											try {
												ProxyClient.getInstance().getPfxInfos()
													.put(name, jsonObject3.getJSONObject("pfxInfo"))
												ao.put("key", name)
											} catch (e: Exception) {
											}
											ao.put("hideLive", false)
											tempJSON0.put("type", "itv")
											// This removes the entry appended for this item, which
											// is still the last one in menuImproved because
											// nothing has been appended since.
											menuImproved.remove(menuImproved.length() - 1)
										} else {
											val objecty = JSONObject(jsonObject3.toString())
											objecty.put("key", name)
											try {
												ProxyClient.getInstance().getPfxInfos()
													.put(name, jsonObject3.getJSONObject("pfxInfo"))
											} catch (e: Exception) {
											}
											val c = XtreamChannelSource(objecty)
											xtreamClients.put(name, c)
											// Live sources load only their categories at this
											// point, while VOD and series clients start a full
											// refresh.
											c.refreshCategories()
											try {
												c.setCacheDir(menuItem.getString("plugin_id"))
											} catch (e: Exception) {
											}
											tempJSON0.put("type", "xtreamLive")
											val tmp1 = JSONObject()
											tmp1.put("type", "xtreamLive")
											tmp1.put("xtKey", name)
											tmp1.put("name", menuItem.getString("name"))
											menu.add(tmp1)
										}
									}
								}
							}
						}

					} catch (e: Exception) {
					}
				}
			} catch (e: Exception) {
			}

			try {
				ao.put("menu", menuImproved)
				// Runs after all pfxInfos for this profile are registered, so the proxy refresh
				// can see them.
				ProxyClient.getInstance().refresh()
				return ao
			} catch (e: Exception) {
			}
		}

		ao = JSONObject()
		return ao
	}

	/**
	 * A missing "type" or "id", or no locks for that type, gives false.
	 */
	fun isLocked(contents: JSONObject): Boolean {
		try {
			val type = contents.getString("type").lowercase(Locale.getDefault())
			val r = lockMap
			val r2 = r.getJSONObject(type)
			val contentID = contents.getString("id")
			if (r2.has(contentID)) {
				return true
			}
		} catch (e: Exception) {
		}
		return false
	}

	/**
	 * When the type has no lock bucket, getJSONObject throws and nothing is removed or written.
	 */
	fun removeLock(contents: JSONObject) {
		try {
			val type = contents.getString("type").lowercase(Locale.getDefault())
			val r = lockMap
			val r2 = r.getJSONObject(type)
			val contentID = contents.getString("id")
			r2.remove(contentID)
			val path = SboxApplication.companion.appContext.filesDir.absolutePath + "/Server/" +
					profileInfo.getString("fileName") + "/lockMap.dat"
			FileUtils.writeText(File(path), lockMap.toString())
		} catch (e: Exception) {
		}
	}
}
