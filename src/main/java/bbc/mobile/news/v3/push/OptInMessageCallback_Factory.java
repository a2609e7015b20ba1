/*
 * Dagger factory that creates a new OptInMessageCallback on each get(), resolving its three
 * managers from their Providers at that moment.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInMessageCallback_Factory implements Factory<OptInMessageCallback> {
  /**
   * The providers are held but not read until get(), so construction resolves nothing.
   */
  private Provider<PromptManager> promptManagerProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<WalkThroughManager> walkThroughManagerProvider;

  public OptInMessageCallback_Factory(Provider<PromptManager> promptManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WalkThroughManager> walkThroughManagerProvider) {
    this.promptManagerProvider = promptManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.walkThroughManagerProvider = walkThroughManagerProvider;
  }

  /**
   * Static creator that just calls the constructor with the same three providers.
   */
  public static OptInMessageCallback_Factory create(Provider<PromptManager> promptManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WalkThroughManager> walkThroughManagerProvider) {
    return new OptInMessageCallback_Factory(promptManagerProvider, analyticsManagerProvider, walkThroughManagerProvider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public OptInMessageCallback get() {
    // Arguments follow the constructor's order: promptManager, analyticsManager,
    // walkThroughManager. Each is fetched per call, so sharing rests on the providers' bindings.
    return new OptInMessageCallback(promptManagerProvider.get(), analyticsManagerProvider.get(), walkThroughManagerProvider.get());
  }

}
