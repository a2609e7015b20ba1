/*
 * Dagger subcomponent that injects dependencies into the two newstream banner views.
 */
package bbc.mobile.news.v3.widget;

import dagger.Subcomponent;

@Subcomponent
public interface NewstreamBannerInjector {

    void inject(DefaultNewstreamBanner view);
    void inject(StoriesBanner view);
}
