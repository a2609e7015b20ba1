/*
 * Declares which screens get Dagger member injection. For two fragments and two activities, Dagger
 * generates a subcomponent that installs ArticleUIModule and BridgeInteractorModule. The module
 * also pulls MediaPlayerModule into any component that installs it. It declares the MenuPlugin map
 * so that map can be injected even with no entries.
 */
package bbc.mobile.news.v3.articleui.di;

import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.Multibinds;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule;
import uk.co.quarator.rubik.plugin.MenuPlugin;

@Module(includes = MediaPlayerModule.class)
public abstract class ArticleUIBindModule {

    @NotNull
    @ContributesAndroidInjector(modules = {ArticleUIModule.class, BridgeInteractorModule.class})
    public abstract ArticleFragment bindArticleFragment();

    @NotNull
    @ContributesAndroidInjector(modules = {ArticleUIModule.class, BridgeInteractorModule.class})
    public abstract SingleItemArticleActivity bindSingleItemArticleActivity();

    @NotNull
    @ContributesAndroidInjector(modules = {ArticleUIModule.class, BridgeInteractorModule.class})
    public abstract MultiItemArticleActivity bindMultiItemArticleActivity();

    @NotNull
    @ContributesAndroidInjector(modules = {ArticleUIModule.class, BridgeInteractorModule.class})
    public abstract FullScreenGalleryFragment bindFullScreenGalleryFragment();

    @Multibinds
    @NotNull
    public abstract Map<Class<? extends MenuPlugin>, MenuPlugin> bindMenuPluginMap();
}
