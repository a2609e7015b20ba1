/*
 * Character-data node whose buffer holds text that each setContent call replaces.
 */
package bbc.mobile.news.xml;

public class TextNode extends Node implements XmlTextNode
{
    private StringBuilder buffer;

    /**
     * Every instance gets the name "text".
     */
    TextNode()
    {
        buffer = new StringBuilder();
        setName("text");
    }

    public void setContent(char[] ch, int start, int length)
    {
        // Clearing first means repeat calls replace the content instead of appending to it.
        buffer.setLength(0);
        buffer.append(ch, start, length);
    }


    public String getContent(){
        return buffer.toString();
    }
}
