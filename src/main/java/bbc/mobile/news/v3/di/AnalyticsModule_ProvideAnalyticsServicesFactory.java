/*
 * Dagger factory that supplies the TrackingService by passing an Echo instance and a default Echo
 * Producer to the AnalyticsModule singleton object. The binding is Singleton-scoped, so the
 * component is expected to keep the first TrackingService instead of calling get again.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.interfaces.Echo;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AnalyticsModule_ProvideAnalyticsServicesFactory implements Factory<TrackingService> {
  private final Provider<Echo> echoProvider;

  /**
   * The Producer given here is the default one handed to the module. Its value comes from whatever
   * binding the component holds for Producer.
   */
  private final Provider<Producer> defaultEchoProducerProvider;

  public AnalyticsModule_ProvideAnalyticsServicesFactory(Provider<Echo> echoProvider,
      Provider<Producer> defaultEchoProducerProvider) {
    this.echoProvider = echoProvider;
    this.defaultEchoProducerProvider = defaultEchoProducerProvider;
  }

  @Override
  public TrackingService get() {
    // Both providers are read on every call. With the singleton scope in place, this normally
    // happens only once.
    return provideAnalyticsServices(echoProvider.get(), defaultEchoProducerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsServicesFactory create(
      Provider<Echo> echoProvider, Provider<Producer> defaultEchoProducerProvider) {
    return new AnalyticsModule_ProvideAnalyticsServicesFactory(echoProvider, defaultEchoProducerProvider);
  }

  public static TrackingService provideAnalyticsServices(Echo echo, Producer defaultEchoProducer) {
    // checkNotNullFromProvides throws NullPointerException if AnalyticsModule returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsServices(echo, defaultEchoProducer));
  }
}
