/*
 * Holds an included image's URL, content link, position and clickable flag, and turns the image
 * URL into an ItemImage on first request, caching that result for later calls.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class ItemInclude extends TrevorItem implements Serializable {

    private static final String IMAGE_URL_PREFIX = "files.bbci.co.uk/";
    private String mImageUrl;
    private String mContentUrl;
    private int mPosition;
    private boolean mClickable;
    private ItemImage itemImage;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public boolean isClickable() {
        return mClickable;
    }

    /**
     * The ItemImage is built once and then returned as is, so image URL or position set after the
     * first successful call do not change it; a null result is not cached and is retried.
     */
    public ItemImage toItemImage() {
        //Lazy instantiation
        if (itemImage != null) {
            return itemImage;
        }


        // indexOf gives -1 when the prefix is absent, so index falls below the prefix length and
        // null is returned; a match at offset 8 gives index 8 plus the prefix length, and the id
        // is everything after the prefix.
        int index = mImageUrl.indexOf(IMAGE_URL_PREFIX) + IMAGE_URL_PREFIX.length();
        if (index < IMAGE_URL_PREFIX.length()) {
            return null;
        }
        itemImage = new ItemImage();
        String id = mImageUrl.substring(index);
        itemImage.setId(id);
        itemImage.setFullUrl(mImageUrl);
        itemImage.setPosition(mPosition);
        return itemImage;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setClickable(boolean isClickable) {
        mClickable = isClickable;
    }

    public void setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
