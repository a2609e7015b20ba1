/*
 * Dagger factory with no dependencies for a ScreenRequestMapper. create returns one shared factory
 * instance, and each get call asks IndexUIModule's singleton for a mapper and throws if it returns
 * null.
 */
package bbc.mobile.news.v3.indexui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexUIModule_ProvideScreenMapperFactory implements Factory<ScreenRequestMapper> {
  @Override
  public ScreenRequestMapper get() {
    return provideScreenMapper();
  }

  public static IndexUIModule_ProvideScreenMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRequestMapper provideScreenMapper() {
    return Preconditions.checkNotNullFromProvides(IndexUIModule.INSTANCE.provideScreenMapper());
  }

  /**
   * Created by class initialization when create first reads it.
   */
  private static final class InstanceHolder {
    private static final IndexUIModule_ProvideScreenMapperFactory INSTANCE = new IndexUIModule_ProvideScreenMapperFactory();
  }
}
