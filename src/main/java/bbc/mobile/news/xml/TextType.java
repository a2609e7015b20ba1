/*
 * Interface for nodes that can render their content as one CharSequence.
 */
package bbc.mobile.news.xml;

public interface TextType extends XmlNode
{
    CharSequence getText();
}
