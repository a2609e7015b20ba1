package bbc.mobile.news.v3.push;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInMessageCallback_Factory implements Factory<OptInMessageCallback> {
  private Provider<PromptManager> promptManagerProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<WalkThroughManager> walkThroughManagerProvider;

  @SuppressWarnings("unchecked")
  @Override
  public OptInMessageCallback get() {
    // Builds a new callback per call. Each of the three dependencies is fetched from its provider
    // at that moment, in constructor order.
    return new OptInMessageCallback(promptManagerProvider.get(), analyticsManagerProvider.get(), walkThroughManagerProvider.get());
  }

}
