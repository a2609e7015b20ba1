/*
 * Configures the shared related-item module for related audio and video links, using view type 1,
 * the inverse item theme, its own row layout and its own analytics label.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class RelatedAvModule extends BaseRelatedItemModule {

    private final Integer[] viewTypes = new Integer[] { 1 };


    public RelatedAvModule(ActionCollection actions, String title, ItemContent[] items) {
        super(actions, title, items);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_related_av_itemview;
    }

    @Override
    protected Integer[] getViewTypes() {
        return viewTypes;
    }

    @Override
    public int getRowViewType() {
        // Must equal the single entry in viewTypes so the row type is among the declared types.
        return 1;
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme_Inverse_Item;
    }

    /**
     * Overrides the label the base module uses, so clicks in this list are reported as
     * related-av-link.
     */
    @Override
    protected String getAnalyticsLabel() {
        return "related-av-link";
    }


}
