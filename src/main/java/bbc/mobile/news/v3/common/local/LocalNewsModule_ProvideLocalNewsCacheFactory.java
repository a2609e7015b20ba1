/*
 * Supplies the local news cache binding by holding a provider for each dependency and passing
 * their values to LocalNewsModule.createLocalNewsCache. get() resolves both providers and calls
 * the static provideLocalNewsCache, which rejects a null result. create() builds the factory from
 * the same two providers.
 */
package bbc.mobile.news.v3.common.local;

import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNewsModule_ProvideLocalNewsCacheFactory implements Factory<Repository.Cache<Location, List<LocalNewsModel>>> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  public LocalNewsModule_ProvideLocalNewsCacheFactory(Provider<Context> contextProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public Repository.Cache<Location, List<LocalNewsModel>> get() {
    // Each get() pulls values from both providers and builds a new cache. The factory keeps no
    // instance, so any single-instance behaviour has to come from whatever wraps this factory.
    return provideLocalNewsCache(contextProvider.get(), appConfigurationProvider.get());
  }

  public static LocalNewsModule_ProvideLocalNewsCacheFactory create(
      Provider<Context> contextProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    return new LocalNewsModule_ProvideLocalNewsCacheFactory(contextProvider, appConfigurationProvider);
  }

  public static Repository.Cache<Location, List<LocalNewsModel>> provideLocalNewsCache(Context context,
      AppConfigurationProvider appConfigurationProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null cache therefore fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(LocalNewsModule.createLocalNewsCache(context, appConfigurationProvider));
  }
}
