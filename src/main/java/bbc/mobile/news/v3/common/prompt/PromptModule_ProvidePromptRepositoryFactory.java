/*
 * Dagger factory that builds a PromptRepository from four injected dependencies: the Android
 * context, the follow manager, the push service and the feature set provider. get pulls one
 * instance from each provider in that order. It hands them to PromptModule.createPromptRepository
 * through the static providePromptRepository, which rejects a null result.
 */
package bbc.mobile.news.v3.common.prompt;

import android.content.Context;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.push.PushService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PromptModule_ProvidePromptRepositoryFactory implements Factory<PromptRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<PushService> pushServiceProvider;

  /**
   * Holds a Provider of FeatureSetProvider, not the provider object itself. It is named after the
   * module parameter that it feeds.
   */
  private final Provider<FeatureSetProvider> policyFeatureSetProvider;

  public PromptModule_ProvidePromptRepositoryFactory(Provider<Context> contextProvider,
      Provider<FollowManager> followManagerProvider, Provider<PushService> pushServiceProvider,
      Provider<FeatureSetProvider> policyFeatureSetProvider) {
    this.contextProvider = contextProvider;
    this.followManagerProvider = followManagerProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.policyFeatureSetProvider = policyFeatureSetProvider;
  }

  @Override
  public PromptRepository get() {
    // Each call resolves all four providers afresh and builds a new repository. This class keeps
    // nothing between calls.
    return providePromptRepository(contextProvider.get(), followManagerProvider.get(), pushServiceProvider.get(), policyFeatureSetProvider.get());
  }

  public static PromptModule_ProvidePromptRepositoryFactory create(
      Provider<Context> contextProvider, Provider<FollowManager> followManagerProvider,
      Provider<PushService> pushServiceProvider,
      Provider<FeatureSetProvider> policyFeatureSetProvider) {
    return new PromptModule_ProvidePromptRepositoryFactory(contextProvider, followManagerProvider, pushServiceProvider, policyFeatureSetProvider);
  }

  public static PromptRepository providePromptRepository(Context context,
      FollowManager followManager, PushService pushService,
      FeatureSetProvider policyFeatureSetProvider) {
    // Throws a NullPointerException instead of returning null if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PromptModule.createPromptRepository(context, followManager, pushService, policyFeatureSetProvider));
  }
}
