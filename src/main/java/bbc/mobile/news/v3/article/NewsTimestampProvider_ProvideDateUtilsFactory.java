/*
 * Dagger factory that hands out BaseNewsDateUtils by calling provideDateUtils on the
 * NewsTimestampProvider module passed in at construction. Nothing is cached here, so each get()
 * calls the module method again.
 */
package bbc.mobile.news.v3.article;

import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsTimestampProvider_ProvideDateUtilsFactory implements Factory<BaseNewsDateUtils> {
  private final NewsTimestampProvider module;

  public NewsTimestampProvider_ProvideDateUtilsFactory(NewsTimestampProvider module) {
    this.module = module;
  }

  @Override
  public BaseNewsDateUtils get() {
    return provideDateUtils(module);
  }

  public static NewsTimestampProvider_ProvideDateUtilsFactory create(NewsTimestampProvider module) {
    return new NewsTimestampProvider_ProvideDateUtilsFactory(module);
  }

  /**
   * Used by get() and callable without a factory instance; a null from the module's method becomes
   * a NullPointerException instead of being returned.
   */
  public static BaseNewsDateUtils provideDateUtils(NewsTimestampProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateUtils());
  }
}
