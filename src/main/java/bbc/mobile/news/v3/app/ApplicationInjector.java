/*
 * Declares the object-graph entry points of the app: getters that hand out shared services and
 * configuration, plus one inject overload per activity, fragment, widget, service, module, view or
 * helper whose fields must be filled. Each inject call fills the fields of the instance it is
 * given. The one factory method builds a narrower banner injector from a module passed in. The
 * interface holds no state itself; whatever implements it owns the objects it returns.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.GridWidgetService;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.StackWidgetService;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.MostPopularReadFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.BaseMyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment;
import bbc.mobile.news.v3.view.PhotoView;
import bbc.mobile.news.v3.widget.NewstreamBannerInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerModule;

/**
 * Java picks the inject overload from the static type of the argument at compile time, not from
 * the object's runtime class. So a CollectionActivity held in a BaseActivity variable goes to
 * inject(BaseActivity), not to inject(CollectionActivity).
 */
public interface ApplicationInjector
{
    BaseEndpointsConfiguration getBaseEndpointsConfiguration();
    
    /**
     * The only method here that builds something from an argument: it takes a
     * NewstreamBannerModule and returns a NewstreamBannerInjector instead of filling an existing
     * object's fields.
     */
    NewstreamBannerInjector createNewstreamBannerInjector(NewstreamBannerModule newstreamBannerModule);
    
    void inject(BaseActivity baseActivity);
    
    /**
     * CollectionActivity_MembersInjector shows what injecting this type does: it sets
     * policyChangeNotifier and variantTestingManager on the activity.
     */
    void inject(CollectionActivity collectionActivity);
    
    void inject(ItemActivity itemActivity);
    
    void inject(TopLevelActivity topLevelActivity);
    
    void inject(WidgetConfigureActivity widgetConfigureActivity);
    
    /**
     * App-widget providers and remote-views services get overloads too, since they are created by
     * the platform rather than through the graph and must have their fields filled after creation.
     */
    void inject(GridViewWidgetProvider gridViewWidgetProvider);
    
    void inject(GridWidgetService gridWidgetService);
    
    void inject(HeadlineViewWidgetProvider headlineViewWidgetProvider);
    
    void inject(StackWidgetService stackWidgetService);
    
    void inject(CollectionFragment collectionFragment);
    
    void inject(GenericItemPager genericItemPager);
    
    void inject(ItemFragment itemFragment);
    
    void inject(MostPopularReadFragment mostPopularReadFragment);
    
    void inject(NavDrawerFragment navDrawerFragment);
    
    void inject(PictureGalleryFullScreenFragment pictureGalleryFullScreenFragment);
    
    void inject(EditMyNewsActivity editMyNewsActivity);
    
    void inject(EditMyNewsAddTopicsFragment editMyNewsAddTopicsFragment);
    
    void inject(EditMyNewsMyTopicsFragment editMyNewsMyTopicsFragment);
    
    void inject(EditMyNewsTabFragment editMyNewsTabFragment);

    void inject(MyNewsFragment myNewsFragment);

    void inject(MyNewsByTimeFragment myNewsByTimeFragment);

    /**
     * The parameter is a base type, so any subclass passed through a variable of its own type
     * still lands here unless a more specific overload is added.
     */
    void inject(BaseMyNewsByTopicFragment baseMyNewsByTopicFragment);
    
    void inject(TopLevelLogoGestureListener topLevelLogoGestureListener);
    
    void inject(TopLevelPagerFragment topLevelPagerFragment);
    
    /**
     * Besides UI classes, plain objects such as SyncManager, the item modules and SurveyHelper are
     * also filled by passing them in, so their fields are set only after this call.
     */
    void inject(SyncManager syncManager);
    
    void inject(MediaService mediaService);
    
    void inject(ItemBodyModule itemBodyModule);
    
    void inject(ItemCommentaryModule itemCommentaryModule);
    
    void inject(SyncEventService syncEventService);
    
    void inject(SyncService syncService);
    
    void inject(DeepLinkingFragment deepLinkingFragment);
    
    /**
     * The presenter has its own overload separate from DeepLinkingFragment; injecting the fragment
     * does not fill the presenter's fields.
     */
    void inject(DeepLinkingPresenter deepLinkingPresenter);
    
    void inject(SignOutDialogFragment signOutDialogFragment);
    
    void inject(NewstreamActivity newstreamActivity);
    
    void inject(NewstreamFragment newstreamFragment);
    
    void inject(AdFragment adFragment);
    
    void inject(CompleteFragment completeFragment);
    
    void inject(NewstreamStoryFragment newstreamStoryFragment);
    
    void inject(OnwardJourneyFragment onwardJourneyFragment);
    
    void inject(TeaserFragment teaserFragment);
    
    void inject(WelcomeFragment welcomeFragment);
    
    /**
     * The nested SettingsFragment and its enclosing SettingsActivity are distinct types with
     * separate overloads; each must be injected on its own.
     */
    void inject(SettingsActivity.SettingsFragment settingsFragment);
    
    void inject(SettingsActivity settingsActivity);
    
    void inject(SurveyHelper surveyHelper);
    
    void inject(BBCNewsImageView bbcNewsImageView);
    
    void inject(VisualJournalismFragment fragmentVisualJournalism);
    
    /**
     * Views such as BBCNewsImageView and PhotoView are injected by passing themselves in, so their
     * fields stay null until that call runs.
     */
    void inject(PhotoView photoView);
    
    /**
     * From here on, the getters give callers direct access to shared objects without field
     * injection. Whether repeated calls return the same instance depends on how the implementation
     * scopes each type.
     */
    AppConfigurationProvider getAppConfigurationProvider();
    
    FeatureConfigurationProvider getFeatureConfigurationProvider();
    
    EndpointProvider getEndpointProvider();
    
    ImageIdTransformer getImageIdTransformer();
    
    PageableProvider getPageableProvider();
    
    AdvertStatusProvider getAdvertStatusProvider();
    
    AdvertConfigurationProvider getAdvertConfigurationProvider();
    
    SearchService getSearchService();
    
    OkHttpClientFactory getOkHttpClientFactory();
    
    ImageManager getImageManager();
    
    /**
     * Returns the newstream ad provider directly, for code that fetches ads without being injected
     * through AdFragment's overload.
     */
    NewstreamAdProvider getNewstreamAdProvider();
}
