/*
 * Proxy selector for the shared OkHttp client. Each lookup asks the platform default selector for
 * its list. It keeps direct entries and proxies that have a usable socket address. It never
 * returns an empty list, so a connection falls back to direct when nothing valid remains.
 */
package messages.chatsms.freechatmsg.api;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对 ProxySelector.getDefault() 的封装：过滤掉地址或端口无效的代理，结果为空或遇异常时降级为 Proxy.NO_PROXY。
 */
final class SafeProxySelector extends ProxySelector {
    /**
     * Captured once at class load. If no default selector was set at that moment, it stays null
     * and every lookup goes direct.
     */
    private static final ProxySelector delegate = ProxySelector.getDefault();
    @NotNull
    public static final SafeProxySelector INSTANCE = new SafeProxySelector();
    
    private SafeProxySelector() {
    }

    @Override
    @NotNull
    public List<Proxy> select(@Nullable URI uri) {
        try {
            List<Proxy> proxies = null;
            if (delegate != null) {
                proxies = delegate.select(uri);
            }
            if (proxies == null) {
                proxies = Collections.emptyList();
            }
            List<Proxy> usable = new ArrayList<>();
            for (Proxy proxy : proxies) {
                // Direct entries carry no address, so they skip the checks and are kept as they
                // are.
                if (proxy.type() != Proxy.Type.DIRECT) {
                    // Keep only proxies with an inet address and a valid port
                    SocketAddress address = proxy.address();
                    if (!(address instanceof InetSocketAddress)) {
                        continue;
                    }
                    int port = ((InetSocketAddress) address).getPort();
                    // An unset port 0 is dropped here. For example, [HTTP proxy at port 0, DIRECT]
                    // becomes [DIRECT], while [HTTP proxy at port 0] alone ends empty and becomes
                    // [NO_PROXY].
                    if (port < 1 || port >= 65536) {
                        continue;
                    }
                }
                usable.add(proxy);
            }
            return usable.isEmpty() ? Collections.singletonList(Proxy.NO_PROXY) : usable;
        } catch (Exception e) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
    }

    @Override
    public void connectFailed(@Nullable URI uri, @Nullable SocketAddress address, @Nullable IOException e) {
        // Failures are only passed on to the delegate as a hint. Its exceptions are swallowed so
        // that reporting never disturbs the caller.
        try {
            if (delegate != null) {
                delegate.connectFailed(uri, address, e);
            }
        } catch (Exception ignored) {
        }
    }
}
