/*
 * Holds an image's metadata: pixel size, caption, alt text, credit, links and a position.
 * RelationModel.Deserializer hands content of type "bbc.mobile.news.image" to Gson as this class,
 * which fills the fields by reflection. Most fields have only getters; only the full URL, href and
 * position can change after construction.
 */
package bbc.mobile.news.v3.model.content;

public class ItemImage extends TrevorItem {
    private static final long serialVersionUID = 1L;

    protected String mAltText;
    protected String mCaption;
    protected String mCopyrightHolder;
    protected String mEmbedLink;
    private String mFullUrl;
    protected int mHeight;
    protected String mHref;
    private int mPosition;
    protected String mPositionHint;
    protected String mShareUrl;
    protected int mWidth;

    public ItemImage() {
    }

    /**
     * Builds an image with only its dimensions known; the text fields stay null and the position
     * stays zero.
     */
    public ItemImage(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public String getAltText() {
        return this.mAltText;
    }

    public String getCaption() {
        return this.mCaption;
    }

    public String getCopyrightHolder() {
        return this.mCopyrightHolder;
    }

    public String getEmbedLink() {
        return this.mEmbedLink;
    }

    public String getFullUrl() {
        return this.mFullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.mFullUrl = fullUrl;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public String getHref() {
        return this.mHref;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public String getPositionHint() {
        return this.mPositionHint;
    }

    public String getShareUrl() {
        return this.mShareUrl;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public void setHref(String href) {
        this.mHref = href;
    }

    /**
     * Position is kept apart from mPositionHint; setting one never changes the other.
     */
    public void setPosition(int positition) {
        this.mPosition = positition;
    }
}
