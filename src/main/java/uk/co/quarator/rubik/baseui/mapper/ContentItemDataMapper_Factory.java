/*
 * Dagger factory that builds a ContentItemDataMapper from a ContentCellPlugins fetched through a
 * Provider. create() only stores the Provider, and get() resolves it and passes the result to
 * newInstance, which calls the constructor.
 */
package uk.co.quarator.rubik.baseui.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentItemDataMapper_Factory implements Factory<ContentItemDataMapper> {
  private final Provider<ContentCellPlugins> pluginsProvider;

  public ContentItemDataMapper_Factory(Provider<ContentCellPlugins> pluginsProvider) {
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public ContentItemDataMapper get() {
    // With no scope and no caching, each get() resolves the provider again and builds a new
    // mapper.
    return newInstance(pluginsProvider.get());
  }

  public static ContentItemDataMapper_Factory create(
      Provider<ContentCellPlugins> pluginsProvider) {
    return new ContentItemDataMapper_Factory(pluginsProvider);
  }

  public static ContentItemDataMapper newInstance(ContentCellPlugins plugins) {
    return new ContentItemDataMapper(plugins);
  }
}
