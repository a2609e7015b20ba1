/*
 * A callback pair: one method reports a loaded Category with counts, the other a Feed failure.
 */
package bbc.mobile.news.model;

public interface AtomCallback {
	public void onAtomSuccess(Category category, int count, int newCount);

	public void onAtomFailed(Feed feed, int errorCode, int delay);
}
