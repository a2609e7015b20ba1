package bbc.mobile.news.v3.xml;

/**
 * XmlParser passes setText(char[], int, int) the pull parser's buffer, which is reused after the
 * next event, so implementations must copy the range.
 */
public interface XmlTextNode extends XmlNode {

    /**
     * Set the double unit's text.
     * 
     * @param text
     *            Text.
     */
    public void setText(String text);
    
    /**
     * Using array is more efficient (no need to allocate String)
     */
    public void setText(char text[], int start, int length);

    /**
     * Append text to a text node
     */
    public void appendText(String text);
    
    /**
     * Append text to a text node
     */
    public void appendText(char text[], int start, int length);


    /**
     * Clear text from the node so we can reuse a text node which has for some
     * reason already been set.
     */
    public void clearText();

    /**
     * Get the double unit's text.
     * 
     * @return Text or null if no text has been set.
     */
    public String getText();

}
