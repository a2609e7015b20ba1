/*
 * Base for ad managers: subclasses supply a holder view and make ad requests, while shared helpers
 * report location and screen orientation. The view setters return the manager so calls can be
 * chained. The key constants are there for subclasses to build their requests with.
 */
package bbc.mobile.news.adverts;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.BaseActivity;
import bbc.mobile.news.model.Policy;

public abstract class AdManager {

    protected static final String DEVICE = "device";
    protected static final String SDK_KEY = "sdk";
    protected static final String STORYID_KEY = "storyid";
    protected static final String CAROUSEL_KEY = "carousel";
    protected static final String PARENT_KEY = "parent";
    protected static final String AMAZON = "kindle";
    protected static final String ADMOB = "admob";

    protected static final String TAG = AdManager.class.getSimpleName();
    
    public abstract AdManager setAdHolderView(final ViewGroup root);
    
    public abstract AdManager setAdHolderView(final BaseActivity activity , final int viewId);
    
    public abstract View getAdHolderView();
    
    public abstract void requestAdd(final BaseActivity activity, final String parentCaracel, 
            final String currentCarousel, final String currentArticleId);

    /**
     * Defaults to true when the context is null or the application has no policy yet; otherwise
     * the policy decides. It assumes the application context is a NewsApplication.
     */
    public boolean isInUk(Context context) {
        boolean insideUk = true;
        if (context != null) {
            NewsApplication application = (NewsApplication) context.getApplicationContext();
            if (application != null && application.getPolicy() != null) {
                Policy policy = application.getPolicy();
                insideUk = policy.isInsideUK();
            }
        }
        return insideUk;
    }

    /**
     * Hook for subclasses that react to rotation; the base class ignores it.
     */
    public void onOrientationChanged(int orientation) {
        // Do nothing. virtual method.
    }
    
    /**
     * When the orientation is neither portrait nor landscape, both this and isLandscape return
     * false.
     */
    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
