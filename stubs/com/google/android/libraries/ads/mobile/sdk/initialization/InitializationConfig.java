/* Stand-in for the ads SDK's InitializationConfig (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    public static final class Builder {
        public Builder(String applicationId) {
        }

        public InitializationConfig build() {
            return new InitializationConfig();
        }
    }
}
