package bbc.mobile.news.v3.common;

/**
 * Class to store state of the app for a short period of time (for example, whether this is the
 * first time it has been started in the current process). Instances are not thread-safe.
 */
@Deprecated
public class AppState {
    private static AppState instance;

    /**
     * Only init() sets this to true. Callers clear it with setColdStart(false) once the
     * first-start handling is done.
     */
    private boolean coldStart = false;

    /**
     * Obtains a reference to the <code>AppState</code> singleton as previously initialized by
     * {@link AppState#init()}.
     *
     * @return Non-null reference to the <code>AppState</code> singleton instance
     * @throws IllegalStateException if called before <code>AppState</code> initialization.
     */
    @Deprecated
    public synchronized static AppState get() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Before calling AppState.get(), AppState.init() must be invoked at app startup time.");
        }
        return instance;
    }

    /**
     * Performs <code>AppState</code> singleton initialization. This method should be called once
     * at app startup time. Calling it again resets the singleton to a fully-initialized state.
     */
    public static void init() {
        // Replaces any earlier instance, so calling this again resets coldStart to true even if it
        // had been cleared.
        instance = new AppState();
        instance.coldStart = true;
    }

    public boolean isColdStart() {
        return coldStart;
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }
}
