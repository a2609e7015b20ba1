/*
 * Dagger factory for ArticleMenuPlugins, built from a map keyed by MenuPlugin subclasses with a
 * Provider of MenuPlugin as each value. get() resolves the map through mapProvider and passes it
 * to newInstance. create() only stores the Provider, so nothing is built until get() is called.
 */
package uk.co.quarator.rubik.baseui.plugin.menu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.MenuPlugin;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ArticleMenuPlugins_Factory implements Factory<ArticleMenuPlugins> {
  /**
   * Each value is a Provider, so a plugin is only produced when its entry's Provider is asked.
   */
  private final Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapProvider;

  public ArticleMenuPlugins_Factory(
      Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ArticleMenuPlugins get() {
    // Reusable scope allows reuse but does not promise it, so this may run many times.
    return newInstance(mapProvider.get());
  }

  public static ArticleMenuPlugins_Factory create(
      Provider<Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>>> mapProvider) {
    return new ArticleMenuPlugins_Factory(mapProvider);
  }

  public static ArticleMenuPlugins newInstance(
      Map<Class<? extends MenuPlugin>, Provider<MenuPlugin>> map) {
    return new ArticleMenuPlugins(map);
  }
}
