/*
 * Holds download settings in static fields for the whole process: the records switch, read and
 * connect timeouts that start at 30000, and one RecordStore created with the class.
 */
package app.download.core.config;

import android.content.Context;

import app.download.record.RecordStore;

public class DefaultConfig {
    public static boolean recordsEnabled = true;
    private static int readTimeout = 30000;
    private static int connectTimeout = 30000;
    private static final RecordStore recordStore = new RecordStore();

    /**
     * Replaces all three settings together; TaskStarter reads recordsEnabled on every run, so
     * later runs see the new value.
     */
    public static void initialize(Context context, boolean recordsEnabled, int readTimeout, int connectTimeout) {
        DefaultConfig.recordsEnabled = recordsEnabled;
        DefaultConfig.readTimeout = readTimeout;
        DefaultConfig.connectTimeout = connectTimeout;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static RecordStore getRecordStore() {
        return recordStore;
    }
}
