/*
 * Dagger factory for ContentCellPlugins, which is built from a map that links each Content
 * subclass to a Provider of its CellPlugin. get() fetches the map from mapProvider when it is
 * called and passes it to newInstance, and create() only wraps the Provider.
 */
package uk.co.quarator.rubik.baseui.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;

/**
 * dagger.Reusable lets the component reuse an instance but does not guarantee it, so code must not
 * rely on getting the same ContentCellPlugins twice.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ContentCellPlugins_Factory implements Factory<ContentCellPlugins> {
  /**
   * The map values are Providers, so a plugin for a given content class is produced only when its
   * Provider is asked, not when the map is delivered.
   */
  private final Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider;

  public ContentCellPlugins_Factory(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ContentCellPlugins get() {
    return newInstance(mapProvider.get());
  }

  public static ContentCellPlugins_Factory create(
      Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapProvider) {
    return new ContentCellPlugins_Factory(mapProvider);
  }

  public static ContentCellPlugins newInstance(
      Map<Class<? extends Content>, Provider<CellPlugin>> map) {
    return new ContentCellPlugins(map);
  }
}
