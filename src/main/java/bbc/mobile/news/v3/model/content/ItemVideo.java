/*
 * Media for "bbc.mobile.news.video" relations, with all behaviour inherited from ItemMedia.
 */
package bbc.mobile.news.v3.model.content;

public class ItemVideo extends ItemMedia {
    private static final long serialVersionUID = 1;
}
