/*
 * Supplies an AVStatisticsProviderFactory to the dependency graph by taking an Echo from its
 * provider and handing it to CoreModule's provide method. get() resolves the Echo again on every
 * call, then the static provide method runs the module and rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;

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
public final class CoreModule_ProvideAVStatisticsProviderFactoryFactory implements Factory<AVStatisticsProviderFactory> {
  // Kept as a provider rather than a resolved Echo, so nothing is resolved until get() runs.
  private final Provider<Echo> echoProvider;

  public CoreModule_ProvideAVStatisticsProviderFactoryFactory(Provider<Echo> echoProvider) {
    this.echoProvider = echoProvider;
  }

  @Override
  public AVStatisticsProviderFactory get() {
    return provideAVStatisticsProviderFactory(echoProvider.get());
  }

  public static CoreModule_ProvideAVStatisticsProviderFactoryFactory create(Provider<Echo> echoProvider) {
    return new CoreModule_ProvideAVStatisticsProviderFactoryFactory(echoProvider);
  }

  // Can be called directly without a factory instance, and throws NullPointerException if the
  // module returns null.
  public static AVStatisticsProviderFactory provideAVStatisticsProviderFactory(Echo echo) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAVStatisticsProviderFactory(echo));
  }
}
