/*
 * Callback with one no-argument method, invoked to request a refresh.
 */
package bbc.mobile.news.v3.view.support;

public interface OnRefreshListener {
    void onRefresh();
}
