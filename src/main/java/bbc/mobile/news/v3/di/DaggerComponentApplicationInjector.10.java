package bbc.mobile.news.v3.di;

import androidx.lifecycle.ViewModel;
import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule_BindArticleFragment;
import bbc.mobile.news.v3.articleui.di.ArticleUIModule_ProvideArticleCellPluginsFactory;
import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.Markup;
import uk.co.quarator.rubik.content.MarkupList;
import uk.co.quarator.rubik.content.Media;
import uk.co.quarator.rubik.content.PostHeading;
import uk.co.quarator.rubik.content.Quote;
import uk.co.quarator.rubik.content.RelatedTopic;
import uk.co.quarator.rubik.content.SectionTitle;
import uk.co.quarator.rubik.content.SocialEmbed;
import uk.co.quarator.rubik.content.promo.GalleryPromoCard;
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard;
import uk.co.quarator.rubik.content.promo.LargePromoCard;
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin_Factory;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin;
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin_Factory;
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin_Factory;
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin_Factory;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin_Factory;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin;
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin_Factory;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin;

/**
 * Holds the application injector and its per-fragment and per-service subcomponent factories.
 * Every nested type here is private, so only this class can create them.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

    /**
     * Subcomponent for one ArticleFragment. It keeps the providers behind two class-keyed maps:
     * one for view models and one for content cell plugins.
     */
    private static final class ArticleFragmentSubcomponentImpl
            implements ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent {
        /**
         * The maps below store these Provider objects themselves, not the values they supply. A
         * field that is still null when a map is built goes into that map as a null value.
         */
        private Provider<ContentViewModel> contentViewModelProvider;
        private Provider<SMPViewModel> smpViewModelProvider;
        private Provider<ImageLoader> imageLoaderProvider;
        private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;
        private Provider<HeadingCellPlugin> headingCellPluginProvider;
        private Provider<QuoteCellPlugin> quoteCellPluginProvider;
        private Provider<SocialEmbedCellPlugin> socialEmbedCellPluginProvider;
        private Provider<GalleryViewModel> galleryViewModelProvider;
        private Provider<MediaCellPlugin> mediaCellPluginProvider;
        /**
         * Shared parent injector. The factories below pass this same object into every
         * subcomponent they create.
         */
        private final ComponentApplicationInjectorImpl injector;

        /**
         * Builds a new plugin map on every call and passes it to the article module's provide
         * method. The map is never reused across calls.
         */
        private ContentCellPlugins buildCellPlugins() {
            return ArticleUIModule_ProvideArticleCellPluginsFactory.provideArticleCellPlugins(buildCellPluginMap());
        }

        /**
         * Keys are the Content classes as Class objects, so each content type needs its own entry.
         * The raw (Provider) casts are needed because a Provider<HeadlineCellPlugin> is not a
         * Provider<CellPlugin> under Java generics. Because the casts are unchecked, a provider of
         * the wrong type would only fail when its value is used.
         */
        private Map<Class<? extends Content>, Provider<CellPlugin>> buildCellPluginMap() {
            // Sized for the 18 put calls below: Headline, the seven promo card classes and ten
            // others. All seven promo card classes share contentCardCellPluginProvider, so one
            // plugin source renders every promo card type.
            return MapBuilder.<Class<? extends Content>, Provider<CellPlugin>>newMapBuilder(18)
                              .put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create())
                              .put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(LargePromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider)
                              .put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create())
                              .put(Image.class, (Provider) ImageCellPlugin_Factory.create())
                              .put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create())
                              .put(SectionTitle.class, (Provider) headingCellPluginProvider)
                              .put(Quote.class, (Provider) quoteCellPluginProvider)
                              .put(Markup.class, (Provider) MarkupCellPlugin_Factory.create())
                              .put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider)
                              .put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create())
                              .put(Media.class, (Provider) mediaCellPluginProvider)
                              .put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create())
                              .build();
        }

        /**
         * Sized for its three entries. It uses the same raw casts as the plugin map, for the same
         * generics reason, and is keyed by the exact ViewModel class.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> buildViewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
                    .put(ContentViewModel.class, (Provider) contentViewModelProvider)
                    .put(SMPViewModel.class, (Provider) smpViewModelProvider)
                    .put(GalleryViewModel.class, (Provider) galleryViewModelProvider)
                    .build();
        }

        /**
         * Each call wraps a fresh view-model map. The Provider objects inside it are the same
         * field instances every time.
         */
        private uk.co.quarator.rubik.di.ViewModelFactory buildViewModelFactory() {
            return new uk.co.quarator.rubik.di.ViewModelFactory(buildViewModelMap());
        }

        /**
         * Entry point for the fragment. It hands the fragment to injectArticleFragment.
         */
        @Override
        public void inject(ArticleFragment fragment) {
            injectArticleFragment(fragment);
        }
    }

    /**
     * Creates one GenericCollectionPager subcomponent per pager instance, all tied to the same
     * parent injector.
     */
    private static final class GenericCollectionPagerSubcomponentFactory
            implements FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent create(
                GenericCollectionPager instance) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException for a null instance,
            // so a subcomponent is never built without its target.
            Preconditions.checkNotNull(instance);
            return new GenericCollectionPagerSubcomponentImpl(injector, instance);
        }

        /**
         * Private, so only the enclosing class can create this factory.
         */
        private GenericCollectionPagerSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern as GenericCollectionPagerSubcomponentFactory, for
     * LegacyNotificationSettingsFragment: one subcomponent per instance, and null is rejected.
     */
    private static final class LegacyNotificationSettingsFragmentSubcomponentFactory
            implements FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent create(
                LegacyNotificationSettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LegacyNotificationSettingsFragmentSubcomponentImpl(injector, instance);
        }

        private LegacyNotificationSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for GenericItemPager: one subcomponent per pager, and null is rejected before
     * construction.
     */
    private static final class GenericItemPagerSubcomponentFactory
            implements FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent create(
                GenericItemPager instance) {
            Preconditions.checkNotNull(instance);
            return new GenericItemPagerSubcomponentImpl(injector, instance);
        }

        private GenericItemPagerSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for EditMyNewsTopicsFragment: one subcomponent per fragment, sharing the
     * parent injector.
     */
    private static final class EditMyNewsTopicsFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent create(
                EditMyNewsTopicsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsTopicsFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for MyNewsItemsFragment: null is rejected, otherwise a new subcomponent is
     * built per call.
     */
    private static final class MyNewsItemsFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent create(
                MyNewsItemsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyNewsItemsFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsItemsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for PictureGridFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class PictureGridFragmentSubcomponentFactory
            implements FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent create(
                PictureGridFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PictureGridFragmentSubcomponentImpl(injector, instance);
        }

        private PictureGridFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for NavDrawerFragment: null is rejected, otherwise a new subcomponent is built
     * per call.
     */
    private static final class NavDrawerFragmentSubcomponentFactory
            implements FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent create(
                NavDrawerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NavDrawerFragmentSubcomponentImpl(injector, instance);
        }

        private NavDrawerFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for MyNewsByTopicFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class MyNewsByTopicFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent create(
                MyNewsByTopicFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyNewsByTopicFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsByTopicFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for EditMyNewsAddTopicsFragment: null is rejected, otherwise a new
     * subcomponent is built per call.
     */
    private static final class EditMyNewsAddTopicsFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent create(
                EditMyNewsAddTopicsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsAddTopicsFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsAddTopicsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for EditMyNewsTabFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class EditMyNewsTabFragmentSubcomponentFactory
            implements FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent create(
                EditMyNewsTabFragment instance) {
            Preconditions.checkNotNull(instance);
            return new EditMyNewsTabFragmentSubcomponentImpl(injector, instance);
        }

        private EditMyNewsTabFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for SubmenuSettingsFragment: null is rejected, otherwise a new subcomponent is
     * built per call.
     */
    private static final class SubmenuSettingsFragmentSubcomponentFactory
            implements FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent create(
                SubmenuSettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SubmenuSettingsFragmentSubcomponentImpl(injector, instance);
        }

        private SubmenuSettingsFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for VideoAdFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class VideoAdFragmentSubcomponentFactory
            implements FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent create(
                VideoAdFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VideoAdFragmentSubcomponentImpl(injector, instance);
        }

        private VideoAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for ImageAdFragment: null is rejected, otherwise a new subcomponent is built
     * per call.
     */
    private static final class ImageAdFragmentSubcomponentFactory
            implements FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent create(
                ImageAdFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ImageAdFragmentSubcomponentImpl(injector, instance);
        }

        private ImageAdFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for NewstreamStoryFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class NewstreamStoryFragmentSubcomponentFactory
            implements FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent create(
                NewstreamStoryFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NewstreamStoryFragmentSubcomponentImpl(injector, instance);
        }

        private NewstreamStoryFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for NewstreamFragment: null is rejected, otherwise a new subcomponent is built
     * per call.
     */
    private static final class NewstreamFragmentSubcomponentFactory
            implements FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent create(
                NewstreamFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NewstreamFragmentSubcomponentImpl(injector, instance);
        }

        private NewstreamFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for MyNewsByTimeFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class MyNewsByTimeFragmentSubcomponentFactory
            implements FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent create(
                MyNewsByTimeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyNewsByTimeFragmentSubcomponentImpl(injector, instance);
        }

        private MyNewsByTimeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for WelcomeFragment: null is rejected, otherwise a new subcomponent is built
     * per call.
     */
    private static final class WelcomeFragmentSubcomponentFactory
            implements FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent create(
                WelcomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new WelcomeFragmentSubcomponentImpl(injector, instance);
        }

        private WelcomeFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, but for a service rather than a fragment: one SyncService subcomponent per
     * service instance.
     */
    private static final class SyncServiceSubcomponentFactory
            implements ServiceBuilder_BindSyncService.SyncServiceSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ServiceBuilder_BindSyncService.SyncServiceSubcomponent create(SyncService instance) {
            Preconditions.checkNotNull(instance);
            return new SyncServiceSubcomponentImpl(injector, instance);
        }

        private SyncServiceSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for SyncEventService: null is rejected, otherwise a new subcomponent is built
     * per call.
     */
    private static final class SyncEventServiceSubcomponentFactory
            implements ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent create(
                SyncEventService instance) {
            Preconditions.checkNotNull(instance);
            return new SyncEventServiceSubcomponentImpl(injector, instance);
        }

        private SyncEventServiceSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    /**
     * Same pattern, for TeaserFragment: one subcomponent per fragment, sharing the parent
     * injector.
     */
    private static final class TeaserFragmentSubcomponentFactory
            implements FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;

        @Override
        public FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent create(
                TeaserFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TeaserFragmentSubcomponentImpl(injector, instance);
        }

        private TeaserFragmentSubcomponentFactory(ComponentApplicationInjectorImpl injector) {
            this.injector = injector;
        }
    }

    private static final class CompleteFragmentSubcomponentFactory
            implements FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.Factory {
        private final ComponentApplicationInjectorImpl injector;
    }
}
