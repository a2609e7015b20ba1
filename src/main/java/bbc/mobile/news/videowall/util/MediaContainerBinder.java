/*
 * Binds items of type T into container views by position, handles detach and unbind, and reports
 * page selection with focus.
 */
package bbc.mobile.news.videowall.util;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface MediaContainerBinder<T> {
    void bind(@NotNull ViewGroup container, T item, int position);

    void detach(@NotNull ViewGroup container, int position);

    void unbind(@NotNull ViewGroup container, int position);

    void pageSelected(@NotNull ViewGroup container, T item, boolean hasFocus);
}
