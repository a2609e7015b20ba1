package bbc.mobile.news.v3.di;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.GenericItemPager_MembersInjector;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.fragments.PictureGridFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.sources.SuggestedFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrendingFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrevorFollowGroupModels;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment_MembersInjector;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;
import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.news.di.SearchUsecaseModule_ProvideFetchOptionsFactory;
import uk.co.quarator.news.endpoint.SearchEndpointProvider;
import uk.co.quarator.news.model.mapper.SearchResultsMapper;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins_Factory;
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin;
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin_Factory;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.plugin.MenuPlugin;

// Subcomponent implementations that inject fragments and a sync service, each one filling in
// the members of its target.
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

    /**
     * Injects a SyncEventService through the parent component. The service instance passed in at
     * creation is not kept.
     */
    private static final class SyncEventServiceSubcomponentImpl implements ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final SyncEventServiceSubcomponentImpl syncEventServiceSubcomponentImpl = this;

        private SyncEventServiceSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            SyncEventService arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(SyncEventService arg0) {
            injectSyncEventService(arg0);
        }
    }

    /**
     * Holds a reference to the parent component but sets nothing on its target.
     */
    private static final class GenericCollectionPagerSubcomponentImpl implements FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final GenericCollectionPagerSubcomponentImpl genericCollectionPagerSubcomponentImpl =
                this;

        private GenericCollectionPagerSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            GenericCollectionPager arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Leaves the pager as it is, so it must not rely on injected members.
         */
        @Override
        public void inject(GenericCollectionPager arg0) {
        }
    }

    /**
     * Holds a reference to the parent component but sets nothing on its target.
     */
    private static final class LegacyNotificationSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final LegacyNotificationSettingsFragmentSubcomponentImpl legacyNotificationSettingsFragmentSubcomponentImpl =
                this;

        private LegacyNotificationSettingsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            LegacyNotificationSettingsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Leaves the fragment as it is, so it must not rely on injected members.
         */
        @Override
        public void inject(LegacyNotificationSettingsFragment arg0) {
        }
    }

    private static final class GenericItemPagerSubcomponentImpl implements FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final GenericItemPagerSubcomponentImpl genericItemPagerSubcomponentImpl = this;

        private GenericItemPagerSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            GenericItemPager arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Fills the pager's image manager, prompt manager and tracking service from the parent's
         * providers. Each cast assumes the provider yields that type; a different object fails
         * here with a ClassCastException. The instance is returned only for chaining; inject
         * ignores it.
         */
        @CanIgnoreReturnValue
        private GenericItemPager injectGenericItemPager(GenericItemPager instance) {
            GenericItemPager_MembersInjector.injectMImageManager(instance, (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            GenericItemPager_MembersInjector.injectMPromptManager(instance, (PromptManager) componentApplicationInjectorImpl.provideAndroidPromptManagerProvider.get());
            GenericItemPager_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.trackingServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(GenericItemPager arg0) {
            injectGenericItemPager(arg0);
        }
    }

    private static final class EditMyNewsTopicsFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsTopicsFragmentSubcomponentImpl editMyNewsTopicsFragmentSubcomponentImpl =
                this;

        private EditMyNewsTopicsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsTopicsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Sets only the follow manager, taken from the parent's data-source provider, which the
         * other My News fragments read as well.
         */
        @CanIgnoreReturnValue
        private EditMyNewsTopicsFragment injectEditMyNewsTopicsFragment(
                EditMyNewsTopicsFragment instance) {
            EditMyNewsTopicsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(EditMyNewsTopicsFragment arg0) {
            injectEditMyNewsTopicsFragment(arg0);
        }
    }

    private static final class MyNewsItemsFragmentSubcomponentImpl implements FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final MyNewsItemsFragmentSubcomponentImpl myNewsItemsFragmentSubcomponentImpl = this;

        private MyNewsItemsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            MyNewsItemsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Sets the follow manager and the feature-set provider. The cast types must match what the
         * parent's providers yield.
         */
        @CanIgnoreReturnValue
        private MyNewsItemsFragment injectMyNewsItemsFragment(MyNewsItemsFragment instance) {
            MyNewsItemsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            MyNewsItemsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance, (FeatureSetProvider) componentApplicationInjectorImpl.provideFeatureSetProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(MyNewsItemsFragment arg0) {
            injectMyNewsItemsFragment(arg0);
        }
    }

    private static final class PictureGridFragmentSubcomponentImpl implements FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final PictureGridFragmentSubcomponentImpl pictureGridFragmentSubcomponentImpl = this;

        private Provider<ShareMenuPlugin> shareMenuPluginProvider;

        private Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapOfClassOfAndProviderOfMenuPluginProvider;

        private Provider<ArticleMenuPlugins> articleMenuPluginsProvider;

        /**
         * Builds the plugin providers once per subcomponent, so repeated inject calls on it share
         * the same ArticleMenuPlugins.
         */
        private PictureGridFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            PictureGridFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;

            initialize(arg0);
        }

        /**
         * Builds this fragment's menu-plugin graph, in this order because each step captures the
         * provider assigned by the step before it. Moving a line up would capture a null field.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final PictureGridFragment arg0) {
            // SingleCheck keeps the first ShareMenuPlugin it builds and returns it on later calls,
            // so every lookup through this subcomponent sees one plugin. It is not a lock:
            // concurrent first calls may each build one.
            this.shareMenuPluginProvider = SingleCheck.provider(ShareMenuPlugin_Factory.create(componentApplicationInjectorImpl.log$stream_releaseProvider));
            // The map has exactly one entry, keyed by ShareMenuPlugin.class, and 1 is its expected
            // size. The raw Provider cast lets a Provider<ShareMenuPlugin> sit where
            // Provider<MenuPlugin> is declared, which is why the method suppresses unchecked
            // warnings. A further menu plugin needs its own put and a larger size.
            this.mapOfClassOfAndProviderOfMenuPluginProvider = MapProviderFactory.<Class<? extends MenuPlugin>, MenuPlugin>builder(1).put(ShareMenuPlugin.class, (Provider) shareMenuPluginProvider).build();
            // ArticleMenuPlugins gets the map provider, not the plugins, so ShareMenuPlugin is
            // only built when the map's provider is asked for it.
            this.articleMenuPluginsProvider = SingleCheck.provider(ArticleMenuPlugins_Factory.create(mapOfClassOfAndProviderOfMenuPluginProvider));
        }

        @CanIgnoreReturnValue
        private PictureGridFragment injectPictureGridFragment(PictureGridFragment instance) {
            PictureGridFragment_MembersInjector.injectMItemContentFetcher(instance, componentApplicationInjectorImpl.itemFetcher());
            // Comes from the memoised provider, so every fragment injected by this subcomponent
            // gets the same instance. The item fetcher and launcher are requested anew on each
            // call.
            PictureGridFragment_MembersInjector.injectArticleMenuPlugins(instance, articleMenuPluginsProvider.get());
            PictureGridFragment_MembersInjector.injectMLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(PictureGridFragment arg0) {
            injectPictureGridFragment(arg0);
        }
    }

    private static final class NavDrawerFragmentSubcomponentImpl implements FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final NavDrawerFragmentSubcomponentImpl navDrawerFragmentSubcomponentImpl = this;

        private NavDrawerFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            NavDrawerFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Fills default content, navigation items and the local-news fetcher. The last comes from
         * the same provider that gives the add-topics fragment its location fetcher.
         */
        @CanIgnoreReturnValue
        private NavDrawerFragment injectNavDrawerFragment(NavDrawerFragment instance) {
            NavDrawerFragment_MembersInjector.injectMDefaultContentProvider(instance, (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider$stream_releaseProvider.get());
            NavDrawerFragment_MembersInjector.injectMNavigationItemManager(instance, (NavigationItemManager) componentApplicationInjectorImpl.navigationItemManagerProvider.get());
            NavDrawerFragment_MembersInjector.injectMLocalNewsFetcher(instance, (Fetcher) componentApplicationInjectorImpl.provideLocalNewsStateFetcherProvider.get());
            return instance;
        }

        @Override
        public void inject(NavDrawerFragment arg0) {
            injectNavDrawerFragment(arg0);
        }
    }

    private static final class MyNewsByTopicFragmentSubcomponentImpl implements FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final MyNewsByTopicFragmentSubcomponentImpl myNewsByTopicFragmentSubcomponentImpl =
                this;

        private Provider<ImageLoader> provideImageLoaderProvider;

        private MyNewsByTopicFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            MyNewsByTopicFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;

            initialize(arg0);
        }

        /**
         * The image loader is memoised per subcomponent. Both cell plugins below read it, so they
         * draw on the same loader rather than one each.
         */
        private void initialize(final MyNewsByTopicFragment arg0) {
            this.provideImageLoaderProvider = SingleCheck.provider(MyNewsModule_ProvideImageLoaderFactory.create(componentApplicationInjectorImpl.providesApplicationContextProvider));
        }

        /**
         * Builds a new plugin on every call. Only the image loader inside it is shared.
         */
        private CarouselCellPlugin createCarouselCellPlugin() {
            return new CarouselCellPlugin(provideImageLoaderProvider.get(), componentApplicationInjectorImpl.imageTransformer());
        }

        /**
         * Takes the same transformer and loader as the carousel plugin, plus a string resolver, in
         * that argument order.
         */
        private ContentCardCellPlugin createContentCardCellPlugin() {
            return new ContentCardCellPlugin(componentApplicationInjectorImpl.imageTransformer(), provideImageLoaderProvider.get(), componentApplicationInjectorImpl.stringResolver());
        }

        /**
         * Sets twelve members from the parent component and this subcomponent. The story, carousel
         * and section-header plugins are new objects for each injected fragment, while the
         * provider-backed members come from whatever the parent's providers return.
         */
        @CanIgnoreReturnValue
        private MyNewsByTopicFragment injectMyNewsByTopicFragment(MyNewsByTopicFragment instance) {
            MyNewsByTopicFragment_MembersInjector.injectMItemFetcher(instance, componentApplicationInjectorImpl.fetcherWithCache());
            MyNewsByTopicFragment_MembersInjector.injectMImageManager(instance, (ImageManager) componentApplicationInjectorImpl.imageManagerProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectMImageResolver(instance, componentApplicationInjectorImpl.createImageResolver());
            MyNewsByTopicFragment_MembersInjector.injectMFeatureSetProvider(instance, (FeatureSetProvider) componentApplicationInjectorImpl.provideFeatureSetProviderProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyAppConfigurationProvider$stream_releaseProvider.get());
            MyNewsByTopicFragment_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.trackingServiceProvider.get());
            // The member named story plugin receives the content-card cell plugin.
            MyNewsByTopicFragment_MembersInjector.injectStoryPlugin(instance, createContentCardCellPlugin());
            MyNewsByTopicFragment_MembersInjector.injectCarouselCellPlugin(instance, createCarouselCellPlugin());
            // Created directly with no arguments, so it takes nothing from the graph.
            MyNewsByTopicFragment_MembersInjector.injectIndexSectionHeaderPlugin(instance, new IndexSectionHeaderPlugin());
            MyNewsByTopicFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            // The member named remote-config interactor receives the parent's endpoint use cases.
            MyNewsByTopicFragment_MembersInjector.injectRemoteConfigInteractor(instance, componentApplicationInjectorImpl.createEndPointUseCases());
            MyNewsByTopicFragment_MembersInjector.injectScreenLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(MyNewsByTopicFragment arg0) {
            injectMyNewsByTopicFragment(arg0);
        }
    }

    private static final class EditMyNewsAddTopicsFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsAddTopicsFragmentSubcomponentImpl editMyNewsAddTopicsFragmentSubcomponentImpl =
                this;

        private EditMyNewsAddTopicsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsAddTopicsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Each create method below builds a new group-models object per injection; none is cached
         * in this subcomponent.
         */
        private TrevorFollowGroupModels createTrevorFollowGroupModels() {
            return EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory.provideTrevorFollowGroupModels(componentApplicationInjectorImpl.followTopicsFetcher());
        }

        private TrendingFollowGroupModels createTrendingFollowGroupModels() {
            // Needs the application, the app configuration and the cached fetcher, passed in that
            // order.
            return EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory.provideTrendingFollowGroupModels(componentApplicationInjectorImpl.application, (AppConfigurationProvider) componentApplicationInjectorImpl.policyAppConfigurationProvider$stream_releaseProvider.get(), componentApplicationInjectorImpl.fetcherWithCache());
        }

        private SuggestedFollowGroupModels createSuggestedFollowGroupModels() {
            // Needs the application, default content and the metrics manager, passed in that
            // order.
            return EditMyNewsAddTopicsModule_ProvideSuggestedFollowGroupModelsFactory.provideSuggestedFollowGroupModels(componentApplicationInjectorImpl.application, (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider$stream_releaseProvider.get(), (MetricsManager) componentApplicationInjectorImpl.metricsManagerProvider.get());
        }

        /**
         * Sets the follow manager and location fetcher from providers, then three freshly built
         * group-models objects. The member named static files receives the Trevor models.
         */
        @CanIgnoreReturnValue
        private EditMyNewsAddTopicsFragment injectEditMyNewsAddTopicsFragment(
                EditMyNewsAddTopicsFragment instance) {
            EditMyNewsAddTopicsFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMLocationFetcher(instance, (Fetcher) componentApplicationInjectorImpl.provideLocalNewsStateFetcherProvider.get());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMStaticFiles(instance, createTrevorFollowGroupModels());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMTrending(instance, createTrendingFollowGroupModels());
            EditMyNewsAddTopicsFragment_MembersInjector.injectMSuggested(instance, createSuggestedFollowGroupModels());
            return instance;
        }

        @Override
        public void inject(EditMyNewsAddTopicsFragment arg0) {
            injectEditMyNewsAddTopicsFragment(arg0);
        }
    }

    private static final class EditMyNewsTabFragmentSubcomponentImpl implements FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final EditMyNewsTabFragmentSubcomponentImpl editMyNewsTabFragmentSubcomponentImpl =
                this;

        private EditMyNewsTabFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            EditMyNewsTabFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Builds a new search use case on every injection, each with its own SearchResultsMapper.
         * The repository, fetch options and endpoint provider come from the parent and the search
         * module.
         */
        private GetSearchResults createGetSearchResults() {
            return new GetSearchResults(componentApplicationInjectorImpl.searchRepository(), new SearchResultsMapper(), SearchUsecaseModule_ProvideFetchOptionsFactory.provideFetchOptions(), (SearchEndpointProvider) componentApplicationInjectorImpl.searchEndpointProvider.get());
        }

        /**
         * Sets the search use case first, then the follow manager and tracking service.
         */
        @CanIgnoreReturnValue
        private EditMyNewsTabFragment injectEditMyNewsTabFragment(EditMyNewsTabFragment instance) {
            EditMyNewsTabFragment_MembersInjector.injectGetSearchResults(instance, createGetSearchResults());
            EditMyNewsTabFragment_MembersInjector.injectMFollowManager(instance, (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManagerProvider.get());
            EditMyNewsTabFragment_MembersInjector.injectTrackingService(instance, (TrackingService) componentApplicationInjectorImpl.trackingServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(EditMyNewsTabFragment arg0) {
            injectEditMyNewsTabFragment(arg0);
        }
    }

    private static final class SubmenuSettingsFragmentSubcomponentImpl implements FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final SubmenuSettingsFragmentSubcomponentImpl submenuSettingsFragmentSubcomponentImpl =
                this;

        private SubmenuSettingsFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            SubmenuSettingsFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Sets the app configuration from a provider, plus analytics configuration and a screen
         * launcher that the parent returns on each call.
         */
        @CanIgnoreReturnValue
        private SubmenuSettingsFragment injectSubmenuSettingsFragment(
                SubmenuSettingsFragment instance) {
            SubmenuSettingsFragment_MembersInjector.injectMAppConfigurationProvider(instance, (AppConfigurationProvider) componentApplicationInjectorImpl.policyAppConfigurationProvider$stream_releaseProvider.get());
            SubmenuSettingsFragment_MembersInjector.injectMAnalyticsConfigurationProvider(instance, componentApplicationInjectorImpl.analyticsConfigurationProvider());
            SubmenuSettingsFragment_MembersInjector.injectMScreenLauncher(instance, componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        @Override
        public void inject(SubmenuSettingsFragment arg0) {
            injectSubmenuSettingsFragment(arg0);
        }
    }

    /**
     * Sets a single member through AdFragment's injector, since the ad-provider member is set
     * through AdFragment and both ad fragment types receive it that way.
     */
    private static final class VideoAdFragmentSubcomponentImpl implements FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final VideoAdFragmentSubcomponentImpl videoAdFragmentSubcomponentImpl = this;

        private VideoAdFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            VideoAdFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private VideoAdFragment injectVideoAdFragment(VideoAdFragment instance) {
            // Calls the static module method once per injected fragment with no arguments, so each
            // fragment's provider depends only on what that method returns.
            AdFragment_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            return instance;
        }

        @Override
        public void inject(VideoAdFragment arg0) {
            injectVideoAdFragment(arg0);
        }
    }

    /**
     * Same single member as the video ad fragment, set through the same AdFragment injector.
     */
    private static final class ImageAdFragmentSubcomponentImpl implements FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent {
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private final ImageAdFragmentSubcomponentImpl imageAdFragmentSubcomponentImpl = this;

        private ImageAdFragmentSubcomponentImpl(
            ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
            ImageAdFragment arg0) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private ImageAdFragment injectImageAdFragment(ImageAdFragment instance) {
            // Each image ad fragment gets the result of its own call to the module method.
            AdFragment_MembersInjector.injectMNewstreamAdProvider(instance, AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            return instance;
        }

        @Override
        public void inject(ImageAdFragment arg0) {
            injectImageAdFragment(arg0);
        }
    }
}
