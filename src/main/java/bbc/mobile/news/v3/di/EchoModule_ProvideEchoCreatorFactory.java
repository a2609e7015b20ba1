/*
 * Builds an EchoCreator from an Application, a Context and a default Producer, each taken from its
 * own Provider. Every create() call makes a new factory, and every get() resolves all three
 * providers again and passes them to EchoModule.provideEchoCreator. The scope metadata is empty,
 * so nothing is cached at this level.
 */
package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.news.echo.EchoCreator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EchoModule_ProvideEchoCreatorFactory implements Factory<EchoCreator> {
  private final Provider<Application> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Producer> defaultProducerProvider;

  public EchoModule_ProvideEchoCreatorFactory(Provider<Application> applicationProvider,
      Provider<Context> contextProvider, Provider<Producer> defaultProducerProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.defaultProducerProvider = defaultProducerProvider;
  }

  @Override
  public EchoCreator get() {
    // The providers are resolved in argument order: application, then context, then producer.
    return provideEchoCreator(applicationProvider.get(), contextProvider.get(), defaultProducerProvider.get());
  }

  public static EchoModule_ProvideEchoCreatorFactory create(
      Provider<Application> applicationProvider, Provider<Context> contextProvider,
      Provider<Producer> defaultProducerProvider) {
    return new EchoModule_ProvideEchoCreatorFactory(applicationProvider, contextProvider, defaultProducerProvider);
  }

  /**
   * Only the returned creator is null-checked. The three inputs are passed through without any
   * check.
   */
  public static EchoCreator provideEchoCreator(Application application, Context context,
      Producer defaultProducer) {
    return Preconditions.checkNotNullFromProvides(EchoModule.provideEchoCreator(application, context, defaultProducer));
  }
}
