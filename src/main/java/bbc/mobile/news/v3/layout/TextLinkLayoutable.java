/*
 * Describes one text link row for a recycler-based layout. The constructor stores the title, link,
 * colour, divider and first/last flags. It then borrows a view of the link layout from the
 * LayoutResult, measures it at the given width with those values bound, records the measured size
 * and releases the view.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.widget.TextLinkLayout;

public class TextLinkLayoutable implements Layoutable {

    private final String mTitle;

    private final String mLink;

    private final boolean mHasDivider;

    private final int mColor;

    private final boolean mIsFirst;

    private final boolean mIsLast;

    private final Rect mRect;

    /**
     * Casts the clicked view, so it throws ClassCastException if attached to anything other than a
     * TextLinkLayout.
     */
    private final View.OnClickListener mClickListener = view -> ((TextLinkLayout) view).onClick(view);

    public TextLinkLayoutable(LayoutResult layoutResult, int width, String title, String link, boolean hasDivider, int color, boolean isFirst, boolean isLast) {
        mTitle = title;
        mLink = link;
        mHasDivider = hasDivider;
        mColor = color;
        mIsFirst = isFirst;
        mIsLast = isLast;

        // All fields must be assigned by this point, because the measuring pass binds getData(),
        // which reads them.
        RecyclerView.ViewHolder holder = layoutResult.acquireView(getLayoutResId());
        View view = holder.itemView;
        layoutResult.measureViewWithFixedWidth(view, getData(), width);
        mRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        layoutResult.releaseView(holder);
    }

    @Override
    public Object getData() {
        // Builds a fresh array on each call, and the bound view receives the values in this order:
        // title, divider, colour, first, last, link.
        return new Object[]{mTitle, mHasDivider, mColor, mIsFirst, mIsLast, mLink};
    }

    @Override
    public Rect getViewRect() {
        return mRect;
    }

    @Override
    public Class<? extends View> getViewClass() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_module_text_link;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return mClickListener;
    }

    @Override
    public BaseAnalyticsManager.AnalyticsModel getReferringModel() {
        return null;
    }

    @Override
    public int getId() {
        return mTitle != null ? mTitle.hashCode() : 0;
    }
}
