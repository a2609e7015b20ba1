/*
 * Supplies the unqualified Boolean binding that LayoutInteractorModule.provideIsTablet computes
 * from a Context. It has the same Boolean type as the Named form-factor flag, and only that
 * qualifier keeps the two bindings apart.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutInteractorModule_ProvideIsTabletFactory implements Factory<Boolean> {
  private final LayoutInteractorModule module;

  private final Provider<Context> contextProvider;

  public LayoutInteractorModule_ProvideIsTabletFactory(LayoutInteractorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    return provideIsTablet(module, contextProvider.get());
  }

  public static LayoutInteractorModule_ProvideIsTabletFactory create(LayoutInteractorModule module,
      Provider<Context> contextProvider) {
    return new LayoutInteractorModule_ProvideIsTabletFactory(module, contextProvider);
  }

  /**
   * The module instance is passed in because provideIsTablet is an instance method. The primitive
   * result needs no null check.
   */
  public static boolean provideIsTablet(LayoutInteractorModule instance, Context context) {
    return instance.provideIsTablet(context);
  }
}
