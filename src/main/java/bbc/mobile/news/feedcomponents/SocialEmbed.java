package bbc.mobile.news.feedcomponents;

import java.io.Serializable;

/**
 * Serializable holder for one embedded social post. It mirrors Image's fields plus embedLink, and
 * returns "type_embed" so the two kinds can be told apart.
 */
public class SocialEmbed extends FeedComponent implements Serializable {

    public String embedId;
    public String embedUrl;
    public String embedCopyrightHolder;
    public int embedWidth;
    public int embedHeight;
    public String embedCaption;
    public String embedAltText;
    public int embedPosition;
    public String embedLink;

    public SocialEmbed(String embedId,
                 String embedUrl,
                 String embedCopyrightHolder,
                 int embedWidth,
                 int embedHeight,
                 String embedCaption,
                 String embedAltText,
                 int embedPosition,
                 String embedLink) {

        // Arguments are stored as given, without checks.
        this.embedId = embedId;
        this.embedUrl = embedUrl;
        this.embedCopyrightHolder = embedCopyrightHolder;
        this.embedWidth = embedWidth;
        this.embedHeight = embedHeight;
        this.embedCaption = embedCaption;
        this.embedAltText = embedAltText;
        this.embedPosition = embedPosition;
        this.embedLink = embedLink;
    }

    @Override
    public String getType() {
        return "type_embed";
    }
}
