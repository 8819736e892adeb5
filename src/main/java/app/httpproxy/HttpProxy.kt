/*
 * Declares three Retrofit calls whose @Url argument replaces the placeholder base URL. Each takes
 * its headers as a per-request map and returns an unexecuted raw ResponseBody call.
 */
package app.httpproxy

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit calls to absolute URLs, made with [ProxyClient.createProxy]. */
interface HttpProxy {
    @GET
    fun getRequest(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @POST
    fun postBody(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<ResponseBody>

    /**
     * Each map entry is sent as one url-encoded name=value pair in the request body.
     */
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String, @HeaderMap headers: Map<String, String>, @FieldMap fields: Map<String, String>): Call<ResponseBody>
}
