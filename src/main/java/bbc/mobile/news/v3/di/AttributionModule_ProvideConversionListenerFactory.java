/*
 * Supplies the conversion listener adapter with no inputs, using one shared factory instance from
 * the holder. The Singleton scope in its metadata lets the component keep one adapter for the
 * attribution factories that depend on it.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.attribution.ConversionListenerAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AttributionModule_ProvideConversionListenerFactory implements Factory<ConversionListenerAdapter> {
  @Override
  public ConversionListenerAdapter get() {
    return provideConversionListener();
  }

  public static AttributionModule_ProvideConversionListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConversionListenerAdapter provideConversionListener() {
    return Preconditions.checkNotNullFromProvides(AttributionModule.provideConversionListener());
  }

  /**
   * Lazy holder: the instance is created the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final AttributionModule_ProvideConversionListenerFactory INSTANCE = new AttributionModule_ProvideConversionListenerFactory();
  }
}
