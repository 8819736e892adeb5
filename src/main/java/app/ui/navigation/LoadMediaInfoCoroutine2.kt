/*
 * Loads the details-screen data for one content JSON item into a ContentDetailsViewModel. It takes
 * media info from one of four sources, checked in this order: info embedded in the item, an Xtream
 * VOD client (with recommendations fetched in parallel), an Xtream series client, or an addon. For
 * an addon, each resolved URL also becomes a WatchNow action entry. Afterwards it launches the
 * action and trailer loaders and maps the media info onto the year, duration or season label, age
 * badge, artwork, plot, genres and cast fields. Source failures are swallowed, which leaves the
 * media info empty and the fields at their defaults.
 */
package app.ui.navigation

import androidx.lifecycle.viewModelScope
import app.channels.ConfigManager
import app.channels.PlayDataManager
import app.sbox.mobile.trezorx.R
import app.sbox.mobile.trezorx.SboxApplication
import addon.plugflix.BaseAddon
import app.livetv.XtSeriesProvider
import app.livetv.XtreamVodSource
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel
import app.sbox.mobile.trezorx.viewmodel.ContentDetailsViewModel.ActionType
import app.sbox.mobile.trezorx.data.ActionData
import app.sbox.mobile.trezorx.util.JsonFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoadMediaInfoCoroutine2(private val viewModel: ContentDetailsViewModel, private val content:JSONObject) {

   suspend fun run(){
        viewModel.isLoading.value = true
        // Missing, null or unreadable fields become empty strings, so with an empty type only the
        // mediaInfo or addon checks can match.
        val type = try { if (!content.isNull("type")) content.getString("type") else "" } catch (e: Exception) { "" }
       val provider = try { if (!content.isNull("xtKey")) content.getString("xtKey") else "" } catch (e: Exception) { "" }
       val url= try { if (!content.isNull("url")) content.getString("url") else "" } catch (e: Exception) { "" }
       var mediaInfo = JSONObject()
        // Embedded mediaInfo wins over every fetch, and because of the branch order an xtmovie or
        // xtSeries item never reaches the addon branch.
        if(content.has("mediaInfo")){
            mediaInfo = content.getJSONObject("mediaInfo")
        }else if(type.equals("xtmovie", true)){

            val model= viewModel
            val movieContent= content
            // Recommendations load on IO alongside the details call below, both working from the
            // same content.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadRecommendationsCoroutine(movieContent,model).run(this)
            }

            try{
                // A missing provider key gives null, or the client is another type, and the cast
                // throws; the catch leaves mediaInfo empty.
                val client = ConfigManager.getInstance().xtreamClients.get(provider) as XtreamVodSource
                client.currentContents = content
               val  response = client.getDetails(content)
                mediaInfo = response.getJSONObject("mediaInfo")
            }catch (_: Exception){

            }

        }else if(type.equals("xtSeries", true)){
            try{
                PlayDataManager.getInstance().getPlayData(content,true)
                val client = ConfigManager.getInstance().xtreamClients.get(provider) as XtSeriesProvider
                client.currentContents = content
                val  response = client.getSeriesInfo(content)
                // The whole response goes to loadSeriesCollections before mediaInfo is read from
                // it, so the collections are already passed on even if that read throws.
                viewModel.loadSeriesCollections(response)
                mediaInfo = response.getJSONObject("mediaInfo")
            }catch (_: Exception){

            }


        }else if(content.has("addon")){
            try {
                val client = content.get("addon") as BaseAddon

                val response = client.resolveUrls(content, true)
                // Only season items have the resolve response passed on as series collections.
                if(type=="season"){
                    viewModel.loadSeriesCollections(response)
                }
                // a failing entry stops the list, the media info is still loaded below
                try {
                    val urls = response["urls"] as ArrayList<JSONObject>
                    for (coll in urls){
                        // The title falls back from label to title to name, and finally to the
                        // localized watch-now string.
                        var title = try { if (!coll.isNull("label")) coll.getString("label") else "" } catch (e: Exception) { "" }
                        if (title.isEmpty()) {
                            title = try { if (!coll.isNull("title")) coll.getString("title") else "" } catch (e: Exception) { "" }
                        }
                        if (title.isEmpty()) {
                            title = try { if (!coll.isNull("name")) coll.getString("name") else "" } catch (e: Exception) { "" }
                        }
                        if (title.isEmpty()) {
                            title = SboxApplication.companion.appContext.getString(R.string.watch_now)
                        }
                        val data = ActionData()
                        data.icon.value = R.drawable.baseline_play_circle_outline_w
                        data.title.value = title
                        coll.put("data",data)
                        coll.put("type","action")
                        try {
                            // The copy is made through toString and a fresh parse, which does not
                            // carry the addon instance through as an object, so the live addon is
                            // put back and the entry's own url replaces the item's.
                            val content2 = JSONObject(content.toString())
                            content2.put("addon", content.get("addon"))
                            content2.put("url", coll.get("url"))
                            coll.put("content", content2)
                        } catch (e: Exception) { }
                        coll.put("id",ActionType.WatchNow)
                        viewModel.seriesCollections.add(coll)
                    }
                } catch (e: Exception) { }

                if (mediaInfo.length() == 0) {
                    // Resolving again with false supplies the media info, and a failure here
                    // yields an empty object instead of skipping the fields below.
                    mediaInfo = try{client.resolveUrls(content, false)}catch (e:Exception){JSONObject()}
                }
            }catch (e:Exception){

            }


        }

       // The content's type string is what loadActions receives as its title argument.
       var  title = try { if (!content.isNull("type")) content.getString("type") else "" } catch (e: Exception) { "" }
        viewModel.viewModelScope.launch(Dispatchers.Main){
            viewModel.loadActions(content, title)
        }

        // The extras are the trailer, played in the details view's player.
        viewModel.viewModelScope.launch(Dispatchers.IO){
            PlayTrailerTask(mediaInfo, viewModel).invokeSuspend(this)
        }

        // optInt gives 0 for a missing or non-numeric year, so only positive years show: 2019
        // gives "2019", missing gives "".
        val y = mediaInfo.optInt("year")
        val year =  if(y >0) y.toString() else ""
        viewModel.primaryInfo.value = year

        val releaseDate : String
        if(type=="season"){
            releaseDate = JsonFields.getString(mediaInfo, "numSeasonsLabel","")!!
        }else{
            // Duration is read as minutes: 135 gives "2h 15m", 45 gives "45m", and 0 or missing
            // gives an empty label.
            val m = mediaInfo.optInt("duration")

            if(m >0){
                val hours = m/60
                val minutes = m%60
                releaseDate  = if(hours>0){
                    String.format("%dh %dm",hours, minutes)
                }else {
                    String.format("%dm", minutes)
                }
            }else{
                releaseDate = ""
            }
        }
        viewModel.secondaryInfo.value = releaseDate


        // rating codes, or else the age, pick the age badge
        var age  = R.drawable.ic_rate_975
        val rating = mediaInfo.optInt("rating",-1)
        // -1 marks an absent rating; a present rating outside the three lists keeps the default
        // ic_rate_975 badge.
        if(rating != -1){
            when(rating){
                123,7168,136,137,977,999 -> age = R.drawable.ic_rate_977
                705,976,998 -> age = R.drawable.ic_rate_976
                138,706,978,1000,24306 ->age = R.drawable.ic_rate_978
                else -> Unit
            }
        }else{
            val age_ = mediaInfo.optInt("age")
            // The first matching range wins and a missing age reads as 0: 13 gives ic_rate_976, 16
            // gives ic_rate_977, 0 or 10 gives ic_rate_975, and 18 or more gives ic_rate_978.
            when(age_){
                in 12..14 -> age = R.drawable.ic_rate_976
                in 15..17 -> age = R.drawable.ic_rate_977
                in Int.MIN_VALUE..17 -> age = R.drawable.ic_rate_975
                else -> age = R.drawable.ic_rate_978

            }
        }
        viewModel.ratingImage.value = age


        // The backdrop falls back from backdrop to fanArt, then the item's thumb, then its icon;
        // if all are empty, posterUrl keeps its previous value.
        var backdrop = JsonFields.getString(mediaInfo, "backdrop", "")!!
        if (backdrop.isEmpty()) backdrop = JsonFields.getString(mediaInfo, "fanArt", "")!!
        if (backdrop.isEmpty()) backdrop = JsonFields.getString(content, "thumb", "")!!
        if (backdrop.isEmpty()) backdrop = JsonFields.getString(content, "icon", "")!!
        if (backdrop.isNotEmpty()) {
            viewModel.posterUrl.value = backdrop
        }
       viewModel.logoUrl.value = JsonFields.getString(mediaInfo, "brandArt","")!!
       // A missing plot shows the localized no-information text instead of an empty description.
       viewModel.description.value = JsonFields.getString(mediaInfo, "plot", SboxApplication.companion.appContext.getString(R.string.no_information))!!
       viewModel.genres.value = JsonFields.getString(mediaInfo, "genres","")!!
       viewModel.cast.value = JsonFields.getString(mediaInfo, "actor","")!!
       // The loading flag clears only after every field above has been written.
       viewModel.isLoading.value = false
    }
}
