/*
 * Immutable event that carries only the index of the item to play.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

public class EventActionPlay {

    private final int indexToPlay;

    public EventActionPlay(int indexToPlay) {
        super();
        this.indexToPlay = indexToPlay;
    }

    public int getIndexToPlay() {
        return indexToPlay;
    }
}
