/*
 * A ViewPager that reports every requested page index to one optional listener before changing
 * page, through both setCurrentItem overloads.
 */
package bbc.mobile.news.v3.view.support;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NotifyWhenCurrentPageChangeViewPager extends ViewPager {

    public NotifyWhenCurrentPageChangeViewPager(Context context) {
        super(context);
    }

    public NotifyWhenCurrentPageChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-private; when null, page changes proceed without notification.
     */
    OnSetCurrentItem mListener;

    public void setCurrentItemListener(OnSetCurrentItem l) {
        this.mListener = l;
    }

    @Override
    public void setCurrentItem(int item) {
        if (mListener != null) {
            // Called before super, so the listener sees the requested index while getCurrentItem
            // still returns the old page. The index is passed as requested, not as the pager may
            // clamp it.
            mListener.setCurrentItem(item);
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mListener != null) {
            mListener.setCurrentItem(item);
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public interface OnSetCurrentItem {
         void setCurrentItem(int i);
    }
}
