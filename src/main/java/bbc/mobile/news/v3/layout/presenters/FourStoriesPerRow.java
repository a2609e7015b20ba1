/*
 * Fixes the story count per row at four for the inherited XStoriesPerRow layout.
 */
package bbc.mobile.news.v3.layout.presenters;

public class FourStoriesPerRow extends XStoriesPerRow {
    @Override
    protected int getNumberOfStoriesPerRow() {
        return 4;
    }
}
