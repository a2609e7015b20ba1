/*
 * Text node whose content is copied from a character range at construction.
 */
package bbc.mobile.news.xml;

public class ViewTextNode extends TextNode
{
    public ViewTextNode(char[] ch, int start, int length)
    {
        setContent(ch, start, length);
    }
}
