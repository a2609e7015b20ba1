/*
 * Wraps an Echo instance into the TrackingService binding: get reads Echo from its provider and
 * hands it to the CoreModule singleton through the static provideTrackingService. When reached
 * through the component, which keeps the first result, only that first get passes an Echo to the
 * module.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.echo.interfaces.Echo;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  // Echo is requested lazily inside get, so it is not built while the graph is wired.
  private final Provider<Echo> echoProvider;

  public CoreModule_ProvideTrackingServiceFactory(Provider<Echo> echoProvider) {
    this.echoProvider = echoProvider;
  }

  @Override
  public TrackingService get() {
    return provideTrackingService(echoProvider.get());
  }

  public static CoreModule_ProvideTrackingServiceFactory create(Provider<Echo> echoProvider) {
    return new CoreModule_ProvideTrackingServiceFactory(echoProvider);
  }

  public static TrackingService provideTrackingService(Echo echo) {
    // A null from the module becomes a NullPointerException here, so the component never stores a
    // null tracking service.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideTrackingService(echo));
  }
}
