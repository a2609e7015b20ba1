/*
 * Builds an in-memory node tree from XML text with an XmlPullParser. Subclasses decide which
 * object each start tag and each text run becomes. This base class links those objects into parent
 * and child order and returns the root. A stack holds the open elements: each start tag pushes,
 * each end tag pops, and new nodes are added as children of the top entry.
 */
package bbc.mobile.news.v3.xml;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParser {
	/**
	 * Created once per instance, and each parse call asks it for a new pull parser, so parser
	 * state is never shared between calls.
	 */
	private XmlPullParserFactory mXmlPullParserFactory;

	public XmlParser() {
		try {
			mXmlPullParserFactory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parse the input stream.
	 * 
	 * @param is
	 *            InputSource.
	 * @throws XmlPullParserException
	 * @throws IOException
	 * @throws XmlHandlerException
	 */
	public XmlNode parse(InputSource is)
			throws XmlPullParserException, IOException, XmlHandlerException {
		XmlPullParser parser = mXmlPullParserFactory.newPullParser();
		// Only the source's character stream is read. A byte stream or system id set on it is not
		// used.
		parser.setInput(is.getCharacterStream());
		return parse(parser);
	}

	public XmlNode parse(Reader reader)
			throws XmlPullParserException, IOException, XmlHandlerException {
		XmlPullParser parser = mXmlPullParserFactory.newPullParser();
		parser.setInput(reader);
		return parse(parser);
	}

	/**
	 * Copies the attributes of the tag the parser is currently on. On any other event,
	 * getAttributeCount returns -1, so the loop does not run and the map stays empty.
	 */
	public static Map<String, String> getAllAttributes(XmlPullParser parser) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < parser.getAttributeCount(); ++i) {
			map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		return map;
	}

	/**
	 * Each START_TAG pushes exactly one entry, either a node or the parent as a placeholder, so
	 * every END_TAG pop stays balanced. Trace for "<body><p>Hi</p></body>": body becomes root and
	 * is pushed, then p is added to body and pushed, then "Hi" is added to p. Two pops follow, and
	 * body is returned.
	 */
	private XmlNode parse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		Stack<XmlNode> nodes = new Stack<XmlNode>();
		XmlNode root = null;

		XmlNode parent, node;
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				// Empty only for the outermost tag, which then becomes the root.
				parent = nodes.empty() ? null : nodes.peek();
				node = createNode(parser);

				if (node != null) {
					if (parent == null) {
						root = node;
					} else {
						nodes.peek().addChild(node);
					}

					nodes.push(node);
				} else {
					// Keep the current parent open so this tag's END_TAG pops the placeholder.
					nodes.push(parent);
				}

			} else if (eventType == XmlPullParser.TEXT) {
				parent = nodes.empty() ? null : nodes.peek();
				// getTextCharacters writes the start offset and length into this holder. They
				// index into the returned array, whose contents the parser may overwrite after
				// next().
				final int[] holderForStartAndLength = new int[2];
				node = createTextNode(parser.getTextCharacters(holderForStartAndLength),
						holderForStartAndLength[0], holderForStartAndLength[1]);

				if (node != null) {
					// A text node with no open element becomes the root.
					if (parent == null) {
						root = node;
					} else {
						nodes.peek().addChild(node);
					}
				}

			} else if (eventType == XmlPullParser.END_TAG) {
				// Guards against an unmatched end tag, which would otherwise throw
				// EmptyStackException.
				if (!nodes.empty())
					nodes.pop();
			}

			eventType = parser.next();

		}

		// Null when no start or text event produced a node.
		return root;
	}

	/**
	 * Handles creating a node from xml
	 */
	public abstract XmlNode createNode(XmlPullParser parser);

	/**
	 * Called by the parser for each text event
	 */
	public abstract XmlTextNode createTextNode(char[] ch, int start,
			int length);

	/**
	 * Handle XML exception.
	 */
	public static class XmlHandlerException extends SAXParseException {
		private static final long serialVersionUID = 163664352951037956L;

		private String mStack;

		public XmlHandlerException(String message, Locator locator) {
			super(message, locator);
		}

		public XmlHandlerException(String message, Locator locator,
				Exception e) {
			super(message, locator, e);
		}

		/**
		 * Appends the open-node stack to the message, prefixed with "Nodes", and returns this so
		 * it can be chained at the throw site.
		 */
		XmlHandlerException setStack(Stack<XmlNode> nodes) {
			mStack = "Nodes" + nodes.toString();
			return this;
		}

		@Override
		public String getMessage() {
			// Without setStack, the message is unchanged.
			if (mStack == null) {
				return super.getMessage();
			}

			return super.getMessage() + mStack;
		}
	}

	/**
	 * Wraps any throwable as a checked exception, keeping it as the cause.
	 */
	public static class XmlParseException extends java.lang.Exception {
		private static final long serialVersionUID = -2708020329532009291L;

		public XmlParseException(Throwable e) {
			super(e);
		}
	}

}
