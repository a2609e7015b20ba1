package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

/**
 * Told by the player when its controls appear or go, so the top furniture follows them.
 */
public interface TopFurnitureCallback {

    void show();

    void hide();
}
