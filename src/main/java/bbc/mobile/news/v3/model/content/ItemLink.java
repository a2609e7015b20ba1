/*
 * Content for "bbc.mobile.news.group.link" relations, adding nothing to ItemContent.
 */
package bbc.mobile.news.v3.model.content;

public class ItemLink extends ItemContent {
    private static final long serialVersionUID = 1;
}
