/*
 * Fetches Xtream VOD recommendations for a content item. When any come back, it wraps them in a
 * folder entry and appends that entry to the view model's seasons list on the main thread. Any
 * failure ends the run quietly and adds nothing.
 */
package app.ui.navigation

import app.channels.ConfigManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import app.livetv.XtreamVodSource
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoadRecommendationsCoroutine(private val content: JSONObject, private val viewModel: ContentDetailsViewModel) {
   suspend fun run(scope: CoroutineScope){
       try{
           val provider = try { if (!content.isNull("xtKey")) content.getString("xtKey") else "" } catch (e: Exception) { "" }
           // An unknown provider key, or a client that is not a VOD source, makes this cast throw,
           // and the catch below ends the run.
           val client = ConfigManager.getInstance().xtreamClients.get(provider) as XtreamVodSource
           val array = client.getRecommendations(content)
           // An empty result adds no folder, so no empty recommendations row appears.
           if(array.size>0) {
               val dir = JSONObject()
               dir.put("type", "folder")
               dir.put("name", SboxApplication.companion.appContext.getString(R.string.recommendations))
               dir.put("list", array)
               // The folder is built on the caller's dispatcher, and only the append to seasons is
               // launched on Main within the given scope.
               scope.launch(Dispatchers.Main) {
                   AddRecommendationCoroutine(viewModel, dir).run()
               }
           }

       }catch (_:Exception){

       }
   }

    class AddRecommendationCoroutine( private val viewModel: ContentDetailsViewModel, private val item: JSONObject){
        suspend fun run(){
            viewModel.seasons.add(item)
        }
    }
}
