/*
 * Holds one process-wide OkHttpClient whose proxy choice goes through SafeProxySelector, so all
 * callers share its connection pool and settings.
 */
package messages.chatsms.freechatmsg.api;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class HttpClientKt {
    @NotNull
    private static final OkHttpClient sharedOkHttpClient = new OkHttpClient.Builder()
            .proxySelector(SafeProxySelector.INSTANCE).build();
    
    @NotNull
    public static final OkHttpClient getSharedOkHttpClient() {
        return sharedOkHttpClient;
    }
}
