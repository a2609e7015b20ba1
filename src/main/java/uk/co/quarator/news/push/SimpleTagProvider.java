/*
 * Gives the tags to enable push with, building a fresh list on each call so that a change to test
 * mode shows at the next enable.
 */
package uk.co.quarator.news.push;

import java.util.ArrayList;
import java.util.List;

class SimpleTagProvider implements TagProvider {

    private final PushService.TestConfigurator testConfigurator;

    SimpleTagProvider(final PushService.TestConfigurator testConfigurator) {
        this.testConfigurator = testConfigurator;
    }

    @Override
    public List<String> tags() {
        final List<String> tags = new ArrayList<>();
        // In test mode the list is ["sandbox-test", "breaking-news"]; otherwise it is just
        // ["breaking-news"].
        if (testConfigurator.isTestMode()) {
            tags.add("sandbox-test");
        }
        tags.add("breaking-news");
        return tags;
    }
}
