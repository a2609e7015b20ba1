package bbc.mobile.news.v3.common.walkthrough;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * One walk-through manager shows the app's hints.
 */
@dagger.Module
public abstract class WalkThroughModule {

    @Provides
    @Singleton
    static WalkThroughManager provideWalkThroughManager() {
        return new WalkThroughManager();
    }
}
