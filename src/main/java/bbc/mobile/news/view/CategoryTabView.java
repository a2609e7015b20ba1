/*
 * Shows one category as a tab, with selected or unselected colours and an indicator view. The four
 * colours are read from resources by the first instance constructed and then shared by all
 * instances through static fields. Child views are looked up in onFinishInflate, so setCategory
 * works only after inflation. The selection state comes from the SelectionProvider singleton each
 * time a category is set.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Category;

public class CategoryTabView extends RelativeLayout {

    public static final String TAG = CategoryTabView.class.getSimpleName();

    private TextView mTextView;
    private View mIndicatorView;
    private Category mCategory;

    private static final int UNINITALISED_COLOR = -1;
    /**
     * Set after the first instance loads the colours, so later constructors skip the resource
     * lookups.
     */
    private static boolean COLORS_INITALISED = false;
    private static int BACKGROUND_COLOR_UNSELECTED = UNINITALISED_COLOR,
            BACKGROUND_COLOR_SELECTED = UNINITALISED_COLOR,
            TEXT_COLOR_UNSELECTED = UNINITALISED_COLOR,
            TEXT_COLOR_SELECTED = UNINITALISED_COLOR;

    public CategoryTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CategoryTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (!COLORS_INITALISED) {
            Resources resources = context.getResources();
            BACKGROUND_COLOR_UNSELECTED = resources.getColor(R.color.category_tab_view_unselected_background);
            BACKGROUND_COLOR_SELECTED = resources.getColor(R.color.category_tab_view_selected_background);
            TEXT_COLOR_UNSELECTED = resources.getColor(R.color.category_tab_view_unselected_text_color);
            TEXT_COLOR_SELECTED = resources.getColor(R.color.category_tab_view_selected_text_color);
            COLORS_INITALISED = true;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout, because setCategory uses them without
        // checking for null.
        mTextView = (TextView) findViewById(R.id.category_tab_view_text_view);
        mIndicatorView = findViewById(R.id.category_tab_view_selected_indicator);
    }

    public void setCategory(Category category) {
        mCategory = category;
        // A null category is stored, but the text, colours and indicator keep their previous
        // state.
        if (mCategory != null) {
            mTextView.setText(mCategory.getName());
            // The selected state is checked only when the category is set, so the tab does not
            // update when the selection changes later unless setCategory is called again.
            if (SelectionProvider.getInstance().isSelected(mCategory)) {
                mTextView.setTextColor(TEXT_COLOR_SELECTED);
                mTextView.setBackgroundColor(BACKGROUND_COLOR_SELECTED);
                mIndicatorView.setVisibility(VISIBLE);
            } else {
                mTextView.setTextColor(TEXT_COLOR_UNSELECTED);
                mTextView.setBackgroundColor(BACKGROUND_COLOR_UNSELECTED);
                mIndicatorView.setVisibility(INVISIBLE);
            }
        }
    }

    public Category getCategory() {
        return mCategory;
    }
}
