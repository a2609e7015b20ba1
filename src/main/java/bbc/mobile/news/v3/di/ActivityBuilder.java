/*
 * Names the activities that dagger.android can inject. Each annotated method becomes a module
 * named ActivityBuilder_Bind plus the capitalised method name. That module declares a subcomponent
 * whose factory builds an AndroidInjector for the activity type the method returns. Only the
 * return type and the annotation's modules option count, and the abstract methods have no body.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.app.WidgetConfigureActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.search.SearchModule;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.web.WebViewActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an AndroidInjector for each activity that the application component injects.
 */
@Module
public abstract class ActivityBuilder {

    /**
     * Each entry below yields its own subcomponent, and two entries share bindings only through
     * the parent component.
     */
    @ContributesAndroidInjector
    abstract BaseActivity bindBaseActivity();

    /**
     * The method name, not the activity type, sets the module name, so this entry becomes
     * ActivityBuilder_BindCollectionKtActivity although it injects CollectionPagerActivity.
     */
    @ContributesAndroidInjector
    abstract CollectionPagerActivity bindCollectionKtActivity();

    @ContributesAndroidInjector
    abstract DeepLinkingActivity bindDeepLinkingActivity();

    @ContributesAndroidInjector
    abstract EditMyNewsActivity bindEditMyNewsActivity();

    @ContributesAndroidInjector
    abstract ItemActivity bindItemActivity();

    @ContributesAndroidInjector
    abstract NewsIndexActivity bindNewsIndexActivity();

    @ContributesAndroidInjector
    abstract NewstreamActivity bindNewstreamActivity();

    @ContributesAndroidInjector
    abstract PictureGalleryGridActivity bindPictureGalleryGridActivity();

    /**
     * This is the only entry here with extra modules: SearchModule goes into the SearchActivity
     * subcomponent alone, so no other activity's injector gets its bindings.
     */
    @ContributesAndroidInjector(modules = SearchModule.class)
    abstract SearchActivity bindSearchActivity();

    @ContributesAndroidInjector
    abstract SplashActivity bindSplashActivity();

    @ContributesAndroidInjector
    abstract SubMenuSettingsActivity bindSubMenuSettingsActivity();

    @ContributesAndroidInjector
    abstract TopLevelActivity bindTopLevelActivity();

    @ContributesAndroidInjector
    abstract WebViewActivity bindWebViewActivity();

    @ContributesAndroidInjector
    abstract WidgetConfigureActivity bindWidgetConfigureActivity();
}
