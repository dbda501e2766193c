/*
 * Application subclass whose onCreate runs once at process start to set up shared services. It
 * stores itself in a static field and silences Logger. It then starts OneSignal push handling and
 * initialises DefaultConfig. Last, it gives AndroidNetworking an OkHttp client with 40 second
 * timeouts and basic request logging.
 */
package com.free.musicz.download;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.download.core.config.DefaultConfig;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.onesignal.OneSignal;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {

    /**
     * Null until onCreate has run, then the single application object.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;

        // isLoggable returns false for every priority and tag, so Logger.d calls elsewhere in the
        // app print nothing.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });

        OneSignal.Builder config = OneSignal.startInit(this);
        // Notifications that arrive while the app is in front are shown as system notifications.
        config.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        config.unsubscribeWhenNotificationsAreDisabled(true);
        config.init();

        DefaultConfig.initialize(getApplicationContext(), true, 30000, 30000);


        // HTTP client with 40 second timeouts
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        // Connect, read and write each get 40 seconds, separate from the 30000 values handed to
        // DefaultConfig above.
        client.connectTimeout(40L, TimeUnit.SECONDS);
        client.readTimeout(40L, TimeUnit.SECONDS);
        client.writeTimeout(40L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = client.build();
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);


        AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BASIC);
    }

}
