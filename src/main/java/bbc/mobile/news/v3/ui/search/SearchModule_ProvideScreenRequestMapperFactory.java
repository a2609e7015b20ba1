/*
 * Supplies the ScreenRequestMapper from SearchModule.INSTANCE, which needs no inputs. create()
 * returns a single, lazily built factory because the class holds no fields. Both get() and the
 * static provideScreenRequestMapper go back to the module on each call and fail with
 * NullPointerException on a null result.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideScreenRequestMapperFactory implements Factory<ScreenRequestMapper> {
  @Override
  public ScreenRequestMapper get() {
    return provideScreenRequestMapper();
  }

  public static SearchModule_ProvideScreenRequestMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRequestMapper provideScreenRequestMapper() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideScreenRequestMapper());
  }

  private static final class InstanceHolder {
    private static final SearchModule_ProvideScreenRequestMapperFactory INSTANCE = new SearchModule_ProvideScreenRequestMapperFactory();
  }
}
