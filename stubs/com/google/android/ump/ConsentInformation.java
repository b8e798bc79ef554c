/* Stand-in for UMP's ConsentInformation (see UserMessagingPlatform.java). */
package com.google.android.ump;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    ConsentInformation() {
    }

    /**
     * Fixed here; UMP gives UNKNOWN before any consent update.
     */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
