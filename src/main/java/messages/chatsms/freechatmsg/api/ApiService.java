/*
 * Retrofit interface for two HTTP calls. Each method returns an unexecuted Call that the caller
 * runs with execute or enqueue. Relative paths resolve against the base URL of whichever Retrofit
 * instance builds it.
 */
package messages.chatsms.freechatmsg.api;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The model name goes into the path and the key into the query string, so the key is part of
     * the request URL.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1beta/models/{modelName}:generateContent")
    @NotNull
    Call<GeminiResponse> generateContent(@Path("modelName") @NotNull String modelName,
                                          @Query("key") @NotNull String apiKey,
                                          @Body @NotNull GeminiRequest request);

    @GET("gimage/getimage.php")
    @NotNull
    Call<ImageResponse> getImages();
}
