/*
 * Splits one flat list of navigation entries into what the drawer shows, what the tab bar shows
 * and which entry starts selected. Everything is computed once in the constructor from the same
 * allItems list, and the getters return those results. Drawer entries are chosen by type. Tab
 * entries are chosen by type in one of two layouts, picked by isNewNav. The start item is found by
 * matching an id among the top-level entries.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents a union of UI elements needed to display navigation
 */
public class NavigationUIItem {

    private final List<NavDrawerItemModel> drawerItems;
    private final NavDrawerItemModel selectedOnStart;
    private final List<NavDrawerItemModel> tabItems;

    NavigationUIItem(List<NavDrawerItemModel> allItems, String selectedItem, boolean isNewNav) {
        this.drawerItems = filterDrawerItems(allItems);
        this.selectedOnStart = selectStartingItem(allItems, selectedItem);
        this.tabItems = isNewNav ? buildTabItems(allItems) :
                buildLegacyTabItems(allItems);
    }

    /**
     * Keeps local news and secondary groups unconditionally, and a my-news group only when it has
     * children, so an empty follow list hides it from the drawer. Every other type, including
     * GroupPrimary, is dropped.
     */
    private List<NavDrawerItemModel> filterDrawerItems(List<NavDrawerItemModel> allItems) {
        List<NavDrawerItemModel> filteredItems = new ArrayList<>();
        for (NavDrawerItemModel navItem : allItems) {
            switch (navItem.getEntryType()) {
                case LocalNewsItem:
                case GroupSecondary:
                    filteredItems.add(navItem);
                    break;
                case MyNewsGroup:
                    if (navItem.getChildren().size() > 0) {
                        filteredItems.add(navItem);
                    }
                    break;
                default:
                    break;
            }
        }
        return filteredItems;
    }

    /**
     * The legacy layout flattens each my-news group: the group itself goes in, followed by its
     * MyNewsItem children, alongside every GroupPrimary entry. Children of other types are
     * skipped.
     */
    private List<NavDrawerItemModel> buildLegacyTabItems(List<NavDrawerItemModel> allItems) {
        List<NavDrawerItemModel> items = new ArrayList<>();
        for (NavDrawerItemModel navItem : allItems) {
            switch (navItem.getEntryType()) {
                default:
                    break;
                case GroupPrimary:
                    items.add(navItem);
                    break;
                case MyNewsGroup:
                    items.add(navItem);
                    for (NavDrawerItemModel child : navItem.getChildren()) {
                        if (child.getEntryType() == NavDrawerItemType.MyNewsItem) {
                            items.add(child);
                        }
                    }
            }
        }

        // Sorting pushes the flattened MyNewsItem children after all other tabs. Example:
        // [GroupPrimary A, MyNewsGroup M, MyNewsItem x, GroupPrimary B] becomes [A, M, B, x].
        Collections.sort(items, new TopLevelItemComparator(items));
        return items;
    }

    /**
     * The new layout keeps only GroupPrimary and MyNewsGroup entries, never their children, so the
     * sort below has no MyNewsItem to move and keeps the input order.
     */
    private List<NavDrawerItemModel> buildTabItems(List<NavDrawerItemModel> allItems) {
        List<NavDrawerItemModel> items = new ArrayList<>();
        for (NavDrawerItemModel navItem : allItems) {
            switch (navItem.getEntryType()) {
                case GroupPrimary:
                case MyNewsGroup:
                    items.add(navItem);
                    break;
                default:
                    break;
            }
        }

        Collections.sort(items, new TopLevelItemComparator(items));
        return items;
    }

    /**
     * Orders any MyNewsItem after any item of another type. All other pairs, including two
     * MyNewsItems, are ranked by indexOf in originalList. indexOf relies on NavDrawerItemModel
     * equals and scans the list, so each comparison costs time linear in its size.
     */
    private class TopLevelItemComparator implements Comparator<NavDrawerItemModel> {
        private final List<NavDrawerItemModel> originalList;

        TopLevelItemComparator(List<NavDrawerItemModel> originalList) {
            this.originalList = originalList;
        }

        @Override
        public int compare(NavDrawerItemModel lhs, NavDrawerItemModel rhs) {
            if (
                    (lhs.getEntryType() == NavDrawerItemType.MyNewsItem || rhs.getEntryType() == NavDrawerItemType.MyNewsItem) &&
                            lhs.getEntryType() != rhs.getEntryType()
                    ) {
                return (lhs.getEntryType() == NavDrawerItemType.MyNewsItem) ? 1 : -1;
            } else {
                return Integer.valueOf(originalList.indexOf(lhs)).compareTo(originalList.indexOf(rhs));
            }
        }
    }

    /**
     * Linear search of top-level entries only; children are not searched. Returns the first match,
     * or null when none matches. id must be non-null because equals is called on it.
     */
    private NavDrawerItemModel findItemById(List<NavDrawerItemModel> items, String id) {
        for (NavDrawerItemModel item : items) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when the stored selection is not among the top-level items, so callers of
     * getSelectedOnStart must handle null.
     */
    private NavDrawerItemModel selectStartingItem(List<NavDrawerItemModel> allItems, String selectedItem) {
        NavDrawerItemModel preSelectedItem = findItemById(allItems, selectedItem);
        return preSelectedItem;
    }

    public List<NavDrawerItemModel> getDrawerItems() {
        return drawerItems;
    }

    public NavDrawerItemModel getSelectedOnStart() {
        return selectedOnStart;
    }

    public List<NavDrawerItemModel> getTabItems() {
        return tabItems;
    }

}
