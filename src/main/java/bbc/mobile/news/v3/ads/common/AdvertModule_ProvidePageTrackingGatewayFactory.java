/*
 * Stateless Dagger factory for PageTrackingGateway. Both entry points call
 * AdvertModule.providePageTrackingGateway and null-check the result, so each request gets a new
 * NoOpPageTrackingGateway. One factory instance is shared through a lazily loaded holder.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.analytics.PageTrackingGateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertModule_ProvidePageTrackingGatewayFactory implements Factory<PageTrackingGateway> {
  @Override
  public PageTrackingGateway get() {
    return providePageTrackingGateway();
  }

  public static AdvertModule_ProvidePageTrackingGatewayFactory create() {
    // The same factory object is returned on every call, because it has no per-component state.
    return InstanceHolder.INSTANCE;
  }

  public static PageTrackingGateway providePageTrackingGateway() {
    // A null from the module would throw here, at injection time.
    return Preconditions.checkNotNullFromProvides(AdvertModule.providePageTrackingGateway());
  }

  private static final class InstanceHolder {
    private static final AdvertModule_ProvidePageTrackingGatewayFactory INSTANCE = new AdvertModule_ProvidePageTrackingGatewayFactory();
  }
}
