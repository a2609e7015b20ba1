/*
 * Dagger factory that yields Actions. It resolves the context, feature-set and app-configuration
 * providers and hands them to DelegateManagerProvider.provideActions, which builds a new
 * ItemActions each time. A null result makes checkNotNull throw a NullPointerException with the
 * stated message.
 */
package bbc.mobile.news.v3.article;

import android.content.Context;

import bbc.mobile.news.Actions;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelegateManagerProvider_ProvideActionsFactory implements Factory<Actions> {
  private Provider<Context> context;
  private Provider<FeatureSetProvider> featureSetProvider;
  private Provider<AppConfigurationProvider> appConfigurationProvider;

  public DelegateManagerProvider_ProvideActionsFactory(Provider<Context> context,
      Provider<FeatureSetProvider> featureSetProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    this.context = context;
    this.featureSetProvider = featureSetProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public Actions get() {  
    return getActions();
  }

  public  Actions getActions() {  
    // All three providers are read on each call, so this factory caches no Actions instance.
    return Preconditions.checkNotNull(
        DelegateManagerProvider.provideActions(context.get(), featureSetProvider.get(), appConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form for callers that hold the dependencies directly. It applies the same null check
   * without touching any Provider.
   */
  public static  Actions provideActions( Context context,  FeatureSetProvider featureSetProvider,  AppConfigurationProvider appConfigurationProvider) {
        return Preconditions.checkNotNull(
        DelegateManagerProvider.provideActions(context, featureSetProvider, appConfigurationProvider), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  }
