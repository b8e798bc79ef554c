/*
 * Builds one Retrofit ApiService on first access to instance, using Util.BASE_URL, the client from
 * HttpClientKt and Gson for conversion.
 */
package messages.chatsms.freechatmsg.api

import messages.chatsms.freechatmsg.ads.Util
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(Util.BASE_URL)
            .client(HttpClientKt.getSharedOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }
}
