/*
 * Inflates a chosen layout resource into this frame on demand and shows a String as its header
 * title. setLayoutResId swaps the inner layout only when the id changes, then reruns
 * onFinishInflate so the title view is looked up again and the module header loses its foreground.
 * setViewData relies on that lookup having run first.
 */
package bbc.mobile.news.v3.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.SetViewData;

public class TextLinkHeaderLayout extends FrameLayout implements SetViewData {
    /**
     * -1 means setLayoutResId has inflated nothing yet.
     */
    private int mLayoutResId = -1;

    private TextView mTitle;

    public TextLinkHeaderLayout(Context context) {
        super(context);
    }

    public TextLinkHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextLinkHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextLinkHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Repeated after every inflation because removeAllViews discards the previous title view.
        mTitle = (TextView) findViewById(R.id.item_layout_text_link_header);

        // the module header layout has no foreground
        if (mLayoutResId == R.layout.view_module_text_link_header) {
            setForeground(null);
        }
    }

    @Override
    public void setLayoutResId(int resId) {
        // A repeated call with the same id does nothing and keeps the existing child views.
        if (mLayoutResId != -1 && mLayoutResId != resId) {
            removeAllViews();
            mLayoutResId = -1;
        }
        if (mLayoutResId == -1) {
            mLayoutResId = resId;
            inflate(getContext(), resId, this);
            // Called by hand so the title lookup and foreground rule apply to the newly added
            // children.
            onFinishInflate();
        }
    }

    @Override
    public int getLayoutResId() {
        return mLayoutResId;
    }

    @Override
    public void setViewData(Object data) {
        // Needs a prior inflation so mTitle is set; data of any other type is ignored.
        if (data instanceof String) {
            mTitle.setText((String)data);
        }
    }
}
