package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemImage extends TrevorItem implements Serializable {

    private static final long serialVersionUID = 1L;
    protected int mWidth;
    protected int mHeight;
    protected String mPositionHint; // TODO Could be enum
    protected String mAltText;
    protected String mCaption;
    protected String mCopyrightHolder;
    protected String mShareUrl;
    /**
     * Plain index set by ItemInclude.toItemImage, kept apart from the string position hint.
     */
    private int position;

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getPositionHint() {
        return mPositionHint;
    }

    public String getAltText() {
        return mAltText;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getCopyrightHolder() {
        return mCopyrightHolder;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setPosition(int positition) {
        this.position = positition;
    }

    public int getPosition() {
        return position;
    }

}
