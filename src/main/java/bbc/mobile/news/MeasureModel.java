/*
 * Flattens a parsed article body into the ordered list of components to display. The constructor
 * keeps only those direct children of the body that CPSBodyParser accepts. buildComponents then
 * turns each child into a component. Media and view nodes go to the InArticleViewManager, and text
 * nodes become a TextualItem with their spans.
 */
package bbc.mobile.news;

import bbc.mobile.news.feedcomponents.FeedComponent;
import bbc.mobile.news.feedcomponents.TextualItem;
import bbc.mobile.news.spans.Span;
import bbc.mobile.news.xml.BodyNode;
import bbc.mobile.news.xml.Spanning;
import bbc.mobile.news.xml.TextType;
import bbc.mobile.news.xml.ViewFromMediaType;
import bbc.mobile.news.xml.ViewType;
import bbc.mobile.news.xml.XmlNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Transforms an XML in memory representation of an article body into a list of feed components.
 */
public class  MeasureModel
{
    private final InArticleViewManager viewManager;
    private final List<XmlNode> nodes;

    public MeasureModel( XmlNode node, InArticleViewManager viewManager )
    {
        this.viewManager = viewManager;
        nodes = filterBody( node );
    }

    private static List<Span> spansOf( XmlNode node )
    {
        // Only Spanning nodes carry spans, and getSpans is called with 0; every other node gets an
        // empty list.
        return (node instanceof Spanning ? ((Spanning) node).getSpans( 0 ) :
                new ArrayList<Span>());
    }

    private static List<XmlNode> filterBody( XmlNode node )
    {
        final ArrayList<XmlNode> nodes;
        // A root that is not a BodyNode yields no nodes, so buildComponents returns an empty list.
        // Only the body's direct children are filtered, never deeper descendants.
        if( !(node instanceof BodyNode) )
            nodes = new ArrayList<XmlNode>();
        else
        {
            // Copied into a new list, so removing unsupported nodes leaves the body's own children
            // untouched.
            nodes = new ArrayList<XmlNode>( node.getChildren() );
            Iterator<XmlNode> iterator = nodes.iterator();
            while( iterator.hasNext() )
            {
                if( CPSBodyParser.isUnsupported( iterator.next() ) )
                    iterator.remove();
            }
        }
        return nodes;
    }

    public ArrayList<FeedComponent> buildComponents()
    {
        final ArrayList<FeedComponent> textMeasureSpecs = new ArrayList<FeedComponent>();
        if( nodes != null )
        {
            for( XmlNode n : nodes )
            {
                FeedComponent spec = null;
                // ViewFromMediaType is tested first, so a node that is both kinds is treated as
                // media.
                if( n instanceof ViewFromMediaType
                    || n instanceof ViewType )
                {
                    final FeedComponent vh;
                    if( n instanceof ViewFromMediaType )
                        vh = viewManager.mediaToComponent( (ViewFromMediaType) n );
                    else
                        vh = viewManager.toFeedComponent( n );

                    if( vh != null )
                        spec = vh;
                }
                else if( n instanceof TextType )
                {
                    final CharSequence text = ((TextType) n).getText();
                    // Null or empty text produces no component, so that node adds nothing to the
                    // output.
                    if( text != null && text.length() > 0 )
                    {
                        final List<Span> spans = spansOf( n );
                        spec = new TextualItem( spans, text.toString() );
                    }
                }
                else
                {
                    // there are a subset of view IDs that it is valid to retrieve from the manager
                    // with no media element
                    if( viewManager.toFeedComponent( n ) != null )
                        spec = viewManager.toFeedComponent( n );
                }

                if( spec != null )
                    textMeasureSpecs.add( spec );
            }
        }

        return textMeasureSpecs;
    }
}
