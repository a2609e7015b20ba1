/*
 * Comment content item holding a heading, subheading, time and type code as strings; each getter
 * returns the stored value, or null when it is unset.
 */
package bbc.mobile.news.v3.model.content;

public class ItemComment extends ItemContent {
    private static final long serialVersionUID = 1L;

    private String mHeading;
    private String mSubHeading;
    private String mTime;
    private String mTypeCode;

    public String getHeading() {
        return mHeading;
    }

    public String getSubHeading() {
        return mSubHeading;
    }

    public String getTime() {
        return mTime;
    }

    public String getTypeCode() {
        return mTypeCode;
    }
}
