/*
 * Dagger factory for PageTrackingGateway, another ArticlePageFragment_Factory dependency. Each
 * get() takes a Context from the stored provider and runs it through the static
 * providesPageTrackingGateway, which defers to the AdvertModule singleton.
 */
package uk.co.quarator.chrysalis.ads.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ads.PageTrackingGateway;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvertModule_ProvidesPageTrackingGatewayFactory implements Factory<PageTrackingGateway> {
  private final Provider<Context> contextProvider;

  public AdvertModule_ProvidesPageTrackingGatewayFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PageTrackingGateway get() {
    // Nothing is cached here; whether callers share one gateway depends on the module method or on
    // whatever wraps this factory.
    return providesPageTrackingGateway(contextProvider.get());
  }

  public static AdvertModule_ProvidesPageTrackingGatewayFactory create(
      Provider<Context> contextProvider) {
    return new AdvertModule_ProvidesPageTrackingGatewayFactory(contextProvider);
  }

  public static PageTrackingGateway providesPageTrackingGateway(Context context) {
    // A null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(AdvertModule.INSTANCE.providesPageTrackingGateway(context));
  }
}
