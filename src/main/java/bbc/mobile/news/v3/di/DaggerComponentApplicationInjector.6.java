package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertConfigurationFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertStatusProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule_ProvideCopyrightFactory;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule_ProvideImageLoaderFactory;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.analytics.AnalyticsServiceNotifier;
import bbc.mobile.news.v3.fragments.toplevel.analytics.TopLevelAnalyticsPageSelectedListener;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment_MembersInjector;
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsFragment;
import bbc.mobile.news.v3.ui.preference.SettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SignInViewBinder;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.attribution.AttributionProvider;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.signin.SignInProvider;

/**
 * Generated Dagger component. Each nested class is a per-fragment subcomponent that keeps a
 * reference to the application-level component and fills one fragment type's injected members
 * through that type's MembersInjector.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

    private static final class NewstreamStoryFragmentSubcomponentImpl
            implements FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent {
        private final NewstreamStoryFragmentSubcomponentImpl newstreamStoryFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Returns the same instance it was given, after mutating it in place. Callers may ignore
         * the result.
         */
        @CanIgnoreReturnValue
        private NewstreamStoryFragment injectNewstreamStoryFragment(NewstreamStoryFragment instance) {
            NewstreamStoryFragment_MembersInjector.injectMItemFetcher(instance,
                    componentApplicationInjectorImpl.itemFetcher());
            NewstreamStoryFragment_MembersInjector.injectMEcho(instance, componentApplicationInjectorImpl.createEcho());
            return instance;
        }

        /**
         * Only the parent component is retained. The fragment argument is dropped, so this
         * subcomponent holds no reference to it.
         */
        private NewstreamStoryFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                NewstreamStoryFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(NewstreamStoryFragment fragment) {
            injectNewstreamStoryFragment(fragment);
        }
    }

    private static final class NewstreamFragmentSubcomponentImpl
            implements FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent {
        private final NewstreamFragmentSubcomponentImpl newstreamFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Three of the five members come from static AdvertModule factory methods that are called
         * on every injection. Only the feature configuration is read from a parent provider.
         */
        @CanIgnoreReturnValue
        private NewstreamFragment injectNewstreamFragment(NewstreamFragment instance) {
            NewstreamFragment_MembersInjector.injectMNewstreamAdProvider(instance,
                    AdvertModule_ProvideNewstreamAdProviderFactory.provideNewstreamAdProvider());
            NewstreamFragment_MembersInjector.injectMAdvertConfigurationProvider(instance,
                    AdvertModule_ProvideAdvertConfigurationFactory.provideAdvertConfiguration());
            // Cast after get(); this relies on the parent's policyFeatureConfigurationProvider
            // producing a FeatureConfigurationProvider.
            NewstreamFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            NewstreamFragment_MembersInjector.injectMAdStatus(instance,
                    AdvertModule_ProvideAdvertStatusProviderFactory.provideAdvertStatusProvider());
            // videoPackageUseCase is requested anew on every injection. Any sharing of the result
            // depends on the parent component.
            NewstreamFragment_MembersInjector.injectMVideoPackageInteractor(instance,
                    componentApplicationInjectorImpl.videoPackageUseCase());
            return instance;
        }

        private NewstreamFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                NewstreamFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Entry point. Injection mutates the passed fragment; nothing is returned.
         */
        @Override
        public void inject(NewstreamFragment fragment) {
            injectNewstreamFragment(fragment);
        }
    }

    private static final class MyNewsByTimeFragmentSubcomponentImpl
            implements FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent {
        private Provider<ImageLoader> imageLoaderProvider;
        private Provider<CopyrightCellPlugin> copyrightCellPluginProvider;
        private final MyNewsByTimeFragmentSubcomponentImpl myNewsByTimeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Builds the memoized providers once per subcomponent. The fragment argument is accepted
         * but not read here.
         */
        private void initialize(final MyNewsByTimeFragment fragment) {
            // SingleCheck memoizes the first result, so one subcomponent instance, and therefore
            // one injected fragment, gets one ImageLoader no matter how often
            // createContentCardCellPlugin runs. It caches without locking, so concurrent first
            // calls could each build one.
            imageLoaderProvider = SingleCheck.provider(
                    MyNewsModule_ProvideImageLoaderFactory.create(componentApplicationInjectorImpl.contextProvider));
            copyrightCellPluginProvider = SingleCheck.provider(MyNewsModule_ProvideCopyrightFactory.create());
        }

        /**
         * Members are set one by one in this order. If any parent provider throws, the fields set
         * before it stay populated and the rest stay unset.
         */
        @CanIgnoreReturnValue
        private MyNewsByTimeFragment injectMyNewsByTimeFragment(MyNewsByTimeFragment instance) {
            // The parent's providers are read through get() and cast here. The cast fails at
            // runtime with ClassCastException if a provider yields some other type.
            MyNewsByTimeFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManager.get());
            MyNewsByTimeFragment_MembersInjector.injectMFollowedItemManager(instance,
                    componentApplicationInjectorImpl.createFollowManagerItemManager());
            MyNewsByTimeFragment_MembersInjector.injectMFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectMFollowManager(instance,
                    (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManager.get());
            MyNewsByTimeFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.trackingService.get());
            // Whether createEndPointUseCases returns a new object or a shared one is decided by
            // the parent component, not here.
            MyNewsByTimeFragment_MembersInjector.injectRemoteConfigInteractor(instance,
                    componentApplicationInjectorImpl.createEndPointUseCases());
            MyNewsByTimeFragment_MembersInjector.injectStoryPlugin(instance, createContentCardCellPlugin());
            // This and the next call read the same memoized provider, so the two fields end up
            // pointing at one shared plugin. Replacing the SingleCheck wrapper would give them
            // separate instances.
            MyNewsByTimeFragment_MembersInjector.injectCopyrightCellPlugin(instance, copyrightCellPluginProvider.get());
            MyNewsByTimeFragment_MembersInjector.injectCopyrightPlugin(instance, copyrightCellPluginProvider.get());
            // A fresh IndexSectionHeaderPlugin is built on every injection; nothing here caches
            // it.
            MyNewsByTimeFragment_MembersInjector.injectIndexSectionHeaderPlugin(instance,
                    new IndexSectionHeaderPlugin());
            MyNewsByTimeFragment_MembersInjector.injectScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        /**
         * The fragment passed at build time is not stored; inject must be handed the instance to
         * fill.
         */
        private MyNewsByTimeFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MyNewsByTimeFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
            // Must run after the parent reference is assigned, because initialize reads
            // contextProvider from the parent. Swapping these two lines would throw a
            // NullPointerException.
            initialize(fragment);
        }

        /**
         * Builds a new ContentCardCellPlugin per call, but it reuses the memoized ImageLoader, so
         * every card plugin made by this subcomponent shares one loader.
         */
        private ContentCardCellPlugin createContentCardCellPlugin() {
            return new ContentCardCellPlugin(componentApplicationInjectorImpl.contentCardConfiguration(),
                    imageLoaderProvider.get(), componentApplicationInjectorImpl.contentCardTimeFormatter());
        }

        @Override
        public void inject(MyNewsByTimeFragment fragment) {
            injectMyNewsByTimeFragment(fragment);
        }
    }

    private static final class WelcomeFragmentSubcomponentImpl
            implements FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent {
        private final WelcomeFragmentSubcomponentImpl welcomeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private WelcomeFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                WelcomeFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * Fills only the image manager; Welcome, Teaser and Complete fragments all read it from
         * the same parent provider.
         */
        @CanIgnoreReturnValue
        private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
            WelcomeFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManager.get());
            return instance;
        }

        @Override
        public void inject(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }
    }

    private static final class TeaserFragmentSubcomponentImpl
            implements FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent {
        private final TeaserFragmentSubcomponentImpl teaserFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private TeaserFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                TeaserFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private TeaserFragment injectTeaserFragment(TeaserFragment instance) {
            TeaserFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManager.get());
            return instance;
        }

        @Override
        public void inject(TeaserFragment fragment) {
            injectTeaserFragment(fragment);
        }
    }

    private static final class CompleteFragmentSubcomponentImpl
            implements FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent {
        private final CompleteFragmentSubcomponentImpl completeFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private CompleteFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                CompleteFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @CanIgnoreReturnValue
        private CompleteFragment injectCompleteFragment(CompleteFragment instance) {
            CompleteFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManager.get());
            return instance;
        }

        @Override
        public void inject(CompleteFragment fragment) {
            injectCompleteFragment(fragment);
        }
    }

    private static final class SignOutDialogFragmentSubcomponentImpl
            implements FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent {
        private final SignOutDialogFragmentSubcomponentImpl signOutDialogFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        private SignOutDialogFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                SignOutDialogFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * The sign-in provider comes from the parent, so this dialog sees the same provider state
         * as the settings and MSI fragments that read the same field.
         */
        @CanIgnoreReturnValue
        private SignOutDialogFragment injectSignOutDialogFragment(SignOutDialogFragment instance) {
            SignOutDialogFragment_MembersInjector.injectSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            return instance;
        }

        @Override
        public void inject(SignOutDialogFragment fragment) {
            injectSignOutDialogFragment(fragment);
        }
    }

    private static final class MyNewsFragmentSubcomponentImpl
            implements FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent {
        private final MyNewsFragmentSubcomponentImpl myNewsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * FollowManager and FeatureSetProvider come from parent-level providers. This subcomponent
         * creates neither of them.
         */
        @CanIgnoreReturnValue
        private MyNewsFragment injectMyNewsFragment(MyNewsFragment instance) {
            MyNewsFragment_MembersInjector.injectMFollowManager(instance,
                    (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManager.get());
            MyNewsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            return instance;
        }

        private MyNewsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MyNewsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(MyNewsFragment fragment) {
            injectMyNewsFragment(fragment);
        }
    }

    private static final class ChrysalisSettingsFragmentSubcomponentImpl
            implements FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent {
        private final ChrysalisSettingsFragmentSubcomponentImpl chrysalisSettingsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Reads the mode switch, tracking service and configuration from the same parent providers
         * that SettingsFragment uses, so both screens work against the same underlying provider
         * fields.
         */
        @CanIgnoreReturnValue
        private ChrysalisSettingsFragment injectChrysalisSettingsFragment(ChrysalisSettingsFragment instance) {
            ChrysalisSettingsFragment_MembersInjector.injectChrysalisModeSwitch(instance,
                    (ChrysalisModeSwitch) componentApplicationInjectorImpl.modeSwitch.get());
            ChrysalisSettingsFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.trackingService.get());
            ChrysalisSettingsFragment_MembersInjector.injectAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            ChrysalisSettingsFragment_MembersInjector.injectScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            return instance;
        }

        private ChrysalisSettingsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                ChrysalisSettingsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(ChrysalisSettingsFragment fragment) {
            injectChrysalisSettingsFragment(fragment);
        }
    }

    private static final class SettingsFragmentSubcomponentImpl
            implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent {
        private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * Twelve members in a fixed order. createMenuStateProvider and createPushService are
         * invoked on each injection, while everything else is read from parent providers.
         */
        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            SettingsFragment_MembersInjector.injectMDefaultContentProvider(instance,
                    (DefaultContentProvider) componentApplicationInjectorImpl.policyDefaultContentProvider.get());
            SettingsFragment_MembersInjector.injectMPolicyFetcher(instance,
                    (PolicyFetcher) componentApplicationInjectorImpl.policyFetcher.get());
            SettingsFragment_MembersInjector.injectMMenuStateProvider(instance,
                    componentApplicationInjectorImpl.createMenuStateProvider());
            // createPushService runs every time a SettingsFragment is injected. What it returns is
            // decided by the parent component.
            SettingsFragment_MembersInjector.injectMPushService(instance,
                    componentApplicationInjectorImpl.createPushService());
            SettingsFragment_MembersInjector.injectMPolicyFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            SettingsFragment_MembersInjector.injectMScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            SettingsFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            SettingsFragment_MembersInjector.injectMSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            SettingsFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.trackingService.get());
            SettingsFragment_MembersInjector.injectMModeSwitch(instance,
                    (ChrysalisModeSwitch) componentApplicationInjectorImpl.modeSwitch.get());
            SettingsFragment_MembersInjector.injectAttributionProvider(instance,
                    (AttributionProvider) componentApplicationInjectorImpl.attributionProvider.get());
            return instance;
        }

        private SettingsFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                SettingsFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
    }

    private static final class MSIFragmentSubcomponentImpl
            implements FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent {
        private final MSIFragmentSubcomponentImpl msiFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * analyticsConfigurationProvider() is requested on each injection rather than taken from a
         * cached field in this class.
         */
        @CanIgnoreReturnValue
        private MSIFragment injectMSIFragment(MSIFragment instance) {
            MSIFragment_MembersInjector.injectSignInProvider(instance,
                    (SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
            MSIFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.trackingService.get());
            MSIFragment_MembersInjector.injectAnalyticsConfigurationProvider(instance,
                    componentApplicationInjectorImpl.analyticsConfigurationProvider());
            return instance;
        }

        private MSIFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                MSIFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        @Override
        public void inject(MSIFragment fragment) {
            injectMSIFragment(fragment);
        }
    }

    private static final class TopLevelPagerFragmentSubcomponentImpl
            implements FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent {
        private final TopLevelPagerFragmentSubcomponentImpl topLevelPagerFragmentSubcomponentImpl = this;
        private final ComponentApplicationInjectorImpl componentApplicationInjectorImpl;

        /**
         * The last two members are assembled inside this subcomponent. The sign-in binder and the
         * page-change listener are built new per injection from parent providers.
         */
        @CanIgnoreReturnValue
        private TopLevelPagerFragment injectTopLevelPagerFragment(TopLevelPagerFragment instance) {
            TopLevelPagerFragment_MembersInjector.injectMAppConfigurationProvider(instance,
                    (AppConfigurationProvider) componentApplicationInjectorImpl.policyConfigurationProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMAnalyticsConfigurationProvider(instance,
                    componentApplicationInjectorImpl.analyticsConfigurationProvider());
            TopLevelPagerFragment_MembersInjector.injectMNavigationItemManager(instance,
                    (NavigationItemManager) componentApplicationInjectorImpl.navigationItemManager.get());
            TopLevelPagerFragment_MembersInjector.injectMEndpointProvider(instance,
                    (EndpointProvider) componentApplicationInjectorImpl.policyEndpointProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMImageManager(instance,
                    (ImageManager) componentApplicationInjectorImpl.imageManager.get());
            TopLevelPagerFragment_MembersInjector.injectMFeatureSetProvider(instance,
                    (FeatureSetProvider) componentApplicationInjectorImpl.policyFeatureSetProvider.get());
            TopLevelPagerFragment_MembersInjector.injectMPromptManager(instance,
                    (PromptManager) componentApplicationInjectorImpl.promptManager.get());
            TopLevelPagerFragment_MembersInjector.injectMWalkThroughManager(instance,
                    (WalkThroughManager) componentApplicationInjectorImpl.walkThroughManager.get());
            TopLevelPagerFragment_MembersInjector.injectMOptInMessage(instance,
                    componentApplicationInjectorImpl.optInMessage());
            TopLevelPagerFragment_MembersInjector.injectMScreenLauncher(instance,
                    componentApplicationInjectorImpl.screenLauncher());
            // signInViewBinder() constructs a new SignInViewBinder on each call. The
            // SignInProvider it wraps comes from the parent's provider.
            TopLevelPagerFragment_MembersInjector.injectMSignInViewBinder(instance, signInViewBinder());
            TopLevelPagerFragment_MembersInjector.injectMFeatureConfigurationProvider(instance,
                    (FeatureConfigurationProvider) componentApplicationInjectorImpl.policyFeatureConfigurationProvider.get());
            TopLevelPagerFragment_MembersInjector.injectTrackingService(instance,
                    (TrackingService) componentApplicationInjectorImpl.trackingService.get());
            TopLevelPagerFragment_MembersInjector.injectMenuActionProvider(instance,
                    (MenuActionProvider) componentApplicationInjectorImpl.menuActionProvider.get());
            // Builds the chain listener → notifier → tracking service and follow manager, fresh on
            // each injection.
            TopLevelPagerFragment_MembersInjector.injectMTopLevelPageChangeListener(instance,
                    topLevelAnalyticsPageSelectedListener());
            return instance;
        }

        private TopLevelPagerFragmentSubcomponentImpl(ComponentApplicationInjectorImpl componentApplicationInjectorImpl,
                TopLevelPagerFragment fragment) {
            this.componentApplicationInjectorImpl = componentApplicationInjectorImpl;
        }

        /**
         * A new notifier per call, but its TrackingService and FollowManager come from parent
         * providers, so notifiers share whatever instances those providers return.
         */
        private AnalyticsServiceNotifier analyticsServiceNotifier() {
            return new AnalyticsServiceNotifier((TrackingService) componentApplicationInjectorImpl.trackingService.get(),
                    (FollowManager) componentApplicationInjectorImpl.dataSourceFollowManager.get());
        }

        /**
         * Not cached. Calling it twice yields two binders over the provider value the parent
         * returns.
         */
        private SignInViewBinder signInViewBinder() {
            return new SignInViewBinder((SignInProvider) componentApplicationInjectorImpl.signInProvider.get());
        }

        /**
         * Depends on analyticsServiceNotifier(), so each listener gets its own notifier instance.
         */
        private TopLevelAnalyticsPageSelectedListener topLevelAnalyticsPageSelectedListener() {
            return new TopLevelAnalyticsPageSelectedListener(analyticsServiceNotifier());
        }

        /**
         * Entry point used by the framework. It delegates to the private injector and discards the
         * returned instance.
         */
        @Override
        public void inject(TopLevelPagerFragment fragment) {
            injectTopLevelPagerFragment(fragment);
        }
    }

    private static final class SplashActivitySubcomponentImpl
            implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
        private Provider<NewsIndexMenuDelegate> newsIndexMenuDelegateProvider;
        private Provider<NewsIndexViewModel> newsIndexViewModelProvider;
    }
}
