/*
 * Callback that FollowManager.notifyChanged runs whenever the followed list changes.
 */
package bbc.mobile.news.v3.managers;

public interface FollowersChangedListener {
    void onFollowersChanged();
}
