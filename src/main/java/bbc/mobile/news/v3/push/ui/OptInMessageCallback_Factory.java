/*
 * Dagger factory for OptInMessageCallback, which needs a PromptManager and a WalkThroughManager.
 * create stores one provider for each; get asks both providers for their values on every call and
 * passes them, prompt manager first, to newInstance, which constructs a new callback each time.
 */
package bbc.mobile.news.v3.push.ui;

import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptInMessageCallback_Factory implements Factory<OptInMessageCallback> {
  private final Provider<PromptManager> promptManagerProvider;

  private final Provider<WalkThroughManager> walkThroughManagerProvider;

  public OptInMessageCallback_Factory(Provider<PromptManager> promptManagerProvider,
      Provider<WalkThroughManager> walkThroughManagerProvider) {
    this.promptManagerProvider = promptManagerProvider;
    this.walkThroughManagerProvider = walkThroughManagerProvider;
  }

  @Override
  public OptInMessageCallback get() {
    // Argument order must follow the constructor: prompt manager, then walkthrough manager.
    return newInstance(promptManagerProvider.get(), walkThroughManagerProvider.get());
  }

  public static OptInMessageCallback_Factory create(Provider<PromptManager> promptManagerProvider,
      Provider<WalkThroughManager> walkThroughManagerProvider) {
    return new OptInMessageCallback_Factory(promptManagerProvider, walkThroughManagerProvider);
  }

  // Static so the callback can be built from ready dependencies without a factory or providers.
  public static OptInMessageCallback newInstance(PromptManager promptManager,
      WalkThroughManager walkThroughManager) {
    return new OptInMessageCallback(promptManager, walkThroughManager);
  }
}
