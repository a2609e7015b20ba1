package bbc.mobile.news.adapter;

import android.view.View;

/**
 * Interface added to list and pager adapters to allow the determination of the
 * disposition and view coordination between data views and UI views. 
 *
 */
public interface AdapterSelectionExtension {

    /**
     * Returns the data position shown by a view, or -1 when it cannot be found.
     */
    int getViewPosition(View view);

    int getItemPosition(Object view);

}
