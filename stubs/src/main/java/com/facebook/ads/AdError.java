// Stand-in for Facebook Audience Network: AdError.
package com.facebook.ads;

public class AdError {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
