/*
 * Scrolls a gallery so a newly selected item comes into view, using the adapter extension to map
 * items and child views to adapter positions.
 */
package bbc.mobile.news.view;

import android.view.View;
import android.widget.AbsSpinner;

import bbc.mobile.news.adapter.AdapterSelectionExtension;

public class GallerySelectionVisibleChecker<T> {
    public static final String TAG = GallerySelectionVisibleChecker.class.getSimpleName();
    
    private AbsSpinner gallery;
    private AdapterSelectionExtension adapterExtension;
    
    public GallerySelectionVisibleChecker(AbsSpinner gallery, AdapterSelectionExtension adapterExtension) {
        this.gallery = gallery;
        this.adapterExtension = adapterExtension;
    }
    
    /**
     * The new item counts as visible only if some child other than the last one shows it.
     * Otherwise, moving back or staying selects the new position directly, while moving forward
     * selects a position earlier by the visible child count minus one. Example: four children, new
     * position 10 after 5 gives offs = 10 - 3 + 1 = 8, capped at count - 1.
     */
    public void checkSelectionVisible(T newSelection, T prevSelection) {
        boolean selectionVisible = false;
        int newPos = adapterExtension.getItemPosition(newSelection);
        int prevPos = adapterExtension.getItemPosition(prevSelection);
        
        for(int i = 0; i < gallery.getChildCount(); i++) {
            View view = gallery.getChildAt(i);
            int itemPos = adapterExtension.getViewPosition(view);
            if(itemPos != -1 && itemPos == newPos && i != gallery.getChildCount() - 1) {
                selectionVisible = true;
            }
        }

        if(!selectionVisible)
        {
            if(newPos <= prevPos) {
                gallery.setSelection(newPos);
            }
            else {
                int visCount = gallery.getChildCount()-1;
                if(visCount < 0) {
                    visCount = 0;
                }
                int offs = (newPos - visCount) + 1;
                if(offs > gallery.getCount() - 1) {
                    offs = gallery.getCount() - 1;
                }
                gallery.setSelection(offs);
            }
        }
    }
}
