/*
 * Builds a node tree from an XML stream with an XmlPullParser, leaving subclasses to decide which
 * node to create for each element and each text run. readTree walks the parser's events in order
 * and keeps a stack of open elements. Each new node is appended to the innermost open element.
 */
package bbc.mobile.news;

import bbc.mobile.news.xml.XmlNode;
import bbc.mobile.news.xml.XmlTextNode;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParser
{
	private XmlPullParserFactory factory;

	XmlParser()
	{
		try
		{
			factory = XmlPullParserFactory.newInstance();
		}
		catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
	}

	public XmlNode parse(Reader reader)
			throws XmlPullParserException, IOException
	{
		XmlPullParser xmlParser = factory.newPullParser();
		xmlParser.setInput(reader);

		return readTree(xmlParser);
	}

	static Map<String, String> readAttributes(XmlPullParser parser)
	{
		HashMap<String, String> map = new HashMap<String, String>();

		// Copies every attribute of the current start tag into a map keyed by attribute name; a
		// tag with no attributes gives an empty map.
		for(int i = 0; i < parser.getAttributeCount(); i++)
		{
			map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}

		return map;
	}

	private XmlNode readTree(XmlPullParser parser)
			throws XmlPullParserException, IOException
	{
		XmlNode tree = null;
		Stack<XmlNode> nodeStack = new Stack<XmlNode>();
		int eventType = parser.getEventType();

		// Each START_TAG pushes exactly one entry and each END_TAG pops one, so the stack depth
		// follows element nesting. Text nodes are appended but never pushed, because they have no
		// end tag.
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			XmlNode current = null;

			if(eventType == XmlPullParser.TEXT)
			{
				XmlNode parent = null;

				if(!nodeStack.empty())
				{
					parent = nodeStack.peek();
				}

				// getTextCharacters writes the start offset into start[0] and the length into
				// start[1], so the text node is built from that slice of the returned buffer.
				int[] start = new int[2];
				char[] text = parser.getTextCharacters(start);
				current = createTextNode(text, start[0], start[1]);

				if(current != null)
				{
					// With no open element, this node becomes the root that readTree returns.
					if(parent == null)
						tree = current;
					else
						nodeStack.peek().appendChild(current);
				}
			}
			else if(eventType == XmlPullParser.START_TAG)
			{
				XmlNode parent = null;

				if(!nodeStack.empty())
				{
					parent = nodeStack.peek();
				}

				current = parseNode(parser);

				if(current != null)
				{
					if(parent == null)
						tree = current;
					else
						nodeStack.peek().appendChild(current);

					nodeStack.push(current);
				}
				else
				{
					// Keep the current parent open so this tag's END_TAG pops the placeholder.
					nodeStack.push(parent);
				}
			}
			else if(eventType == XmlPullParser.END_TAG)
			{
				if(!nodeStack.empty())
				{
					nodeStack.pop();
				}
			}

			eventType = parser.next();
		}

		return tree;
	}

	public abstract XmlNode parseNode(XmlPullParser parser);

	public abstract XmlTextNode createTextNode(char[] ch, int start, int length);
}
