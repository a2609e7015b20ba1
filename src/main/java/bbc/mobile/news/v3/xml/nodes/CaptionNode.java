package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;

/**
 * The caption of a video or audio clip.
 */
public class CaptionNode extends BaseTextNode {

    /**
     * @return the caption's text
     */
    public CharSequence getCaption(final Context context) {
        return getText(context);
    }
}
