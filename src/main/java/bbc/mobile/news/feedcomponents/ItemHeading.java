/*
 * Wraps a heading held as a StringBuilder and reports the type tag "type_heading". The getter
 * returns that same builder, so edits made through it change the heading.
 */
package bbc.mobile.news.feedcomponents;

public class ItemHeading extends FeedComponent {

    private final StringBuilder heading;

    public StringBuilder getHeading() {
        return heading;
    }

    public ItemHeading(StringBuilder heading) {
        this.heading = heading;
    }

    @Override
    public String getType() {
        return "type_heading";
    }
}
