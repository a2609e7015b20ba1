/*
 * Dagger factory that builds a ContentItemCellSpecMapper from a ContentCellPlugins obtained
 * through a Provider. get() fetches the plugins when it is called and passes them to newInstance.
 * create() only wraps the Provider, so no mapper is built until get() runs.
 */
package uk.co.quarator.rubik.baseui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentItemCellSpecMapper_Factory implements Factory<ContentItemCellSpecMapper> {
  private final Provider<ContentCellPlugins> pluginsProvider;

  public ContentItemCellSpecMapper_Factory(Provider<ContentCellPlugins> pluginsProvider) {
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public ContentItemCellSpecMapper get() {
    // Nothing is cached, and the empty ScopeMetadata marks the binding as unscoped, so every get()
    // asks the provider again and returns a new mapper.
    return newInstance(pluginsProvider.get());
  }

  public static ContentItemCellSpecMapper_Factory create(
      Provider<ContentCellPlugins> pluginsProvider) {
    return new ContentItemCellSpecMapper_Factory(pluginsProvider);
  }

  public static ContentItemCellSpecMapper newInstance(ContentCellPlugins plugins) {
    return new ContentItemCellSpecMapper(plugins);
  }
}
