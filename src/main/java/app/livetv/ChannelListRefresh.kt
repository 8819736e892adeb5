package app.livetv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayList

/**
 * Runs on the Main dispatcher to replace the source's `categoriesData` list with the rebuilt favorites [ArrayList].
 *
 * @property source  The [XtreamChannelSource] that owns the `categoriesData` list.
 * @property fList   Rebuilt list of favorite [JSONObject] entries (may be empty if there are no favorites).
 */
class ChannelListRefresh(
    private val source: XtreamChannelSource,
    private val fList: ArrayList<JSONObject>
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        source.categoriesData.clear()
        // After clear, inserting at index 0 is the same as appending; the list ends up holding
        // only favorites.
        source.categoriesData.addAll(0, fList)
    }
}
