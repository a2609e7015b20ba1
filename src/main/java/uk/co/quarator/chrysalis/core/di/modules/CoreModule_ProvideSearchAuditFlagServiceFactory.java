/*
 * Builds the SearchAuditFlagService on top of the OptimizelyService binding. get reads the
 * Optimizely service from its provider and passes it through the static
 * provideSearchAuditFlagService to the CoreModule singleton, failing with a NullPointerException
 * if the module returns null. This factory is unscoped, so each injection gets its own flag
 * service. The Optimizely service beneath it comes from a factory scoped Singleton, which the
 * component keeps.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;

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
public final class CoreModule_ProvideSearchAuditFlagServiceFactory implements Factory<SearchAuditFlagService> {
  // Resolved inside get, so the Optimizely service is only requested once a flag service is
  // actually needed.
  private final Provider<OptimizelyService> optimizelyServiceProvider;

  public CoreModule_ProvideSearchAuditFlagServiceFactory(Provider<OptimizelyService> optimizelyServiceProvider) {
    this.optimizelyServiceProvider = optimizelyServiceProvider;
  }

  @Override
  public SearchAuditFlagService get() {
    return provideSearchAuditFlagService(optimizelyServiceProvider.get());
  }

  public static CoreModule_ProvideSearchAuditFlagServiceFactory create(Provider<OptimizelyService> optimizelyServiceProvider) {
    return new CoreModule_ProvideSearchAuditFlagServiceFactory(optimizelyServiceProvider);
  }

  public static SearchAuditFlagService provideSearchAuditFlagService(OptimizelyService optimizelyService) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSearchAuditFlagService(optimizelyService));
  }
}
