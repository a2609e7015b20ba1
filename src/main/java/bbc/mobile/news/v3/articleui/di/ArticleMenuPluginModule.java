/*
 * Adds ShareMenuPlugin to Dagger's map of MenuPlugin values, keyed by its own class, so a menu
 * plugin map injected from a component that installs this module contains the share entry.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin;
import uk.co.quarator.rubik.plugin.MenuPlugin;
import uk.co.quarator.rubik.plugin.di.MenuPluginKey;

@Module
public abstract class ArticleMenuPluginModule {

    @Binds
    @IntoMap
    @MenuPluginKey(ShareMenuPlugin.class)
    @NotNull
    public abstract MenuPlugin bindSharePlugin(
        @NotNull ShareMenuPlugin plugin
    );

}
