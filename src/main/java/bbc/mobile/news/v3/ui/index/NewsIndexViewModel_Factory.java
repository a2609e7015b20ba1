/*
 * Builds NewsIndexViewModel instances for Dagger from three providers: follow manager, prompt
 * manager and menu delegate. The constructor and create store the providers. Each get call fetches
 * one value from each provider, in that order, and hands them to newInstance, which calls the view
 * model constructor. No instance is cached here, so every get yields a new view model.
 */
package bbc.mobile.news.v3.ui.index;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsIndexViewModel_Factory implements Factory<NewsIndexViewModel> {
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<PromptManager> promptManagerProvider;

  /**
   * Whether repeated view models share a menu delegate depends on what this provider returns. If
   * it builds delegates with NewsIndexMenuDelegate_Factory, each view model gets a new delegate.
   */
  private final Provider<NewsIndexMenuDelegate> menuDelegateProvider;

  public NewsIndexViewModel_Factory(Provider<FollowManager> followManagerProvider,
      Provider<PromptManager> promptManagerProvider,
      Provider<NewsIndexMenuDelegate> menuDelegateProvider) {
    this.followManagerProvider = followManagerProvider;
    this.promptManagerProvider = promptManagerProvider;
    this.menuDelegateProvider = menuDelegateProvider;
  }

  @Override
  public NewsIndexViewModel get() {
    // The arguments must follow the constructor's order: follow manager, then prompt manager, then
    // menu delegate.
    return newInstance(followManagerProvider.get(), promptManagerProvider.get(), menuDelegateProvider.get());
  }

  public static NewsIndexViewModel_Factory create(Provider<FollowManager> followManagerProvider,
      Provider<PromptManager> promptManagerProvider,
      Provider<NewsIndexMenuDelegate> menuDelegateProvider) {
    return new NewsIndexViewModel_Factory(followManagerProvider, promptManagerProvider, menuDelegateProvider);
  }

  public static NewsIndexViewModel newInstance(FollowManager followManager,
      PromptManager promptManager, NewsIndexMenuDelegate menuDelegate) {
    return new NewsIndexViewModel(followManager, promptManager, menuDelegate);
  }
}
