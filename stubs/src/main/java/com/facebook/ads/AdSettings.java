// Stand-in for Facebook Audience Network: AdSettings (keeps the test devices).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String id) {
        testDevices.add(id);
    }
}
