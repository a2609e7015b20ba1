package bbc.mobile.news.v3.ui.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How a screen sets up its toolbar (navigation icon, drawer toggle, menu). bind applies it to the
 * activity's toolbar and unbind removes what bind set.
 */
public interface ToolbarConfiguration {

    void bind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider);

    void unbind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider);
}
