/*
 * Process-wide single holder of a concurrent map from int id to DownloadTask and an atomic counter
 * starting at 0, both exposed as public fields.
 */
package app.download.core;

import app.download.task.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();
    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceCounter = new AtomicInteger();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }
}
