/*
 * Supplies a Boolean qualified with Named, which LayoutInteractorModule computes from a Context.
 * Each get() resolves the context and asks the held module again, so the value is recomputed on
 * every request.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Injection sites need the matching Named annotation to get this value rather than the unqualified
 * Boolean tablet flag.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LayoutInteractorModule_ProvideIsFormFactorTabletFactory implements Factory<Boolean> {
  private final LayoutInteractorModule module;

  private final Provider<Context> contextProvider;

  public LayoutInteractorModule_ProvideIsFormFactorTabletFactory(LayoutInteractorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    return provideIsFormFactorTablet(module, contextProvider.get());
  }

  public static LayoutInteractorModule_ProvideIsFormFactorTabletFactory create(
      LayoutInteractorModule module, Provider<Context> contextProvider) {
    return new LayoutInteractorModule_ProvideIsFormFactorTabletFactory(module, contextProvider);
  }

  /**
   * The result is a primitive boolean, so there is no null check, and get() boxes it into a
   * Boolean.
   */
  public static boolean provideIsFormFactorTablet(LayoutInteractorModule instance, Context context) {
    return instance.provideIsFormFactorTablet(context);
  }
}
