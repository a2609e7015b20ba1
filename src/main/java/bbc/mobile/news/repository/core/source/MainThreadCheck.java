/*
 * Hook called before blocking reads to react to main-thread callers.
 */
package bbc.mobile.news.repository.core.source;

interface MainThreadCheck {
    void checkMainThread() throws Exception;
}
