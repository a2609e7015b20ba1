/*
 * Link node whose visible text joins the text of its CaptionNode children, and whose single span
 * carries the href of its UrlNode child. The UrlNode's platform attribute picks an internal span
 * for "newsapps" and an external span for anything else.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.ExternalUrlSpan;
import bbc.mobile.news.spans.InternalUrlSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class LinkNode extends RichTextNode implements TextType {
    //<link>

    @Override
    public CharSequence getText() {
        StringBuilder builder = new StringBuilder();
        // Other children, such as the UrlNode, add nothing to the visible text.
        for(XmlNode child : getChildren()){
            if(child instanceof CaptionNode){
                builder.append(((CaptionNode) child).getText());
            }
        }
        return builder;
    }

    private String getPlatform(){
        String platform = null;
        // With several UrlNode children the last one wins; with none the platform is null.
        for(XmlNode child : getChildren()){
            if(child instanceof UrlNode){
                platform = ((UrlNode) child).getPlatform();
            }
        }
        return platform;
    }

    @Override
    public List<Span> getSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();
        // A null platform does not equal "newsapps", so it yields an external span.
        if("newsapps".equals(getPlatform())){
            // The span runs from offset to offset plus the caption length, e.g. 10 to 14 for
            // "Read" at offset 10.
            spans.add(new InternalUrlSpan(offset, (getText().length() + offset), getHref()));
        } else {
            spans.add(new ExternalUrlSpan(offset, (getText().length() + offset), getHref()));
        }
        return spans;
    }

    private String getHref() {
        String href = null;
        // As in getPlatform, the last UrlNode's href is used, or null if there is none.
        for(XmlNode child : getChildren()){
            if(child instanceof UrlNode){
                href = ((UrlNode) child).getHref();
            }
        }
        return href;
    }
}
