/* Stand-in for UMP's FormError (see UserMessagingPlatform.java). */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
