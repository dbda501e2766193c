/*
 * Process-wide single holder of one ThreadPool, created when the class loads.
 */
package app.download.executor;

public class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();
    public final ThreadPool executors = new ThreadPool();

    public static ThreadPools getInstance() {
        return INSTANCE;
    }
}
