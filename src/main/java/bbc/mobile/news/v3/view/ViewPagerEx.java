package bbc.mobile.news.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager whose single-listener setter adds listeners instead of replacing them, so several can
 * observe page changes.
 */
public class ViewPagerEx extends ViewPager {

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Registered once with the superclass. It passes each callback to every listener in the order
     * they were added.
     */
    private final OnPageChangeListener internalListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeListener listener: listeners) {
                listener.onPageSelected(position);
            }
            // Sent after all listeners have run, on every selection, so accessibility services
            // announce the page change.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            for (OnPageChangeListener listener: listeners) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener listener: listeners) {
                listener.onPageScrollStateChanged(state);
            }
        }

    };

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    public ViewPagerEx(final Context context) {
        super(context);
        // Calls super directly, because the override would only add the internal listener to its
        // own list.
        super.setOnPageChangeListener(internalListener);
    }

    /**
     * Constructor that is called when inflating a view from XML, supplying
     * the attributes that were specified in the XML file.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public ViewPagerEx(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(internalListener);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // There is no removal. A listener added twice is called twice, and a null entry throws on
        // the next callback.
        listeners.add(listener);
    }

}
