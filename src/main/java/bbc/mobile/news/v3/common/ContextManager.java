package bbc.mobile.news.v3.common;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Enables indirect access to the application context.
 * In order to make use of this class, the {@link ContextFactory} should be
 * set at the first entry point of the application, e.g. the application onCreate method.
 */
@Deprecated
public class ContextManager {
    /**
     * A method for gaining access to the application context.
     */
    public interface ContextFactory {
        /**
         * Gets the application context.
         * @return The application context.
         */
        Context getContext();
    }

    // Replaceable factory that backs static access to the context.
    private static ContextFactory contextFactory = ContextManager::getDefaultContext;

    /**
     * Serializes calls to the factory. setContextFactory does not take this lock.
     */
    private static final Object lock = new Object();

    /**
     * Sets an alternative ContextFactory.
     * @param contextFactory The ContextFactory which will be used by {@link ContextManager#getContext}
     *                       to gain access to the application context.
     */
    public static void setContextFactory(final ContextFactory contextFactory) {
        // Passing null makes every later getContext() call throw NullPointerException instead of
        // returning null.
        ContextManager.contextFactory = contextFactory;
    }

    /**
     * Gets the current application context.
     * By default, using this method without setting the ContextFactory will return
     * null values.
     * @return The current application context, or null if the ContextFactory hasn't
     *         been set.
     */
    @Deprecated
    @Nullable
    public static Context getContext() {
        synchronized (lock) {
            return contextFactory.getContext();
        }
    }

    /**
     * Default factory. Until a real factory is set, getContext() returns null.
     */
    private static Context getDefaultContext() {
        return null;
    }
}
