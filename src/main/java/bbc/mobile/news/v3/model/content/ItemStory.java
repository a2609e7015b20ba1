/*
 * Content for "bbc.mobile.news.item" relations whose format is not commentary.
 */
package bbc.mobile.news.v3.model.content;

public class ItemStory extends ItemContent {
    private static final long serialVersionUID = 1;
}
