/* Stand-in for the ads SDK's AdapterStatus (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class AdapterStatus {
    public enum InitializationState { NOT_READY, READY }

    private final InitializationState initializationState;
    private final String description;
    private final int latency;

    public AdapterStatus(InitializationState initializationState, String description, int latency) {
        this.initializationState = initializationState;
        this.description = description;
        this.latency = latency;
    }

    public InitializationState getInitializationState() {
        return initializationState;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
