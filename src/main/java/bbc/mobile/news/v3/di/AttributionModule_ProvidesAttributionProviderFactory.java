/*
 * Creates the attribution provider from an Android Context and the conversion listener adapter.
 * Each get() resolves both dependencies and calls the attribution module. The Singleton metadata
 * lets the component reuse the result, and the update referral receiver factory takes this
 * provider as its first input.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.attribution.ConversionListenerAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.attribution.AttributionProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvidesAttributionProviderFactory implements Factory<AttributionProvider> {
  private final Provider<Context> contextProvider;

  /**
   * The same adapter binding is injected into the update referral receiver factory, so both can
   * share one listener instance when the component scopes it.
   */
  private final Provider<ConversionListenerAdapter> conversionListenerProvider;

  public AttributionModule_ProvidesAttributionProviderFactory(
      Provider<Context> contextProvider,
      Provider<ConversionListenerAdapter> conversionListenerProvider) {
    this.contextProvider = contextProvider;
    this.conversionListenerProvider = conversionListenerProvider;
  }

  @Override
  public AttributionProvider get() {
    return providesAttributionProvider(contextProvider.get(), conversionListenerProvider.get());
  }

  public static AttributionModule_ProvidesAttributionProviderFactory create(
      Provider<Context> contextProvider,
      Provider<ConversionListenerAdapter> conversionListenerProvider) {
    return new AttributionModule_ProvidesAttributionProviderFactory(contextProvider, conversionListenerProvider);
  }

  /**
   * A null from the module throws NullPointerException rather than being injected.
   */
  public static AttributionProvider providesAttributionProvider(Context context,
      ConversionListenerAdapter conversionListener) {
    return Preconditions.checkNotNullFromProvides(AttributionModule.providesAttributionProvider(context, conversionListener));
  }
}
