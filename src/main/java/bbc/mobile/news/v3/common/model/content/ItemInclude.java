/*
 * Embedded include holding an image URL, a content URL, a clickable flag and a position, all
 * settable. ItemContent.getArticleImages turns non-clickable includes in body placements into
 * images through toItemImage.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemInclude extends TrevorItem implements Serializable {

    private static final String IMAGE_URL_PREFIX = "files.example/";
    private static final String IMAGE_RESOURCE_PREFIX = "/cpsprodpb/";

    private String mImageUrl;
    private boolean mClickable;
    private String mContentUrl;
    private ItemImage itemImage;
    private int mPosition;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public ItemImage toItemImage() {

        // The result is built once and cached, so changing the URL or position after the first
        // call does not affect the returned image.
        if (itemImage != null) {
            return itemImage;
        }
        itemImage = new ItemImage();

        // The image id is the path after the image host, rebased onto the resource prefix

        int prefixIndex = mImageUrl == null ? -1 : mImageUrl.indexOf(IMAGE_URL_PREFIX);
        // An id is set only when the URL contains the host prefix, so text after it such as
        // news/a.jpg gives /cpsprodpb/news/a.jpg; a null URL or one without the prefix leaves the
        // id unset, yet the position is still copied.
        if (prefixIndex >= 0) {
            String imageId = IMAGE_RESOURCE_PREFIX
                    + mImageUrl.substring(prefixIndex + IMAGE_URL_PREFIX.length());

            itemImage.setId(imageId);
        }
        itemImage.setPosition(mPosition);

        return itemImage;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

}
