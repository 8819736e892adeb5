/*
 * Loads pages of JSON items by reading request fields from a shared JSON object and handing them
 * to loadPage on the IO dispatcher. Each load takes the page number from the key, and the
 * "pageingInfo" object stored inside content carries one list across loads. IOException and
 * PageLoadException become LoadResult.Error.
 */
package paging

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DirectorySource @JvmOverloads constructor(
    val content: JSONObject,
    val query: String = "",
) :
    PagingSource<Int, JSONObject>() {

    /**
     * The anchor position itself is the refresh key, or null when the state has none.
     */
    override fun getRefreshKey(state: PagingState<Int, JSONObject>): Int? = state.anchorPosition
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JSONObject> {

        try {
            // The first load has no key, so paging starts at page 0.
            val page: Int = params.key ?:{ 0 }()
            val result = JSONObject()
            var pageingInfo = JSONObject()
            var list : ArrayList<JSONObject> = arrayListOf()
            // Reuse the paging info stored in the content, or create and attach a fresh one
            if (!content.has("pageingInfo")) {
                pageingInfo.put("list", list)
                content.put("pageingInfo", pageingInfo)
            } else {
                // A previous load attached this object, so its list is reused rather than
                // replaced.
                pageingInfo = content.getJSONObject("pageingInfo")
                list = pageingInfo.get("list") as ArrayList<JSONObject>
            }
            val ja = ArrayList<JSONObject>()
            // A missing or JSON-null key, or any exception while reading, gives an empty string;
            // type, mType and func are lowercased with Locale.ROOT, while xtKey keeps its case.
            val type = try { if(!content.isNull("type")) content.getString("type") else ""}catch(e:Exception){""}.lowercase(Locale.ROOT)
            val mType = try { if(!content.isNull("mType")) content.getString("mType") else ""}catch(e:Exception){""}.lowercase(Locale.ROOT)
            val xtKey = try { if(!content.isNull("xtKey")) content.getString("xtKey") else ""}catch(e:Exception){""}
            val func = try { if(!content.isNull("func")) content.getString("func") else ""}catch(e:Exception){""}.lowercase(Locale.ROOT)
            Log.d("@appdev", "DirectorySource :: type = $type")
            return withContext(Dispatchers.IO){
                loadPage(type,func,ja,xtKey,this@DirectorySource,page,list,result,mType,pageingInfo)
            }
        }  catch (exception: IOException) {
            exception.printStackTrace()
            return LoadResult.Error(exception)
        } catch (e: PageLoadException) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
