/*
 * Fills four dependency fields on an ArticleActivity that something else has already created. The
 * constructor and create only keep one provider per field. Nothing is resolved until injectMembers
 * runs. Each static inject method writes a single field, and injectMembers calls all four with
 * freshly resolved values.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@QualifierMetadata
@DaggerGenerated
public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  /**
   * These providers are resolved on every injectMembers call, so injecting two activities fetches
   * each dependency twice. Whether that gives a new or a shared object depends on each provider's
   * binding.
   */
  private final Provider<AppFragmentFactory> appFragmentFactoryProvider;

  private final Provider<ChartBeatDelegate> chartBeatDelegateProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  public ArticleActivity_MembersInjector(
      Provider<AppFragmentFactory> appFragmentFactoryProvider,
      Provider<ChartBeatDelegate> chartBeatDelegateProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.appFragmentFactoryProvider = appFragmentFactoryProvider;
    this.chartBeatDelegateProvider = chartBeatDelegateProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<AppFragmentFactory> appFragmentFactoryProvider,
      Provider<ChartBeatDelegate> chartBeatDelegateProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppInfo> appInfoProvider) {
    return new ArticleActivity_MembersInjector(appFragmentFactoryProvider, chartBeatDelegateProvider, preferencesRepositoryProvider, appInfoProvider);
  }

  /**
   * The fields are set in a fixed order: fragment factory, ChartBeat delegate, preferences
   * repository, app info. Each provider is resolved right before its own assignment. If one
   * provider throws, the fields after it keep their old values, and the fields before it are
   * already overwritten. A repeated call simply overwrites all four.
   */
  @Override
  public void injectMembers(ArticleActivity instance) {
    injectFragmentFactory(instance, appFragmentFactoryProvider.get());
    injectChartBeatDelegate(instance, chartBeatDelegateProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  /**
   * The annotation records which ArticleActivity field this method targets. The field is written
   * directly, so it must be reachable from this package rather than private. Any value is stored
   * as given, null included, because no check is made.
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.fragmentFactory")
  public static void injectFragmentFactory(ArticleActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.chartBeatDelegate")
  public static void injectChartBeatDelegate(ArticleActivity instance,
      ChartBeatDelegate chartBeatDelegate) {
    instance.chartBeatDelegate = chartBeatDelegate;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.preferencesRepository")
  public static void injectPreferencesRepository(ArticleActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.appInfo")
  public static void injectAppInfo(ArticleActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
