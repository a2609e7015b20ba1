/*
 * A frame that hosts a StandardTabsLayout and fills it with tabs from an array of tab models.
 * setLayoutResId creates the tabs, so it must run before setViewData. The focus overrides let the
 * frame itself receive focus.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.layout.SetViewData;

import java.util.ArrayList;

public class MostPopularTabSwitcherLayout extends FrameLayout implements SetViewData {

    private StandardTabsLayout tabs;

    public MostPopularTabSwitcherLayout(final Context context) {
        super(context);
    }

    @Override
    public void setLayoutResId(final int layoutResId) {
        // The resource id is ignored, and each call adds one more tabs view to the frame.
        tabs = new StandardTabsLayout(getContext());
        addView(tabs);
        onFinishInflate();
    }

    /**
     * -1 signals that no layout resource is used.
     */
    public int getLayoutResId() {
        return -1;
    }

    @Override
    public void setViewData(final Object data) {
        // data must be a TabModel array; the old tabs are cleared first, so repeated calls replace
        // the tabs rather than appending.
        final StandardTabsLayout.TabModel[] mData = (StandardTabsLayout.TabModel[]) data;
        tabs.clearTabs();
        for (StandardTabsLayout.TabModel aMData : mData) {
            tabs.addTab(aMData);
        }
    }

    //region Focusable

    @Override
    public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // The frame is added after its children, so it is the last focus candidate it contributes.
        views.add(this);
    }

    @Override
    public boolean requestFocus(final int direction, final Rect previouslyFocusedRect) {
        // Focusable-in-touch-mode is enabled only for this request, so the call can succeed while
        // in touch mode, and is switched off afterwards; plain focusability stays on.
        setFocusable(true);
        setFocusableInTouchMode(true);
        boolean result = super.requestFocus(direction, previouslyFocusedRect);
        setFocusableInTouchMode(false);
        return result;
    }

    //endregion
}
