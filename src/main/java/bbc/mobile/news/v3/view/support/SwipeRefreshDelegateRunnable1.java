/*
 * Wraps one TopLevelLayout$SwipeRefreshDelegate in a Runnable, so that running it later hands that
 * same delegate to the static _access$lambda$0 hook on the delegate class.
 */
package bbc.mobile.news.v3.view.support;

final class SwipeRefreshDelegateRunnable1 implements Runnable {
    private final TopLevelLayout$SwipeRefreshDelegate arg$1;

    private SwipeRefreshDelegateRunnable1(TopLevelLayout$SwipeRefreshDelegate delegate) {
        this.arg$1 = delegate;
    }

    private static Runnable get(TopLevelLayout$SwipeRefreshDelegate delegate) {
        return new SwipeRefreshDelegateRunnable1(delegate);
    }

    /**
     * Builds a new wrapper on every call, so two calls with the same delegate give two distinct
     * Runnable objects.
     */
    public static Runnable lambdaFactory$(TopLevelLayout$SwipeRefreshDelegate delegate) {
        return new SwipeRefreshDelegateRunnable1(delegate);
    }

    @Override
    public void run() {
        TopLevelLayout$SwipeRefreshDelegate._access$lambda$0(this.arg$1);
    }
}
