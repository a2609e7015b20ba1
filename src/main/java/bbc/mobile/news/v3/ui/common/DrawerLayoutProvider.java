package bbc.mobile.news.v3.ui.common;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A parent that holds the navigation drawer its child fragments open and close.
 */
public interface DrawerLayoutProvider {

    DrawerLayout getDrawerLayout();
}
