/*
 * Turns article body XML into a tree of typed nodes. The constructor fills a table from tag name
 * to node class, and XmlParser calls parseNode for each start tag and createTextNode for each text
 * run while it builds the tree. A tag found in the table is created by reflection and given its
 * name and attributes. Any other tag, or one whose class fails to instantiate, becomes a bare
 * ViewNode that keeps only its name. MeasureModel later calls isUnsupported to drop body children
 * that cannot be rendered, and each rejected node is logged.
 */
package bbc.mobile.news;

import bbc.mobile.news.xml.AltTextNode;
import bbc.mobile.news.xml.AnswerNode;
import bbc.mobile.news.xml.AudioNode;
import bbc.mobile.news.xml.BodyNode;
import bbc.mobile.news.xml.BoldNode;
import bbc.mobile.news.xml.CaptionNode;
import bbc.mobile.news.xml.CellNode;
import bbc.mobile.news.xml.CommentNode;
import bbc.mobile.news.xml.CrossheadNode;
import bbc.mobile.news.xml.DetailNode;
import bbc.mobile.news.xml.DocumentLinkNode;
import bbc.mobile.news.xml.EventNode;
import bbc.mobile.news.xml.HeadingNode;
import bbc.mobile.news.xml.ImageNode;
import bbc.mobile.news.xml.IncludeNode;
import bbc.mobile.news.xml.ItalicNode;
import bbc.mobile.news.xml.LinkNode;
import bbc.mobile.news.xml.LinkOutToWebsiteNode;
import bbc.mobile.news.xml.ListItemNode;
import bbc.mobile.news.xml.ListNode;
import bbc.mobile.news.xml.Node;
import bbc.mobile.news.xml.ParagraphNode;
import bbc.mobile.news.xml.PathNode;
import bbc.mobile.news.xml.PullOutNode;
import bbc.mobile.news.xml.QuestionNode;
import bbc.mobile.news.xml.QuoteBoxNode;
import bbc.mobile.news.xml.RowNode;
import bbc.mobile.news.xml.SubheadingNode;
import bbc.mobile.news.xml.TableNode;
import bbc.mobile.news.xml.TextNode;
import bbc.mobile.news.xml.UrlNode;
import bbc.mobile.news.xml.VideoNode;
import bbc.mobile.news.xml.ViewTextNode;
import bbc.mobile.news.xml.XmlNode;
import bbc.mobile.news.xml.XmlTextNode;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class CPSBodyParser extends XmlParser
{
	/**
	 * Maps an element name to the XmlNode subclass built for it. It is filled only in the
	 * constructor, so it is complete before any parse. Several names share one class: cell, footer
	 * and header all produce a CellNode.
	 */
	private final HashMap<String, Class<? extends XmlNode>> nodeClasses =
			new HashMap<String, Class<? extends XmlNode>>();

	public CPSBodyParser()
	{
		// Names are matched exactly and case-sensitively against the parser's element name.
		// Registering a name twice would keep the later class, because put replaces the earlier
		// entry.
		registerNode( "body", BodyNode.class );
		registerNode( "image", ImageNode.class );
		registerNode( "include", IncludeNode.class );
		registerNode( "audio", AudioNode.class );
		registerNode( "video", VideoNode.class );
		registerNode( "heading", HeadingNode.class );
		registerNode( "subheading", SubheadingNode.class );
		registerNode( "crosshead", CrossheadNode.class );
		registerNode( "paragraph", ParagraphNode.class );
		registerNode( "bold", BoldNode.class );
		registerNode( "italic", ItalicNode.class );
		registerNode( "link", LinkNode.class );
		registerNode( "url", UrlNode.class );
		registerNode( "caption", CaptionNode.class );
		registerNode( "altText", AltTextNode.class );
		registerNode( "list", ListNode.class );
		registerNode( "listItem", ListItemNode.class );
		registerNode( "table", TableNode.class );
		registerNode( "row", RowNode.class );
		registerNode( "cell", CellNode.class );
		registerNode( "footer", CellNode.class );
		registerNode( "header", CellNode.class );
		registerNode( "pullOut", PullOutNode.class );
		registerNode( "quoteBox", QuoteBoxNode.class );
		registerNode( "quote", QuoteBoxNode.QuoteNode.class );
		registerNode( "quoteText", QuoteBoxNode.QuoteTextNode.class );
		registerNode( "quoteSource", QuoteBoxNode.QuoteSourceNode.class );
		registerNode( "detail", DetailNode.class );
		registerNode( "event", EventNode.class );
		registerNode( "comment", CommentNode.class );
		registerNode( "answer", AnswerNode.class );
		registerNode( "copyrightHolder", CaptionNode.class );
		registerNode( "documentLink", DocumentLinkNode.class );
		registerNode( "path", PathNode.class );
		registerNode( "question", QuestionNode.class );
	}

	/**
	 * Some items we definitely can't render on Android so there's no point in adding them to the
	 * view.
	 */
	public static boolean isUnsupported( XmlNode node )
	{
		final boolean unsupported = !(node instanceof BodyNode
									  || node instanceof ParagraphNode
									  || node instanceof TextNode
									  || node instanceof CrossheadNode
									  || node instanceof BoldNode
									  || node instanceof ItalicNode
									  || node instanceof QuestionNode
									  || node instanceof AnswerNode
									  || node instanceof ListNode
									  || node instanceof ListItemNode
									  || node instanceof LinkNode
									  || node instanceof UrlNode
									  || node instanceof ImageNode
									  || node instanceof VideoNode
									  || node instanceof AudioNode
									  || node instanceof CaptionNode
									  || node instanceof QuoteBoxNode
									  || node instanceof QuoteBoxNode.QuoteNode
									  || node instanceof QuoteBoxNode.QuoteSourceNode
									  || node instanceof QuoteBoxNode.QuoteTextNode
									  || node instanceof HeadingNode
									  || node instanceof SubheadingNode
									  || node instanceof IncludeNode
									  || node instanceof LinkOutToWebsiteNode
		);

		if( unsupported )
		{
			// The rejection is only logged to standard error; the caller decides what happens to
			// the node.
			System.err.println( CPSBodyParser.class.getSimpleName() + " Unsupported " +
								"node type found in " +
								"article. Node: " + node.getName() );
		}

		return unsupported;
	}

	@Override
	public XmlNode parseNode( XmlPullParser parser )
	{
		final String nodeName = parser.getName();

		if( nodeClasses.containsKey( nodeName ) )
		{
			try
			{
				// Class.newInstance needs an accessible no-argument constructor. If it throws, the
				// catch below logs the error and control falls through to the ViewNode fallback,
				// so parseNode never returns null.
				final XmlNode node = nodeClasses.get( nodeName ).newInstance();
				node.setName( nodeName );
				// Attributes are read while the parser is still positioned on this start tag,
				// which is the only point at which they are available.
				node.setAttributes( readAttributes( parser ) );

				return node;
			}
			catch(Exception e)
			{
				System.err.println("Error parsing XML " + e.getMessage() );
			}
		}

		// Fallback for a name missing from the table or a failed instantiation, so every element
		// still yields a node that carries its tag name.
		return new ViewNode( parser.getName() );
	}


	@Override
	public XmlTextNode createTextNode( char[] ch, int start, int length )
	{
		// Each text run reported by the parser becomes a ViewTextNode built from the given range
		// of the character buffer.
		return new ViewTextNode( ch, start, length );
	}

	/**
	 * Registers a new node with the parser, so that the correct class is instantiated to hold the
	 * data.
	 */
	private void registerNode( String nodeName, Class<? extends XmlNode> clazz )
	{
		nodeClasses.put( nodeName, clazz );
	}

	/**
	 * Node for elements with no registered class; its constructor sets only the tag name.
	 */
	public static class ViewNode extends Node{ViewNode(String name){setName(name);}

		
	}
}
