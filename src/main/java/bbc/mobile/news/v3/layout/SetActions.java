package bbc.mobile.news.v3.layout;

import bbc.mobile.news.v3.actions.ItemActions;

/**
 * For views that open items themselves: the adapter hands them the item actions when binding.
 */
public interface SetActions {

    void setActions(ItemActions actions);
}
