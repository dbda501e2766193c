// Replacement for Fast Android Networking's logging levels.
package com.androidnetworking.interceptors;

public class HttpLoggingInterceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }
}
