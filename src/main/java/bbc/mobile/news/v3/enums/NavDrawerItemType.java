package bbc.mobile.news.v3.enums;

/**
 * Kinds of entry in the navigation drawer. The drawer's adapter uses the ordinal as its view type.
 */
public enum NavDrawerItemType {
    GroupPrimary,
    GroupSecondary,
    LocalNewsItem,
    MoreTopicsItem,
    MyNewsGroup,
    MyNewsItem,
    MyNewsAdd,
    MyNewsEdit;

    public static int getIntValue(NavDrawerItemType type) {
        return type.ordinal();
    }
}
