package bbc.mobile.news.xml;

/**
 * Text element that also produces spans for its own formatting.
 */
public abstract class RichTextNode extends BaseTextNode implements Spanning {

    //<link>
    //<listItem>
    //<bold>
    //<italic>
    //<paragraph>
}
