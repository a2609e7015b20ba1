/*
 * Dagger factory supplying the FetchOptions from SearchUsecaseModule.provideFetchOptions; it takes
 * no dependencies, so one shared factory serves every request, and each get calls the module
 * method again.
 */
package uk.co.quarator.news.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUsecaseModule_ProvideFetchOptionsFactory implements Factory<FetchOptions> {
  @Override
  public FetchOptions get() {
    return provideFetchOptions();
  }

  public static SearchUsecaseModule_ProvideFetchOptionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws rather than returning null if the module yields no options.
  public static FetchOptions provideFetchOptions() {
    return Preconditions.checkNotNullFromProvides(SearchUsecaseModule.provideFetchOptions());
  }

  private static final class InstanceHolder {
    private static final SearchUsecaseModule_ProvideFetchOptionsFactory INSTANCE = new SearchUsecaseModule_ProvideFetchOptionsFactory();
  }
}
