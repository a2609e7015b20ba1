/*
 * Dagger factory that supplies the advert manager by calling the module's provider method on each
 * get, and rejects a null result.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertModule_ProvideAdvertManagerFactory implements Factory<AdvertManagerInterface> {
  private final AdvertModule module;

  public AdvertModule_ProvideAdvertManagerFactory(AdvertModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdvertManagerInterface get() {
    // A null from provideAdvertManager throws a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideAdvertManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertManagerInterface> create(AdvertModule module) {
    return new AdvertModule_ProvideAdvertManagerFactory(module);
  }
}
