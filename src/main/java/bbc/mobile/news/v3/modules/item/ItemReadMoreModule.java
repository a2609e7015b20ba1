/*
 * Configures the shared related-item module as a read-more list, supplying its row layout, the
 * inverse item theme and view type 7.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class ItemReadMoreModule extends BaseRelatedItemModule {

    private final Integer[] viewTypes = new Integer[] { 7 };


    public ItemReadMoreModule(ActionCollection actions, String title, ItemContent[] items) {
        super(actions, title, items);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_read_more_itemview;
    }

    @Override
    protected Integer[] getViewTypes() {
        return viewTypes;
    }

    @Override
    public int getRowViewType() {
        // Must equal the single entry in viewTypes so the row type is among the declared types.
        return 7;
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme_Inverse_Item;
    }


}
