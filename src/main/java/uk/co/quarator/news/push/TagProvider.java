package uk.co.quarator.news.push;

import java.util.List;

/**
 * Supplies the tags sent to the push provider each time push is enabled.
 */
interface TagProvider {

    List<String> tags();
}
