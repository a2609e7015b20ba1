/*
 * Provides the ad player's lifecycle observer from the article use-case module. It has no inputs
 * and no recorded scope, so the one shared factory calls the module on every get().
 */
package bbc.mobile.news.v3.di;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleUseCaseModule_ProvideAdPlayerLifecycleObserverFactory implements Factory<LifecycleObserver> {
  @Override
  public LifecycleObserver get() {
    return provideAdPlayerLifecycleObserver();
  }

  public static ArticleUseCaseModule_ProvideAdPlayerLifecycleObserverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module becomes a NullPointerException here, so a missing observer shows up
   * when it is injected rather than later in the lifecycle.
   */
  public static LifecycleObserver provideAdPlayerLifecycleObserver() {
    return Preconditions.checkNotNullFromProvides(ArticleUseCaseModule.provideAdPlayerLifecycleObserver());
  }

  private static final class InstanceHolder {
    private static final ArticleUseCaseModule_ProvideAdPlayerLifecycleObserverFactory INSTANCE = new ArticleUseCaseModule_ProvideAdPlayerLifecycleObserverFactory();
  }
}
