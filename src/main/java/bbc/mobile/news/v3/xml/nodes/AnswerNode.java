package bbc.mobile.news.v3.xml.nodes;

/**
 * An answer: its children's text, each child after the first on its own line.
 */
public class AnswerNode extends BaseTextNode {
}
