/*
 * Runs the XStoriesPerRow grid layout with two columns per row.
 */
package bbc.mobile.news.v3.layout.presenters;

public class TwoStoriesPerRow extends XStoriesPerRow {

    public TwoStoriesPerRow() {
        super();
    }

    @Override
    protected int getNumberOfStoriesPerRow() {
        return 2;
    }
}
