/*
 * Same lazy ApiService setup as RetrofitClient except the base URL is Util.GAMEBASE_URL; the
 * default lazy mode is synchronized, so it is built once.
 */
package messages.chatsms.freechatmsg.api

import messages.chatsms.freechatmsg.ads.Util
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientGame {
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(Util.GAMEBASE_URL)
            .client(HttpClientKt.getSharedOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }
}
