/*
 * A RelativeLayout that can sit in a layout wherever an ad container or ad-callback view is
 * expected, while every ad operation is empty. Callbacks, visibility hints, padding and item
 * content are accepted and dropped, and nothing is ever requested, shown or hidden. The four
 * constructors simply forward to the matching RelativeLayout constructors, so the view inflates
 * from XML like any other.
 */
package bbc.mobile.news.v3.ads.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.AdCallbackLayoutable;
import bbc.mobile.news.v3.common.widget.AdContainerViewInterface;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdContainerView extends RelativeLayout implements AdCallbackLayoutable, AdContainerViewInterface
{
    public AdContainerView(Context context)
    {
        super(context);
    }
    
    public AdContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * The four-argument View constructor exists only from API 21, which is why this one is marked
     * for that level; older devices use the other three.
     */
    @TargetApi(21)
    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public void setAdCallback(AdCallback adCallback)
    {
    }
    
    @Override
    public void setIsInBackground(boolean isInBackground)
    {
    }
    
    /**
     * Always false, so any caller that waits for a loaded ad before showing it never gets past
     * that check.
     */
    @Override
    public boolean hasLoaded()
    {
        return false;
    }
    
    @Override
    public void requestAd()
    {
    }
    
    @Override
    public void show()
    {
    }
    
    @Override
    public void onSetUserVisibleHint(boolean userIsVisibleHint)
    {
    }
    
    @Override
    public void setAdditionalPadding(int paddingInPx)
    {
    }
    
    /**
     * Both arguments are ignored; nothing is stored, so a later call to requestAd or show has no
     * item to work from.
     */
    @Override
    public void setItemContent(AdDataHelper adDataHelper, ItemContent itemContent)
    {
    }
    
    @Override
    public void hide()
    {
    }
}
