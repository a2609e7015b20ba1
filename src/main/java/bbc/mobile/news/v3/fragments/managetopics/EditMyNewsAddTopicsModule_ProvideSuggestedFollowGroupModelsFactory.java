/*
 * Supplies SuggestedFollowGroupModels by taking a Context, a DefaultContentProvider and a
 * MetricsManager from their providers and passing them to
 * EditMyNewsAddTopicsModule.createSuggestedFollowGroupModels. Nothing is cached, so every get
 * builds a new object.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.fragments.managetopics.sources.SuggestedFollowGroupModels;
import bbc.mobile.news.v3.managers.MetricsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory implements Factory<SuggestedFollowGroupModels> {
  /**
   * Stored providers are read only in get, so dependencies are resolved at each request, not when
   * the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<MetricsManager> metricsProvider;

  public EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory(
      Provider<Context> contextProvider,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<MetricsManager> metricsProvider) {
    this.contextProvider = contextProvider;
    this.defaultContentProvider = defaultContentProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public SuggestedFollowGroupModels get() {
    // The three provider calls run left to right, in argument order, before the module method
    // runs.
    return provideSuggestedFollowGroupModels(contextProvider.get(), defaultContentProvider.get(), metricsProvider.get());
  }

  public static EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory create(
      Provider<Context> contextProvider,
      Provider<DefaultContentProvider> defaultContentProvider,
      Provider<MetricsManager> metricsProvider) {
    // Same as calling the constructor directly.
    return new EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory(contextProvider, defaultContentProvider, metricsProvider);
  }

  public static SuggestedFollowGroupModels provideSuggestedFollowGroupModels(Context context,
      DefaultContentProvider defaultContentProvider, MetricsManager metricsManager) {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands back
    // null.
    return Preconditions.checkNotNullFromProvides(EditMyNewsAddTopicsModule.createSuggestedFollowGroupModels(context, defaultContentProvider, metricsManager));
  }
}
