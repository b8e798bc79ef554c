package messages.chatsms.freechatmsg.api;

public final class HttpClientKt {
    /**
     * One client shared by the process, with every connection's proxy choice made through
     * SafeProxySelector.
     */
    @org.jetbrains.annotations.NotNull()
    private static final okhttp3.OkHttpClient sharedOkHttpClient = new okhttp3.OkHttpClient.Builder()
            .proxySelector(SafeProxySelector.INSTANCE).build();
    
    @org.jetbrains.annotations.NotNull()
    public static final okhttp3.OkHttpClient getSharedOkHttpClient() {
        return sharedOkHttpClient;
    }
}
