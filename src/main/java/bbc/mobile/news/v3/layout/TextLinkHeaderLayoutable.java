/*
 * Describes a header row that holds only a title string, for a recycler-based layout. The
 * constructor borrows a view for the header layout from the LayoutResult, measures it at the given
 * width with the title bound, keeps the measured size as its rect and hands the view back. After
 * that, the getters only return stored values.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;

public class TextLinkHeaderLayoutable implements Layoutable {

    private final String mTitle;

    private final Rect mRect;

    public TextLinkHeaderLayoutable(LayoutResult layoutResult, int width, String title) {
        // Set before measuring, because the measuring pass binds getData(), which returns this
        // title.
        mTitle = title;

        RecyclerView.ViewHolder holder = layoutResult.acquireView(getLayoutResId());
        View view = holder.itemView;
        layoutResult.measureViewWithFixedWidth(view, getData(), width);
        mRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        layoutResult.releaseView(holder);
    }

    @Override
    public Object getData() {
        return mTitle;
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
        return R.layout.view_module_text_link_header;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return view -> {
            // clicks on the header do nothing
        };
    }

    @Override
    public BaseAnalyticsManager.AnalyticsModel getReferringModel() {
        return null;
    }

    @Override
    public int getId() {
        // Equal titles give equal ids, and a null title gives 0.
        return mTitle != null ? mTitle.hashCode() : 0;
    }
}
