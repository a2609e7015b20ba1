/*
 * Produces the update referral receiver by passing an attribution provider, a conversion listener
 * adapter and the analytics configuration to the attribution module. The binding carries Singleton
 * metadata, but this factory holds no instance. Each get() fetches all three dependencies and
 * calls the module again, so any single-instance guarantee must come from the component that uses
 * it.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.attribution.ConversionListenerAdapter;
import bbc.mobile.news.v3.attribution.UpdateReferralReceiver;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.attribution.AttributionProvider;

/**
 * Singleton here is only metadata read by the component; nothing in this class enforces one
 * instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvideAppsFlyerReferralReceiverFactory implements Factory<UpdateReferralReceiver> {
  private final Provider<AttributionProvider> attributionProvider;

  /**
   * The same adapter type is also an input of the attribution provider's factory. With its own
   * Singleton metadata, the provider and this receiver can be given one shared listener.
   */
  private final Provider<ConversionListenerAdapter> conversionListenerProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;

  public AttributionModule_ProvideAppsFlyerReferralReceiverFactory(
      Provider<AttributionProvider> attributionProvider,
      Provider<ConversionListenerAdapter> conversionListenerProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider) {
    this.attributionProvider = attributionProvider;
    this.conversionListenerProvider = conversionListenerProvider;
    this.analyticsConfigurationProvider = analyticsConfigurationProvider;
  }

  @Override
  public UpdateReferralReceiver get() {
    return provideAppsFlyerReferralReceiver(attributionProvider.get(), conversionListenerProvider.get(), analyticsConfigurationProvider.get());
  }

  public static AttributionModule_ProvideAppsFlyerReferralReceiverFactory create(
      Provider<AttributionProvider> attributionProvider,
      Provider<ConversionListenerAdapter> conversionListenerProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider) {
    return new AttributionModule_ProvideAppsFlyerReferralReceiverFactory(attributionProvider, conversionListenerProvider, analyticsConfigurationProvider);
  }

  /**
   * Arguments go in the order attribution provider, conversion listener, then analytics
   * configuration, matching the module call. A null receiver throws NullPointerException.
   */
  public static UpdateReferralReceiver provideAppsFlyerReferralReceiver(
      AttributionProvider attributionProvider, ConversionListenerAdapter conversionListener,
      AnalyticsConfigurationProvider analyticsConfigurationProvider) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.provideAppsFlyerReferralReceiver(attributionProvider, conversionListener, analyticsConfigurationProvider));
  }
}
