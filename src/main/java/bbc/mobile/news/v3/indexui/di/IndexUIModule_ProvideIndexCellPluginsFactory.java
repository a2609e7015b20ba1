/*
 * Dagger factory that wraps a map of CellPlugin providers, keyed by content class, into a
 * ContentCellPlugins. Because the map values are providers, resolving the map builds no plugin;
 * that waits until something calls a provider's get. get fetches the map, passes it to
 * IndexUIModule's singleton and rejects a null result.
 */
package bbc.mobile.news.v3.indexui.di;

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
public final class IndexUIModule_ProvideIndexCellPluginsFactory implements Factory<ContentCellPlugins> {
  private final Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider;

  public IndexUIModule_ProvideIndexCellPluginsFactory(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ContentCellPlugins get() {
    return provideIndexCellPlugins(mapProvider.get());
  }

  public static IndexUIModule_ProvideIndexCellPluginsFactory create(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider) {
    return new IndexUIModule_ProvideIndexCellPluginsFactory(mapProvider);
  }

  /**
   * An empty map is passed on unchanged; only the returned ContentCellPlugins is checked here.
   */
  public static ContentCellPlugins provideIndexCellPlugins(
      Map<Class<? extends Content>, Provider<CellPlugin>> map) {
    return Preconditions.checkNotNullFromProvides(IndexUIModule.INSTANCE.provideIndexCellPlugins(map));
  }
}
