/*
 * Supplies the screen request mapper from ArticleUIModule through a Factory. Both get() and the
 * static provideScreenMapper() ask the module's INSTANCE for a mapper on each call, and they throw
 * instead of returning null.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleUIModule_ProvideScreenMapperFactory implements Factory<ScreenRequestMapper> {
  @Override
  public ScreenRequestMapper get() {
    return provideScreenMapper();
  }

  /**
   * Hands out one shared factory, because it holds no state.
   */
  public static ArticleUIModule_ProvideScreenMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRequestMapper provideScreenMapper() {
    return Preconditions.checkNotNullFromProvides(ArticleUIModule.INSTANCE.provideScreenMapper());
  }

  private static final class InstanceHolder {
    private static final ArticleUIModule_ProvideScreenMapperFactory INSTANCE = new ArticleUIModule_ProvideScreenMapperFactory();
  }
}
