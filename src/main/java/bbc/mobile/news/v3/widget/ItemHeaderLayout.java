/*
 * A header view that inflates a layout resource into itself on demand, keeps the title TextView
 * found in it, and sets that title from the first element of a String array. The theme's
 * selectable background is used as a foreground for touch feedback, but it is cleared when the
 * inflated layout is view_module_header.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.SetViewData;

/**
 * Item header layout
 */
public class ItemHeaderLayout extends FrameLayout implements SetViewData {
    /**
     * -1 means no layout has been inflated yet; setLayoutResId relies on it to decide whether to
     * inflate.
     */
    private int mLayoutResId = -1;

    private TextView mTitle;

    public ItemHeaderLayout(final Context context) {
        super(context);
        initView(context, null);
    }

    public ItemHeaderLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemHeaderLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // Reads the theme's selectableItemBackground so the whole header can show touch feedback
        // as its foreground drawable.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitle = (TextView) findViewById(R.id.item_layout_header_title);

        // This runs after XML inflation and from setLayoutResId, so the foreground follows the
        // current layout id and comes back if an earlier module-header layout cleared it.
        if (mLayoutResId == R.layout.view_module_header) {
            setForeground(null);
        } else if (getForeground() == null) {
            initView(getContext(), null);
        }
    }

    @Override
    public void setLayoutResId(final int layoutResId) {
        // A different id drops the old children and resets to -1 so the next block inflates again;
        // the same id given twice inflates only once.
        if (mLayoutResId != -1 && mLayoutResId != layoutResId) {
            removeAllViews();
            mLayoutResId = -1;
        }
        if (mLayoutResId == -1) {
            mLayoutResId = layoutResId;
            inflate(getContext(), layoutResId, this);
            // Called directly so mTitle is looked up in the newly inflated children and the
            // foreground is set for the new id.
            onFinishInflate();
        }
    }

    @Override
    public int getLayoutResId() {
        return mLayoutResId;
    }

    @Override
    public void setViewData(final Object data) {
        if (data instanceof String[]) {
            String[] headerSet = (String[]) data;
            // Only index 0 is read, so an empty array would throw; mTitle must already have been
            // found during inflation.
            mTitle.setText(headerSet[0]);
        }
    }

}
