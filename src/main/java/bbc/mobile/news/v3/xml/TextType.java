package bbc.mobile.news.v3.xml;

import android.content.Context;

/**
 * Nodes that render as text. The Context lets them resolve resources.
 */
public interface TextType extends XmlNode {

    /**
     * Get text of the node suitable for a text view, looking up resources if
     * necessary
     */
    CharSequence getText(Context context);

}
