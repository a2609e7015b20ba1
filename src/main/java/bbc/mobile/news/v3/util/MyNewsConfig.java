package bbc.mobile.news.v3.util;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.Uris;

/**
 * Whether this build offers My News: it does when the policy's default content lists the My News
 * page.
 */
public final class MyNewsConfig {

    private MyNewsConfig() {
    }

    public static boolean hasMyNews(DefaultContentProvider defaultContentProvider) {
        return defaultContentProvider.isInDefaultContent(Uris.MY_NEWS);
    }

    /**
     * My News features (following, editing topics) are on exactly when My News is offered.
     */
    public static boolean isEnabled(DefaultContentProvider defaultContentProvider) {
        return hasMyNews(defaultContentProvider);
    }
}
