/*
 * Application-level injector that extends AndroidInjector so it can inject
 * DaggerMultiDexApplication. Its provision methods let code outside the graph pull shared objects,
 * such as configuration providers, Gson, managers, the endpoint provider and item fetchers. Its
 * inject methods fill the @Inject members of objects created elsewhere, such as fragments, views,
 * presenters and item modules. Whether a provision method returns a shared or a new instance is
 * decided by the scope of the matching binding.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.index.IndexLauncher;
import bbc.mobile.news.v3.ui.newstream.items.story.states.video.NewstreamSMPVideoView;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;

import javax.inject.Named;

import uk.co.quarator.news.GetSearchResults;

public interface ApplicationInjector extends AndroidInjector<DaggerMultiDexApplication> {
  FollowManager followManager();
  GetSearchResults getSearchResults();

  AnalyticsConfigurationProvider analyticsConfigurationProvider();

  AppConfigurationProvider appConfigurationProvider();

  FeatureConfigurationProvider featureConfigurationProvider();

  AdvertStatusProvider getAdvertStatusProvider();

  AdvertConfigurationProvider getAdvertConfigurationProvider();

  Gson gson();

  MetricsManager metricsManager();

  /**
   * Two provision methods return the same ItemFetcher<ItemContent> type, and only their Named
   * qualifiers tell them apart. Each name must match its binding exactly, or the component cannot
   * be built.
   */
  @Named("item-fetcher-with-cache")
  ItemFetcher<ItemContent> itemFetcherWithCache();

  @Named("item-resolver")
  ItemFetcher<ItemContent> itemResolver();

  FollowedItemManager followedItemManager();

  EndpointProvider endpointProvider();

  ImageIdTransformer imageIdTransformer();

  /**
   * Each inject method fills only the members visible on its declared parameter type. A subclass
   * passed in gets only the injection of the declared class.
   */
  void inject(BBCNewsApp app);

  void inject(GenericItemPager pager);

  void inject(CollectionFragment fragment);

  void inject(TopLevelLogoGestureListener listener);

  void inject(SyncManager manager);

  void inject(DeepLinkingPresenter presenter);

  void inject(IndexLauncher launcher);

  void inject(NewstreamSMPVideoView view);

  void inject(SurveyHelper helper);

  void inject(BBCNewsImageView imageView);

  void inject(SMPMediaPlayerContainer container);

  void inject(ItemFragment fragment);

  void inject(MostPopularReadFragment fragment);

  void inject(ItemBodyModule module);

  void inject(ItemCommentaryModule module);
}
