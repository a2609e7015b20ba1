package bbc.mobile.news.feedcomponents;

import java.io.Serializable;

/**
 * Plain serializable holder for one image in a feed. Fields are public and mutable, and getType
 * always returns "type_image".
 */
public class Image extends FeedComponent implements Serializable {

    public String imageId;
    public String imageUrl;
    public String imageCopyrightHolder;
    public int imageWidth;
    public int imageHeight;
    public String imageCaption;
    public String imageAltText;
    public int imagePosition;

    public Image(String imageId,
                 String imageUrl,
                 String imageCopyrightHolder,
                 int imageWidth,
                 int imageHeight,
                 String imageCaption,
                 String imageAltText,
                 int imagePosition) {
        // Every argument is stored as given with no checks, so nulls and negative sizes pass
        // through.
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imageCopyrightHolder = imageCopyrightHolder;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageCaption = imageCaption;
        this.imageAltText = imageAltText;
        this.imagePosition = imagePosition;
    }

    @Override
    public String getType() {
        return "type_image";
    }
}
