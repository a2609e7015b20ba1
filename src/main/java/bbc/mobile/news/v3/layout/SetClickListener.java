package bbc.mobile.news.v3.layout;

import android.view.View;

/**
 * For views holding several clickable items: the adapter hands them its shared click listener.
 */
public interface SetClickListener {

    void setClickListener(View.OnClickListener clickListener);
}
