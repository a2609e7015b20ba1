package bbc.mobile.news.v3.adapters;

import android.widget.ListAdapter;

/**
 * A list adapter whose view types are ids shared by all the page modules, so that several of them
 * can be merged into one list (see MergedAdapter).
 */
public interface BBCBaseAdapter extends ListAdapter {

    /**
     * @return every view type id that getItemViewType may return
     */
    Integer[] getViewTypeIds();
}
