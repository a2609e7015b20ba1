/*
 * Exposes a SearchActivity as a SearchPresenter.View by passing the activity from its provider to
 * SearchModule.INSTANCE. Whatever the module returns for that activity becomes the view, and a
 * null return fails with NullPointerException. Nothing is cached, so each get() asks the activity
 * provider again.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory implements Factory<SearchPresenter.View> {
  // Which SearchActivity is used is up to this provider; the factory adds no scoping of its own,
  // so the view follows the activity the provider returns.
  private final Provider<SearchActivity> searchActivityProvider;

  public SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory(
      Provider<SearchActivity> searchActivityProvider) {
    this.searchActivityProvider = searchActivityProvider;
  }

  @Override
  public SearchPresenter.View get() {
    return provideSearchView$app_ukChrysalisGooglePlayRelease(searchActivityProvider.get());
  }

  public static SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory create(
      Provider<SearchActivity> searchActivityProvider) {
    return new SearchModule_ProvideSearchView$app_ukChrysalisGooglePlayReleaseFactory(searchActivityProvider);
  }

  public static SearchPresenter.View provideSearchView$app_ukChrysalisGooglePlayRelease(
      SearchActivity searchActivity) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchView$app_ukChrysalisGooglePlayRelease(searchActivity));
  }
}
