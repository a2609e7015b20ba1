package bbc.mobile.news.v3.ui.newstream.items.story;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A newstream fragment that decides whether the top furniture (toolbar, progress and details) is
 * shown: 0 (View.VISIBLE) shows it, 1 hides it.
 */
public interface TopFurnitureState {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({0, 1})
    @interface TopFurnitureVisibility {
    }

    @TopFurnitureVisibility
    int getTopFurnitureVisibility();
}
