/*
 * Runs the XStoriesPerRow grid layout with three columns per row.
 */
package bbc.mobile.news.v3.layout.presenters;

public class ThreeStoriesPerRow extends XStoriesPerRow {
    public ThreeStoriesPerRow() {
        super();
    }

    @Override
    protected int getNumberOfStoriesPerRow() {
        return 3;
    }
}
