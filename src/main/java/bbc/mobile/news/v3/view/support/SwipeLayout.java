/*
 * Abstracts a pull-to-refresh view that takes the support library's refresh listener, turns the
 * refreshing indicator on and off and takes four color resources.
 */
package bbc.mobile.news.v3.view.support;

import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;

public interface SwipeLayout {
    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener callback);

    void setRefreshing(boolean isRefreshing);

    void setColorScheme(@ColorRes int colorRes1, @ColorRes int colorRes2,
                        @ColorRes int colorRes3, @ColorRes int colorRes4);
}
