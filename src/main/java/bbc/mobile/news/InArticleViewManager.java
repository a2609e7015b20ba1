/*
 * Maps parsed article nodes to ready-made feed components. Quote boxes, headings and includes are
 * taken from or built from the node itself. Video, audio and image nodes are matched by media id
 * against the component lists supplied to the constructor. The two URLs passed in are copied into
 * each ItemInclude. A null result means the node has no component, and MeasureModel then skips it.
 */
package bbc.mobile.news;

import bbc.mobile.news.feedcomponents.FeedComponent;
import bbc.mobile.news.feedcomponents.Image;
import bbc.mobile.news.feedcomponents.ItemHeading;
import bbc.mobile.news.feedcomponents.ItemInclude;
import bbc.mobile.news.feedcomponents.Media;
import bbc.mobile.news.feedcomponents.SocialEmbed;
import bbc.mobile.news.xml.AudioNode;
import bbc.mobile.news.xml.BaseTextNode;
import bbc.mobile.news.xml.HeadingNode;
import bbc.mobile.news.xml.ImageNode;
import bbc.mobile.news.xml.IncludeNode;
import bbc.mobile.news.xml.QuoteBoxNode;
import bbc.mobile.news.xml.SubheadingNode;
import bbc.mobile.news.xml.VideoNode;
import bbc.mobile.news.xml.ViewFromMediaType;
import bbc.mobile.news.xml.XmlNode;

import java.util.ArrayList;

public class InArticleViewManager
{
    /**
     * Held by reference, not copied, so later changes to the caller's lists are seen by lookups.
     */
    private final ArrayList<FeedComponent> feedComponents;
    private final ArrayList<Media> mediaItems;
    private final String visualJournalismUrl;
    private final String shareUrl;

    public InArticleViewManager( ArrayList<FeedComponent> images,
                                 ArrayList<Media> media, String visualJournalismUrl, String shareUrl )
    {
        feedComponents = images;
        mediaItems = media;
        this.visualJournalismUrl = visualJournalismUrl;
        this.shareUrl = shareUrl;
    }

    /**
     * Handles only non-media nodes. Any other type, including video, audio and image nodes, gives
     * null here, so those must go through mediaToComponent.
     */
    public FeedComponent toFeedComponent( XmlNode node )
    {
        final FeedComponent result;
        if( node instanceof QuoteBoxNode )
        {
            result = ((QuoteBoxNode) node).getQuoteBox();
        }
        else if( node instanceof HeadingNode
                 || node instanceof SubheadingNode )
        {
            result = toHeadingItem( (BaseTextNode) node );
        }
        else if( node instanceof IncludeNode )
        {
            IncludeNode includeNode = (IncludeNode) node;
            result = toItemInclude( includeNode );
        }
        else
            result = null;

        return result;
    }

    FeedComponent mediaToComponent( ViewFromMediaType node )
    {
        final FeedComponent result;
        if( node instanceof VideoNode || node instanceof AudioNode )
        {
            result = findMedia( node );
        }
        else if( node instanceof ImageNode )
        {
            result = findImage( (ImageNode) node );
        }
        else
            result = null;

        return result;
    }

    private ItemInclude toItemInclude( IncludeNode node )
    {
        final ItemInclude result;
        // An include without an image URL produces nothing. The image URL also serves as the item
        // id, so two includes with the same image share an id.
        if( node.getImageUrl() == null )
            result = null;
        else
        {
            result = new ItemInclude();
            result.setImageUrl( node.getImageUrl() );
            result.setItemId( node.getImageUrl() );
            result.setClickable( node.isAppClickable() );
            result.setShareUrl( shareUrl );
            result.setContentUrl( node.buildHtmlUrl( visualJournalismUrl ) );
        }

        return result;
    }

    private FeedComponent findMedia( ViewFromMediaType node )
    {
        final String videoId = node.getMediaId();
        Media result = null;
        // The loop does not stop at a match, so when several items share an id the last one wins;
        // no match leaves null.
        for( Media media : mediaItems )
        {
            if( media.mediaId.equals( videoId ) )
                result = media;
        }

        return result;
    }

    private FeedComponent findImage( ImageNode node )
    {
        final String imageId = node.getMediaId();
        FeedComponent result = null;
        for( FeedComponent image : feedComponents )
        {
            // Images are matched on imageId and social embeds on embedId, both against the node's
            // media id. Other component types in the list are ignored, and as with media the last
            // match is kept.
            if( image instanceof Image )
            {
                if( ((Image) image).imageId.equals( imageId ) )
                    result = (Image) image;
            }
            else if( image instanceof SocialEmbed )
            {
                if( ((SocialEmbed) image).embedId.equals( imageId ) )
                    result = (SocialEmbed) image;
            }
        }

        result = (result == null ? null : result);


        return result;
    }

    private FeedComponent toHeadingItem( BaseTextNode node )
    {
        final StringBuilder textBuilder = new StringBuilder();
        textBuilder.append( node.getText() );

        return new ItemHeading( textBuilder );
    }
}
