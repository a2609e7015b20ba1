/*
 * Callbacks for the six header bar buttons: home, refresh, live, AV, attach and edit.
 */
package bbc.mobile.news;

public interface HeaderBarClickListener {
    public void onHomeButtonClicked();
    public void onRefreshButtonClicked();
    public void onLiveButtonClicked();
    public void onAVButtonClicked();
    public void onAttachButtonClicked();
    public void onEditButtonClicked();

}
