package bbc.mobile.news.push;

import java.util.List;

/**
 * Supplies the tag list that `BasePushService` registers with the provider.
 */
interface TagProvider {

    List<String> getTags();
}
