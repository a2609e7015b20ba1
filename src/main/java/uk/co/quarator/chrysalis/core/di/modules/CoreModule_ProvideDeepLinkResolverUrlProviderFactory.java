package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;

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
  @Override
  public DeepLinkResolverUrlProvider get() {
    return provideDeepLinkResolverUrlProvider();
  }

  public static CoreModule_ProvideDeepLinkResolverUrlProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkResolverUrlProvider provideDeepLinkResolverUrlProvider() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDeepLinkResolverUrlProvider());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideDeepLinkResolverUrlProviderFactory INSTANCE = new CoreModule_ProvideDeepLinkResolverUrlProviderFactory();
  }
}
