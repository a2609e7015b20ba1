/*
 * Assigns the three injected fields of EditMyNewsTabFragment: the search-results use case, the
 * FollowManager and the TrackingService. injectMembers reads each provider once per call, in that
 * order, and passes each value to a static setter. These fields must be set before the fragment
 * uses them, from onAttach onward, where trackingService goes to the stats delegate.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.managers.FollowManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.GetSearchResults;

@DaggerGenerated
@QualifierMetadata
public final class EditMyNewsTabFragment_MembersInjector implements MembersInjector<EditMyNewsTabFragment> {
  /**
   * Values are fetched at each injectMembers call, not when the injector is built.
   */
  private final Provider<GetSearchResults> getSearchResultsProvider;

  private final Provider<FollowManager> mFollowManagerProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * The three providers have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring the wrong field.
   */
  public EditMyNewsTabFragment_MembersInjector(Provider<GetSearchResults> getSearchResultsProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.getSearchResultsProvider = getSearchResultsProvider;
    this.mFollowManagerProvider = mFollowManagerProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public void injectMembers(EditMyNewsTabFragment instance) {
    injectGetSearchResults(instance, getSearchResultsProvider.get());
    injectMFollowManager(instance, mFollowManagerProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  /**
   * Same as calling the constructor directly.
   */
  public static MembersInjector<EditMyNewsTabFragment> create(
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new EditMyNewsTabFragment_MembersInjector(getSearchResultsProvider, mFollowManagerProvider, trackingServiceProvider);
  }

  /**
   * Each static setter can be called alone to set one field with a ready value, without touching
   * the other two.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment.getSearchResults")
  public static void injectGetSearchResults(EditMyNewsTabFragment instance,
      GetSearchResults getSearchResults) {
    instance.getSearchResults = getSearchResults;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment.mFollowManager")
  public static void injectMFollowManager(EditMyNewsTabFragment instance,
      FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment.trackingService")
  public static void injectTrackingService(EditMyNewsTabFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
