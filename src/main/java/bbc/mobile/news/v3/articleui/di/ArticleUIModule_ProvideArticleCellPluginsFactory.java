/*
 * Dagger factory that turns a map from content classes to CellPlugin providers into a
 * ContentCellPlugins object, using ArticleUIModule.INSTANCE.provideArticleCellPlugins. The map
 * values are Provider objects, so a plugin is not created until something calls get on its
 * provider. The factory has no scope, so each request builds a new ContentCellPlugins.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleUIModule_ProvideArticleCellPluginsFactory implements Factory<ContentCellPlugins> {
  private final Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsMapProvider;

  public ArticleUIModule_ProvideArticleCellPluginsFactory(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsMapProvider) {
    this.pluginsMapProvider = pluginsMapProvider;
  }

  @Override
  public ContentCellPlugins get() {
    // The map is fetched from its provider again on every call, not cached in this factory.
    return provideArticleCellPlugins(pluginsMapProvider.get());
  }

  public static ArticleUIModule_ProvideArticleCellPluginsFactory create(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsMapProvider) {
    return new ArticleUIModule_ProvideArticleCellPluginsFactory(pluginsMapProvider);
  }

  public static ContentCellPlugins provideArticleCellPlugins(
      Map<Class<? extends Content>, Provider<CellPlugin>> pluginsMap) {
    // The module is reached through its static INSTANCE field. checkNotNullFromProvides throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ArticleUIModule.INSTANCE.provideArticleCellPlugins(pluginsMap));
  }
}
