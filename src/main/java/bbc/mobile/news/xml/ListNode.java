/*
 * List node that renders its items as newline-ended text and marks each non-empty ListItemNode
 * with a bullet or a running number, depending on its type attribute. buildListSpans walks the
 * items in order, keeping a running length that counts one separator after each item. At each
 * item's position it adds the marker span followed by that item's own inner spans. getText picks
 * its layout from the same type attribute.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.BulletpointSpan;
import bbc.mobile.news.spans.NumberListSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class ListNode extends Node implements Spanning, TextType {

    //<list>
    //<listItem>


    @Override
    public List getSpans(int offset) {
        return buildListSpans(offset);
    }


    public ArrayList<Span> buildListSpans(int offset) {

        ArrayList<Span> spans = new ArrayList<Span>();

        int totalLenght = 0;
        // Only type "unordered" gives bullets; any other value, or none, numbers the items.
        boolean showBullets = "unordered".equals(getListType());
        // Numbers start at 1 and count only non-empty items, so skipped items leave no gaps.
        int index = 0;
        for(XmlNode child : getChildren()){
            if(child instanceof ListItemNode){
                // Empty items add no span and do not advance the running length.
                if(((ListItemNode) child).getText().length() > 0) {
                    if (showBullets) {
                        spans.add(new BulletpointSpan(totalLenght, (totalLenght + ((ListItemNode) child).getText().length())));
                    } else {
                        spans.add(new NumberListSpan(totalLenght, (totalLenght + ((ListItemNode) child).getText().length()), ++index));
                    }
                    spans.addAll(((ListItemNode) child).getSpans(totalLenght));
                    totalLenght += ((ListItemNode) child).getText().length();
                    // The extra 1 stands for the newline getText appends after each item; e.g.
                    // items "ab" and "cde" get spans 0 to 2 and 3 to 6.
                    totalLenght += 1;
                }
            }
        }

        return spans;
    }

    @Override
    public CharSequence getText(){
        final String type = getAttribute("type");
        StringBuilder builder = new StringBuilder();
        // For unordered lists only non-empty text is kept, one leading space is dropped per item,
        // and each ends in a newline; e.g. " a" and "b" give "a\nb\n".
        if (type != null && type.equals("unordered")) {
            for (XmlNode xmlNode : getChildren()) {
                int offset = builder.length();
                if (xmlNode instanceof TextType) {
                    TextType tt = (TextType) xmlNode;
                    CharSequence text = tt.getText();
                    if (text.length() != 0) {
                        builder.append(text);
                        // The trim check covers the whole builder, so until some non-blank text
                        // exists, blank items get no newline and no space removal.
                        if (builder.toString().trim().length() > 0) {
                            if (builder.charAt(offset) == ' ')
                                builder.delete(offset, offset+1);
                            builder.append("\n");
                        }
                    }
                }
            }
        } else if (type != null && type.endsWith("ordered")) {
            for (XmlNode n : getChildren()) {
                if (n instanceof TextType) {
                    TextType tt = (TextType) n;
                    builder.append(tt.getText());
                    builder.append("\n");
                }
            }
        }
        // A missing or unrecognized type gives empty text, and children that are not TextType are
        // always ignored.
        return builder;
    }


    private String getListType(){
        return getAttribute("type");
    }



}
