/*
 * Supplies the MenuActionProvider binding from
 * IndexUseCaseModule.INSTANCE.providerVariantMenuActionProvider(), which takes no inputs. For that
 * reason, create() returns one shared factory from a lazily initialised holder.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.provider.MenuActionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only metadata, and the component caches the result. This factory calls
 * the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IndexUseCaseModule_ProviderVariantMenuActionProviderFactory implements Factory<MenuActionProvider> {
  @Override
  public MenuActionProvider get() {
    return providerVariantMenuActionProvider();
  }

  public static IndexUseCaseModule_ProviderVariantMenuActionProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuActionProvider providerVariantMenuActionProvider() {
    return Preconditions.checkNotNullFromProvides(IndexUseCaseModule.INSTANCE.providerVariantMenuActionProvider());
  }

  private static final class InstanceHolder {
    private static final IndexUseCaseModule_ProviderVariantMenuActionProviderFactory INSTANCE = new IndexUseCaseModule_ProviderVariantMenuActionProviderFactory();
  }
}
