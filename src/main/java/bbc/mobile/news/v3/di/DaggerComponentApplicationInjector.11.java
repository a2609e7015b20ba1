package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindArticleFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindFullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindMultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindSingleItemArticleActivity;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.indexui.IndexFragment;
import bbc.mobile.news.v3.indexui.di.IndexUIBindModule_BindIndexFragment;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;
import bbc.mobile.news.v3.ui.preference.SettingsFragment;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import bbc.mobile.news.v3.ui.web.WebViewActivity;
import bbc.mobile.news.videowall.di.VideoWallBindModule_BindVideoWallActivity;
import bbc.mobile.news.videowall.ui.VideoWallActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

/**
 * Holds one subcomponent factory per injected activity or fragment type, plus the factory for the
 * application injector itself. Every subcomponent factory is built around a reference to the
 * application injector, and every subcomponent it creates receives that same reference.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

    /**
     * Creates the subcomponent for a CompleteFragment. Each call builds a new subcomponent, so two
     * fragment instances never share one, while the parent injector behind them stays the same.
     * The other subcomponent factories below follow this pattern.
     */
    private static final class CompleteFragmentSubcomponentFactory implements FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory {
        /**
         * Parent injector passed to every subcomponent this factory builds. It is set once in the
         * constructor and never reassigned.
         */
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent create(
            CompleteFragment completeFragment) {
            // A null fragment throws NullPointerException here, before any subcomponent exists, so
            // the subcomponent constructor never receives null.
            Preconditions.checkNotNull(completeFragment);
            return new CompleteFragmentSubcomponentImpl(injector, completeFragment);
        }

        /**
         * Private, so only code inside the enclosing class can create this factory and decide
         * which parent injector it carries.
         */
        private CompleteFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for SignOutDialogFragment: a null argument throws NullPointerException;
     * otherwise a new subcomponent is built for that dialog and the shared parent.
     */
    private static final class SignOutDialogFragmentSubcomponentFactory implements FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent create(
            SignOutDialogFragment signOutDialogFragment) {
            Preconditions.checkNotNull(signOutDialogFragment);
            return new SignOutDialogFragmentSubcomponentImpl(injector, signOutDialogFragment);
        }

        private SignOutDialogFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for MyNewsFragment. Each fragment instance gets its own subcomponent.
     */
    private static final class MyNewsFragmentSubcomponentFactory implements FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent create(
            MyNewsFragment myNewsFragment) {
            Preconditions.checkNotNull(myNewsFragment);
            return new MyNewsFragmentSubcomponentImpl(injector, myNewsFragment);
        }

        private MyNewsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for ChrysalisSettingsFragment. It is separate from the SettingsFragment factory
     * below, so each settings fragment type gets its own subcomponent type.
     */
    private static final class ChrysalisSettingsFragmentSubcomponentFactory implements FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent create(
            ChrysalisSettingsFragment chrysalisSettingsFragment) {
            Preconditions.checkNotNull(chrysalisSettingsFragment);
            return new ChrysalisSettingsFragmentSubcomponentImpl(injector, chrysalisSettingsFragment);
        }

        private ChrysalisSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for SettingsFragment. A null argument fails before construction.
     */
    private static final class SettingsFragmentSubcomponentFactory implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent create(
            SettingsFragment settingsFragment) {
            Preconditions.checkNotNull(settingsFragment);
            return new SettingsFragmentSubcomponentImpl(injector, settingsFragment);
        }

        private SettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for MSIFragment. A null argument fails before construction.
     */
    private static final class MSIFragmentSubcomponentFactory implements FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent create(
            MSIFragment msiFragment) {
            Preconditions.checkNotNull(msiFragment);
            return new MSIFragmentSubcomponentImpl(injector, msiFragment);
        }

        private MSIFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for TopLevelPagerFragment. Each pager fragment instance gets a new
     * subcomponent.
     */
    private static final class TopLevelPagerFragmentSubcomponentFactory implements FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent create(
            TopLevelPagerFragment topLevelPagerFragment) {
            Preconditions.checkNotNull(topLevelPagerFragment);
            return new TopLevelPagerFragmentSubcomponentImpl(injector, topLevelPagerFragment);
        }

        private TopLevelPagerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * First of the activity factories declared under ActivityBuilder. This one builds the
     * SplashActivity subcomponent with the same null check and shared parent.
     */
    private static final class SplashActivitySubcomponentFactory implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent create(
            SplashActivity splashActivity) {
            Preconditions.checkNotNull(splashActivity);
            return new SplashActivitySubcomponentImpl(injector, splashActivity);
        }

        private SplashActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for WebViewActivity.
     */
    private static final class WebViewActivitySubcomponentFactory implements ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent create(
            WebViewActivity webViewActivity) {
            Preconditions.checkNotNull(webViewActivity);
            return new WebViewActivitySubcomponentImpl(injector, webViewActivity);
        }

        private WebViewActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for SubMenuSettingsActivity.
     */
    private static final class SubMenuSettingsActivitySubcomponentFactory implements ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent create(
            SubMenuSettingsActivity subMenuSettingsActivity) {
            Preconditions.checkNotNull(subMenuSettingsActivity);
            return new SubMenuSettingsActivitySubcomponentImpl(injector, subMenuSettingsActivity);
        }

        private SubMenuSettingsActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for PictureGalleryGridActivity.
     */
    private static final class PictureGalleryGridActivitySubcomponentFactory implements ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent create(
            PictureGalleryGridActivity pictureGalleryGridActivity) {
            Preconditions.checkNotNull(pictureGalleryGridActivity);
            return new PictureGalleryGridActivitySubcomponentImpl(injector, pictureGalleryGridActivity);
        }

        private PictureGalleryGridActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for EditMyNewsActivity.
     */
    private static final class EditMyNewsActivitySubcomponentFactory implements ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent create(
            EditMyNewsActivity editMyNewsActivity) {
            Preconditions.checkNotNull(editMyNewsActivity);
            return new EditMyNewsActivitySubcomponentImpl(injector, editMyNewsActivity);
        }

        private EditMyNewsActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for SearchActivity.
     */
    private static final class SearchActivitySubcomponentFactory implements ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent create(
            SearchActivity searchActivity) {
            Preconditions.checkNotNull(searchActivity);
            return new SearchActivitySubcomponentImpl(injector, searchActivity);
        }

        private SearchActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for NewstreamActivity.
     */
    private static final class NewstreamActivitySubcomponentFactory implements ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent create(
            NewstreamActivity newstreamActivity) {
            Preconditions.checkNotNull(newstreamActivity);
            return new NewstreamActivitySubcomponentImpl(injector, newstreamActivity);
        }

        private NewstreamActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for ItemActivity.
     */
    private static final class ItemActivitySubcomponentFactory implements ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindItemActivity.ItemActivitySubcomponent create(
            ItemActivity itemActivity) {
            Preconditions.checkNotNull(itemActivity);
            return new ItemActivitySubcomponentImpl(injector, itemActivity);
        }

        private ItemActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for BaseActivity. It is bound as its own type, separate from the subclass
     * factories around it, so an injection request typed as BaseActivity is served here.
     */
    private static final class BaseActivitySubcomponentFactory implements ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent create(
            BaseActivity baseActivity) {
            Preconditions.checkNotNull(baseActivity);
            return new BaseActivitySubcomponentImpl(injector, baseActivity);
        }

        private BaseActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * The subcomponent interface sits under ActivityBuilder_BindCollectionKtActivity, while the
     * injected type is CollectionPagerActivity. Search for both names when tracing or renaming
     * this binding.
     */
    private static final class CollectionPagerActivitySubcomponentFactory implements ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent create(
            CollectionPagerActivity collectionPagerActivity) {
            Preconditions.checkNotNull(collectionPagerActivity);
            return new CollectionPagerActivitySubcomponentImpl(injector, collectionPagerActivity);
        }

        private CollectionPagerActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for NewsIndexActivity.
     */
    private static final class NewsIndexActivitySubcomponentFactory implements ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent create(
            NewsIndexActivity newsIndexActivity) {
            Preconditions.checkNotNull(newsIndexActivity);
            return new NewsIndexActivitySubcomponentImpl(injector, newsIndexActivity);
        }

        private NewsIndexActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for DeepLinkingActivity.
     */
    private static final class DeepLinkingActivitySubcomponentFactory implements ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent create(
            DeepLinkingActivity deepLinkingActivity) {
            Preconditions.checkNotNull(deepLinkingActivity);
            return new DeepLinkingActivitySubcomponentImpl(injector, deepLinkingActivity);
        }

        private DeepLinkingActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern for TopLevelActivity.
     */
    private static final class TopLevelActivitySubcomponentFactory implements ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent create(
            TopLevelActivity topLevelActivity) {
            Preconditions.checkNotNull(topLevelActivity);
            return new TopLevelActivitySubcomponentImpl(injector, topLevelActivity);
        }

        private TopLevelActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Bound through IndexUIBindModule rather than FragmentBuilder, yet it still hangs off the same
     * application injector as the factories above.
     */
    private static final class IndexFragmentSubcomponentFactory implements IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent create(
            IndexFragment indexFragment) {
            Preconditions.checkNotNull(indexFragment);
            return new IndexFragmentSubcomponentImpl(injector, indexFragment);
        }

        private IndexFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Bound through VideoWallBindModule. The null check, the fresh subcomponent per call and the
     * shared parent are the same as in the other factories.
     */
    private static final class VideoWallActivitySubcomponentFactory implements VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent create(
            VideoWallActivity videoWallActivity) {
            Preconditions.checkNotNull(videoWallActivity);
            return new VideoWallActivitySubcomponentImpl(injector, videoWallActivity);
        }

        private VideoWallActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * First of the factories bound through ArticleUIBindModule. This one is for
     * MultiItemArticleActivity.
     */
    private static final class MultiItemArticleActivitySubcomponentFactory implements ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent create(
            MultiItemArticleActivity multiItemArticleActivity) {
            Preconditions.checkNotNull(multiItemArticleActivity);
            return new MultiItemArticleActivitySubcomponentImpl(injector, multiItemArticleActivity);
        }

        private MultiItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * ArticleUIBindModule factory for SingleItemArticleActivity. It is kept apart from the
     * multi-item factory above, so the two activity types get different subcomponent types.
     */
    private static final class SingleItemArticleActivitySubcomponentFactory implements ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent create(
            SingleItemArticleActivity singleItemArticleActivity) {
            Preconditions.checkNotNull(singleItemArticleActivity);
            return new SingleItemArticleActivitySubcomponentImpl(injector, singleItemArticleActivity);
        }

        private SingleItemArticleActivitySubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * ArticleUIBindModule factory for FullScreenGalleryFragment.
     */
    private static final class FullScreenGalleryFragmentSubcomponentFactory implements ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent create(
            FullScreenGalleryFragment fullScreenGalleryFragment) {
            Preconditions.checkNotNull(fullScreenGalleryFragment);
            return new FullScreenGalleryFragmentSubcomponentImpl(injector, fullScreenGalleryFragment);
        }

        private FullScreenGalleryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * ArticleUIBindModule factory for ArticleFragment.
     */
    private static final class ArticleFragmentSubcomponentFactory implements ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent create(
            ArticleFragment articleFragment) {
            Preconditions.checkNotNull(articleFragment);
            return new ArticleFragmentSubcomponentImpl(injector, articleFragment);
        }

        private ArticleFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    // Builds the application injector with fresh module instances and the given bound instances.
    private static final class Factory implements ComponentApplicationInjector.Factory {
        /**
         * The four arguments become bound instances of the whole graph, so none of them may be
         * null. Each one is checked in parameter order, and the first null argument throws
         * NullPointerException before any module or injector is created.
         */
        @Override
        public ComponentApplicationInjector create(Application application, Context applicationContext,
                Configuration configuration, AppInfo appInfo) {
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(applicationContext);
            Preconditions.checkNotNull(configuration);
            Preconditions.checkNotNull(appInfo);
            // New module instances are made on every call, so each injector returned here owns its
            // own RoomModule, RemoteConfigModule, ScreenLauncherModule and LayoutInteractorModule.
            // Calling create twice gives two injectors that share no module objects, only the four
            // instances passed in.
            return new ComponentApplicationInjectorImpl(new RoomModule(), new RemoteConfigModule(), new ScreenLauncherModule(), new LayoutInteractorModule(), application, applicationContext, configuration, appInfo);
        }
    }
}
