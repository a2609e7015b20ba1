/*
 * Holds one StripedExecutorService, created when the class loads, and hands it to every caller
 * through getExecutor.
 */
package bbc.mobile.news.v3.common.backend;

import java.util.concurrent.ExecutorService;

public class ExecutorManager {
    public final static ExecutorManager sInstance = new ExecutorManager();
    private ExecutorService mExecutor;

    private ExecutorManager() {
        mExecutor = new StripedExecutorService();
    }

    public static ExecutorService getExecutor() {
        return sInstance.mExecutor;
    }
}
