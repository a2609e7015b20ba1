/*
 * Supplies ArticlePagerViewModel instances to Dagger, each built from an ArticlePagerService and a
 * TrackingService taken from the two providers held since construction. get() resolves both
 * providers on every call, service first and tracking second, and passes the results to
 * newInstance, the only place the constructor is called. create() only wraps the providers.
 */
package uk.co.quarator.chrysalis.article.ui.pager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticlePagerViewModel_Factory implements Factory<ArticlePagerViewModel> {
  private final Provider<ArticlePagerService> articlePagerServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public ArticlePagerViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ArticlePagerViewModel get() {
    // Both providers are read here rather than in the constructor, so neither dependency is
    // resolved until a view model is requested.
    return newInstance(articlePagerServiceProvider.get(), trackingServiceProvider.get());
  }

  public static ArticlePagerViewModel_Factory create(
      Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new ArticlePagerViewModel_Factory(articlePagerServiceProvider, trackingServiceProvider);
  }

  public static ArticlePagerViewModel newInstance(ArticlePagerService articlePagerService,
      TrackingService trackingService) {
    return new ArticlePagerViewModel(articlePagerService, trackingService);
  }
}
