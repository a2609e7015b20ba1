/*
 * Callback that lets a screen set its toolbar title, which may be null.
 */
package bbc.mobile.news.v3.indexui.listeners;

import org.jetbrains.annotations.Nullable;

public interface TitleProvider {
    public void setToolbarTitle(@Nullable String title);
}
