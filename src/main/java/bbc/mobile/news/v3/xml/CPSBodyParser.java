/*
 * Builds typed node objects for the elements of an article-body XML document. The constructor
 * fills a map from element name to node class. During XmlParser's pull loop, createNode turns each
 * start tag into an instance of the mapped class, and createTextNode wraps each text run. Unknown
 * names and failed instantiations fall back to a generic ViewNode, so parsing continues past them.
 * The static isUnsupportedNodeType lets callers test a node from the built tree against a fixed
 * set of types.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.xml.nodes.AnswerNode;
import bbc.mobile.news.v3.xml.nodes.AudioNode;
import bbc.mobile.news.v3.xml.nodes.BannerNode;
import bbc.mobile.news.v3.xml.nodes.BodyNode;
import bbc.mobile.news.v3.xml.nodes.BoldNode;
import bbc.mobile.news.v3.xml.nodes.BylineNode;
import bbc.mobile.news.v3.xml.nodes.CaptionNode;
import bbc.mobile.news.v3.xml.nodes.CellTypeNode;
import bbc.mobile.news.v3.xml.nodes.CommentNode;
import bbc.mobile.news.v3.xml.nodes.DetailNode;
import bbc.mobile.news.v3.xml.nodes.DocumentLinkNode;
import bbc.mobile.news.v3.xml.nodes.EventNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.InternalAppNode;
import bbc.mobile.news.v3.xml.nodes.ItalicNode;
import bbc.mobile.news.v3.xml.nodes.LinkNode;
import bbc.mobile.news.v3.xml.nodes.ListItemNode;
import bbc.mobile.news.v3.xml.nodes.ListNode;
import bbc.mobile.news.v3.xml.nodes.MpuNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.PullOutNode;
import bbc.mobile.news.v3.xml.nodes.QuestionNode;
import bbc.mobile.news.v3.xml.nodes.QuoteBoxNode;
import bbc.mobile.news.v3.xml.nodes.RowNode;
import bbc.mobile.news.v3.xml.nodes.SpanNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.nodes.TableNode;
import bbc.mobile.news.v3.xml.nodes.UrlNode;
import bbc.mobile.news.v3.xml.nodes.VideoNode;
import bbc.mobile.news.v3.xml.tree.Node;
import bbc.mobile.news.v3.xml.tree.TextNode;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class CPSBodyParser extends XmlParser {
    /**
     * Used only as the log tag when node creation fails.
     */
    private static final String TAG = XmlParser.class.getSimpleName();

    /**
     * Keys must match parser.getName() exactly, including case. Several names can share one class,
     * as footer, header and cell all do. Registering a name again replaces its class.
     */
    private final HashMap<String, Class<? extends XmlNode>> nodeMap = new HashMap<String, Class<? extends XmlNode>>();

    /**
     * The map is read by createNode, so every name must be registered here before parse is called
     * on this instance.
     */
    public CPSBodyParser() {
        registerNode("body", BodyNode.class);
        registerNode("paragraph", ParagraphNode.class);
        registerNode("caption", CaptionNode.class);
        registerNode("image", ImageNode.class);
        registerNode("documentLink", DocumentLinkNode.class);
        registerNode("comment", CommentNode.class);
        registerNode("list", ListNode.class);
        registerNode("table", TableNode.class);
        registerNode("audio", AudioNode.class);
        registerNode("video", VideoNode.class);
        registerNode("heading", StringTypeNode.HeadingNode.class);
        registerNode("subheading", StringTypeNode.SubheadingNode.class);
        registerNode("crosshead", StringTypeNode.CrossheadNode.class);
        registerNode("pullOut", PullOutNode.class);
        registerNode("answer", AnswerNode.class);
        registerNode("question", QuestionNode.class);
        registerNode("include", IncludeNode.class);
        registerNode("event", EventNode.class);
        registerNode("crosshead", StringTypeNode.CrossheadNode.class);
        registerNode("url", UrlNode.class);
        registerNode("bold", BoldNode.class);
        registerNode("link", LinkNode.class);
        registerNode("italic", ItalicNode.class);
        registerNode("span", SpanNode.class);
        registerNode("listItem", ListItemNode.class);
        registerNode("row", RowNode.class);
        registerNode("footer", CellTypeNode.class);
        registerNode("header", CellTypeNode.class);
        registerNode("cell", CellTypeNode.class);
        registerNode("byline", BylineNode.class);
        registerNode("quoteBox", QuoteBoxNode.class);
        registerNode("quote", QuoteBoxNode.QuoteNode.class);
        registerNode("quoteText", QuoteBoxNode.QuoteTextNode.class);
        registerNode("quoteSource", QuoteBoxNode.QuoteSourceNode.class);
        registerNode("detail", DetailNode.class);
    }

    @Override
    public XmlNode createNode(XmlPullParser parser) {
        XmlNode node;

        String nodeName = parser.getName();

        if (nodeMap.containsKey(nodeName)) {
            try {
                node = nodeMap.get(nodeName).newInstance();
                node.setName(nodeName);
                node.setAttributes(getAllAttributes(parser));
            } catch (Exception e) {
                BBCLog.e(TAG, "Error parsing xml", e);
                node = new ViewNode(parser.getName());
            }
        } else {
            node = new ViewNode(parser.getName());
        }

        return node;
    }

    /**
     * Called once for each TEXT event, with the parser's buffer, start offset and length.
     */
    public XmlTextNode createTextNode(char[] ch, int start, int length) {
        return new ViewTextNode(ch, start, length);
    }

    private void registerNode(String nodeName, Class<? extends XmlNode> nodeClass) {
        nodeMap.put(nodeName, nodeClass);
    }
    
    /**
     * Returns true when the node matches none of the listed types. Because the test uses
     * instanceof, subclasses of a listed type count as supported. A ViewTextNode passes as a
     * TextNode, so it returns false. A null node fails every test, so it returns true.
     */
    public static boolean isUnsupportedNodeType(XmlNode node) {
        return !(node instanceof BodyNode
                || node instanceof ParagraphNode
                || node instanceof TextNode
                || node instanceof StringTypeNode.CrossheadNode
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
                || node instanceof StringTypeNode
                || node instanceof StringTypeNode.HeadingNode
                || node instanceof StringTypeNode.SubheadingNode
                || node instanceof MpuNode
                || node instanceof BannerNode
                || node instanceof InternalAppNode.LinkOutToWebsiteNode);
    }

    /**
     * Fallback element node that carries only the tag name.
     */
    public static class ViewNode extends Node {

        public ViewNode(String name) {
            super();
            this.setName(name);
        }
    }

    /**
     * Text node filled from a slice of the parser's character buffer.
     */
    public static class ViewTextNode extends TextNode {
        public ViewTextNode(char[] ch, int start, int length) {
            super();
            setText(ch, start, length);
        }
    }

}
