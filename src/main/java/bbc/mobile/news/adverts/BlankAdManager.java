/*
 * Implements the ad manager as a no-op: the setters only return this for chaining, ad requests are
 * ignored and there is no holder view.
 */
package bbc.mobile.news.adverts;

import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.BaseActivity;

public class BlankAdManager extends AdManager {

    @Override
    public AdManager setAdHolderView(ViewGroup root) {
        return this;
    }
    
    @Override
    public AdManager setAdHolderView(BaseActivity activity, int viewId) {
        return this;
    }

    @Override
    public View getAdHolderView() {
        // Callers must allow for a null holder view.
        return null;
    }

    @Override
    public void requestAdd(BaseActivity activity, String parentCaracel,
            String displayCarousel, String currentArticleId) {
    }

}
