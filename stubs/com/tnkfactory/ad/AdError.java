// Stand-in for the TNK ad SDK's error kinds (com.tnkfactory.ad.AdError).
package com.tnkfactory.ad;

public enum AdError {
    FAIL_NO_AD("no ad to show"),
    FAIL_SYSTEM("system error");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
