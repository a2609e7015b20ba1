/*
 * Builds ArticleLoaderViewModel from six dependencies, including a CurrentTime source and a
 * RatingPromptService. The constructor or create captures the providers, and nothing is resolved
 * until get. get forwards one value from each provider, in declared order, to newInstance, which
 * calls the view model constructor. Each get call therefore yields a new view model wired with
 * whatever the providers currently return.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleLoaderViewModel_Factory implements Factory<ArticleLoaderViewModel> {
  private final Provider<ArticlePagerService> articlePagerServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RatingPromptService> ratingPromptServiceProvider;

  // Kept as a provider like the others, so the CurrentTime object is obtained at get time, not
  // when the factory is built. No time value is read by this class.
  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  // Parameter order matches the view model constructor. The providers are stored as given, with no
  // null check.
  public ArticleLoaderViewModel_Factory(
      Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ArticleLoaderViewModel get() {
    // Each provider is called exactly once per get, left to right. An exception from one stops
    // construction after the earlier providers have already been called.
    return newInstance(articlePagerServiceProvider.get(), preferencesRepositoryProvider.get(), ratingPromptServiceProvider.get(), currentTimeProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get());
  }

  // Static wrapper over the constructor with identical parameters.
  public static ArticleLoaderViewModel_Factory create(
      Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ArticleLoaderViewModel_Factory(articlePagerServiceProvider, preferencesRepositoryProvider, ratingPromptServiceProvider, currentTimeProvider, monitoringServiceProvider, dispatcherProvider);
  }

  // All six parameter types are different, so a misordered call fails at compile time.
  public static ArticleLoaderViewModel newInstance(ArticlePagerService articlePagerService,
      PreferencesRepository preferencesRepository, RatingPromptService ratingPromptService,
      CurrentTime currentTime, MonitoringService monitoringService,
      DispatcherProvider dispatcherProvider) {
    return new ArticleLoaderViewModel(articlePagerService, preferencesRepository, ratingPromptService, currentTime, monitoringService, dispatcherProvider);
  }
}
