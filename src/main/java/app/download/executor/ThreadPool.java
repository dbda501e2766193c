/*
 * Holds the two executors: a fixed pool of three download threads, and a callback executor that
 * posts each runnable to the main looper's Handler.
 */
package app.download.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    /** Runs on the main thread. */
    public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}
