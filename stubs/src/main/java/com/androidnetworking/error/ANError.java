// Replacement for Fast Android Networking's error object: a failed request (IO, HTTP status, parse).
package com.androidnetworking.error;

public class ANError extends Exception {
    public int errorCode;
    public String errorBody;

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }
}
