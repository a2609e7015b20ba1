/*
 * Supplies the search-response deserialiser from SearchModule through one shared factory object,
 * throwing NullPointerException via checkNotNullFromProvides if the module returns null.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<RawSearchResponse>> {
  @Override
  public Repository.Deserialiser<RawSearchResponse> get() {
    return provideExtractor();
  }

  // Always returns the same instance, created when InstanceHolder is first initialized.
  public static SearchModule_ProvideExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry point so callers can get the deserialiser without a factory object; each call
  // asks SearchModule again.
  public static Repository.Deserialiser<RawSearchResponse> provideExtractor() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideExtractor());
  }

  private static final class InstanceHolder {
    private static final SearchModule_ProvideExtractorFactory INSTANCE = new SearchModule_ProvideExtractorFactory();
  }
}
