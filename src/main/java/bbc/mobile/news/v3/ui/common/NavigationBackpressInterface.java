package bbc.mobile.news.v3.ui.common;

/**
 * A fragment with a navigation drawer: back closes the drawer when it is open.
 */
public interface NavigationBackpressInterface {

    boolean isNavDrawerOpen();

    void closeNavDrawer();
}
