/*
 * Describes an included item with an image URL, content URL, share URL, an item id and a clickable
 * flag. It has only the default constructor, so every value starts empty and is filled through its
 * setter. The type tag is "type_include".
 */
package bbc.mobile.news.feedcomponents;

import java.io.Serializable;

public class ItemInclude extends FeedComponent implements Serializable {

    private String imageUrl;
    private String contentUrl;
    /**
     * Stays false until setClickable is called.
     */
    private boolean clickable;
    private String itemId;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getType() {
        return "type_include";
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
