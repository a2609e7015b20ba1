package bbc.mobile.news.v3.ui.common;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen that holds the toolbar its fragments and views adjust.
 */
public interface ToolbarProvider {

    Toolbar getToolbar();
}
