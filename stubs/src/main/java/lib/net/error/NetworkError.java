// Replacement for Fast Android Networking's error object (ANError): a failed request (IO, HTTP status, parse).
package lib.net.error;

public class NetworkError extends Exception {
    public int errorCode;
    public String errorBody;

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }
}
