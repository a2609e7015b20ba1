/*
 * Paragraph node whose spans come from its rich-text children, each placed at a running offset.
 * One further span over the whole text may be added, chosen by the role attribute.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.BoldItalicSpan;
import bbc.mobile.news.spans.BoldSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class ParagraphNode extends RichTextNode implements Spanning {


    //<paragraph>

    private String getRole()
    {
        return this.getAttribute("role");
    }

    @Override
    public List<Span> getSpans(int offset)
    {
        ArrayList<Span> spans = new ArrayList<Span>();

        //Let's iterate through all children to apply specific children spanning
        for(XmlNode child : getChildren()){
            if(child instanceof BaseTextNode){
                if(child instanceof RichTextNode){
                    RichTextNode richTextNode = (RichTextNode) child;
                    List<Span> itemSpans = richTextNode.getSpans(offset);
                    spans.addAll(itemSpans);
                }
                // Each text child advances the offset by its text length whether or not it added
                // spans; e.g. plain "Hi " then an italic child starts the italic at offset plus 3.
                offset += ((BaseTextNode) child).getText().length();
            } else if(child instanceof ViewTextNode){
                ViewTextNode viewTextNode = (ViewTextNode) child;
                // View text adds no spans but advances the offset by its raw content length.
                offset += viewTextNode.getContent().length();
            }
        }

        //Now apply spanning with role attribute
        String role = getRole();
        // Role spans start at 0 rather than at the incoming offset and run to the paragraph's text
        // length.
        if (role != null) {
            // "introduction" gives bold and "transmission-info" gives bold-italic; other roles add
            // nothing, and role spans follow the child spans in the list.
            if (role.equals("introduction")) {
                spans.add(new BoldSpan(0, getText().length()));
            } else if (role.equals("transmission-info")) {
                spans.add(new BoldItalicSpan(0, getText().length()));
            }
        }

        return spans;
    }
}
