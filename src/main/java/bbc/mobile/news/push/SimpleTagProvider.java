package bbc.mobile.news.push;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fresh tag list on each call: the breaking-news tag always, preceded by the sandbox tag
 * when the test configurator reports test mode enabled.
 */
class SimpleTagProvider implements TagProvider {

    private final PushService.TestConfigurator testConfigurator;

    SimpleTagProvider(PushService.TestConfigurator testConfigurator) {
        this.testConfigurator = testConfigurator;
    }

    @Override
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        if (testConfigurator.isTestModeEnabled()) {
            // Add test-mode tag
            tags.add("sandbox-test");
        }

        tags.add("breaking-news");

        return tags;
    }
}
