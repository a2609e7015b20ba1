/*
 * Creates NativeArticleViewModel from five injected collaborators. The factory holds one provider
 * per collaborator and defers resolving them until get. It then funnels the resolved values
 * through newInstance into the view model constructor, so newInstance is the single place where
 * construction happens.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeArticleViewModel_Factory implements Factory<NativeArticleViewModel> {
  private final Provider<ArticlePagerService> articlePagerServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  private final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  // Only stores the providers; none are called and no null check is made. A missing provider
  // therefore shows up as a NullPointerException in get rather than here.
  public NativeArticleViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
  }

  @Override
  public NativeArticleViewModel get() {
    // Queries the providers in declaration order, left to right as Java evaluates arguments, and
    // builds a fresh view model on each call. If any provider throws, no view model is returned.
    return newInstance(articlePagerServiceProvider.get(), trackingServiceProvider.get(), optimizelyServiceProvider.get(), refreshUseCaseProvider.get(), searchTrackingPresenterProvider.get());
  }

  // Static counterpart of the constructor, taking the providers in the same order.
  public static NativeArticleViewModel_Factory create(
      Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider) {
    return new NativeArticleViewModel_Factory(articlePagerServiceProvider, trackingServiceProvider, optimizelyServiceProvider, refreshUseCaseProvider, searchTrackingPresenterProvider);
  }

  // Usable without providers when the five dependencies are already at hand. Because the parameter
  // types are all distinct, a reordered call will not compile.
  public static NativeArticleViewModel newInstance(ArticlePagerService articlePagerService,
      TrackingService trackingService, OptimizelyService optimizelyService,
      RefreshUseCase refreshUseCase, SearchTrackingPresenter searchTrackingPresenter) {
    return new NativeArticleViewModel(articlePagerService, trackingService, optimizelyService, refreshUseCase, searchTrackingPresenter);
  }
}
