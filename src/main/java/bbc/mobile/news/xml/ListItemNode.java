/*
 * List item whose spans are gathered from its rich-text children, each placed at a running
 * character offset.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class ListItemNode extends RichTextNode
{

    //<listItem>

    @Override
    public List<Span> getSpans(int listCharOffset) {
        ArrayList<Span> spans = new ArrayList<>();
        // An item whose text is empty yields no spans at all.
        if(getText().length() != 0){
            for(XmlNode xmlNode : getChildren()){
                if(xmlNode instanceof BaseTextNode){
                    // Every BaseTextNode child advances the offset by its text length, but only
                    // RichTextNode children add spans; e.g. at 4, plain "ab" then bold "cd" gives
                    // bold 6 to 8.
                    if(xmlNode instanceof RichTextNode){
                        RichTextNode richTextNode = (RichTextNode) xmlNode;
                        List<Span> itemSpans = richTextNode.getSpans(listCharOffset);
                        spans.addAll(itemSpans);
                    }
                    listCharOffset += ((BaseTextNode) xmlNode).getText().length();
                } else if(xmlNode instanceof ViewTextNode){
                    ViewTextNode viewTextNode = (ViewTextNode) xmlNode;
                    listCharOffset += viewTextNode.getContent().length();
                }
            }
        }
        return spans;
    }
}
