package com.free.musicz.download;

import androidx.multidex.MultiDexApplication;

import d.p.a;

import f.e.f_2;
import f.j.m1;
import f.k.a.e_2;

import java.util.concurrent.TimeUnit;

import k.x;

public class App extends MultiDexApplication {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        a.b(this);
        // instance is set once here and lives as long as the process.
        instance = this;

        // This logger callback returns false for every priority and message.
        e_2.a(new f.k.a.a() {
            @Override
            public boolean a(int important, String log) {
                return false;
            }
        });

        m1.f_2 config = m1.d(this);
        config.a(m1.r.Notification);
        config.a(true);
        config.a();

        f_2.b fetchConfig = f_2.a();
        fetchConfig.a(true);
        fetchConfig.b(30000);
        fetchConfig.a(30000);
        f_2 fetchConfiguration = fetchConfig.a();
        f.b.a.a(getApplicationContext(), fetchConfiguration);


        // HTTP client with 40 second timeouts
        x.b client = new x().b();
        client.a(40L, TimeUnit.SECONDS);
        client.b(40L, TimeUnit.SECONDS);
        client.c(40L, TimeUnit.SECONDS);
        x okHttpClient = client.a();
        f.b.a.a(getApplicationContext(), okHttpClient);


        f.b.a.a(f.b.g.a.a_2.BASIC);
    }

}
