/*
 * Supplies the DeepLinkResolverUrlProvider, which CoreModule builds from the
 * PreferencesRepository. get() resolves the repository provider, passes the repository to the
 * module and null-checks the result. The binding is unscoped, so each injection gets a new
 * instance built around the repository it was given.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideDeepLinkResolverUrlProviderFactory implements Factory<DeepLinkResolverUrlProvider> {
  // Kept as a provider so the repository is obtained only when get() runs, not when the factory is
  // constructed.
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public CoreModule_ProvideDeepLinkResolverUrlProviderFactory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DeepLinkResolverUrlProvider get() {
    return provideDeepLinkResolverUrlProvider(preferencesRepositoryProvider.get());
  }

  public static CoreModule_ProvideDeepLinkResolverUrlProviderFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CoreModule_ProvideDeepLinkResolverUrlProviderFactory(preferencesRepositoryProvider);
  }

  // A null return from the module surfaces here as NullPointerException, rather than at the
  // injection site's first use.
  public static DeepLinkResolverUrlProvider provideDeepLinkResolverUrlProvider(PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDeepLinkResolverUrlProvider(preferencesRepository));
  }
}
