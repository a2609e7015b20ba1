/*
 * Wraps the static newInstance calls of the four My News page fragments, so the adapter builds
 * every page through one object.
 */
package bbc.mobile.news.v3.fragments.mynews;

import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;

class MyNewsFragmentFactory {

    MyNewsByTimeFragment createTimeFragment() {
        return MyNewsByTimeFragment.newInstance();
    }

    MyNewsByTopicCarouselFragment createTopicCarouselFragment() {
        return MyNewsByTopicCarouselFragment.newInstance();
    }

    CompactMyNewsByTopicFragment createCompactTopicFragment() {
        return CompactMyNewsByTopicFragment.newInstance();
    }

    StandardMyNewsByTopicFragment createStandardTopicFragment() {
        return StandardMyNewsByTopicFragment.newInstance();
    }
}
