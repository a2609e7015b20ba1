/*
 * Declares a callback that tells a view whether a refresh is in progress.
 */
package bbc.mobile.news.v3.view.support;

public interface UpdateRefreshStatus {
	public void setRefreshing(boolean refreshing);
}
