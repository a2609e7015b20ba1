/*
 * Builds ArticleSearchResponseMapper instances for Dagger from three providers: a Boolean, a
 * SearchModule.SearchIsTablet and a SearchDestinationBuilder. Each get() call reads all three
 * providers again and passes the values to newInstance, which calls the mapper constructor.
 * create() is a static way to build the factory from the same providers.
 */
package uk.co.quarator.chrysalis.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.chrysalis.search.domain.SearchDestinationBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleSearchResponseMapper_Factory implements Factory<ArticleSearchResponseMapper> {
  /**
   * The provider yields a boxed Boolean, but newInstance takes a primitive boolean. The value is
   * unboxed when get() passes it along.
   */
  private final Provider<Boolean> isTabletProvider;

  /**
   * This value goes to the mapper separately from the Boolean above, and nothing in this factory
   * ties the two values together.
   */
  private final Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

  private final Provider<SearchDestinationBuilder> searchDestinationBuilderProvider;

  public ArticleSearchResponseMapper_Factory(Provider<Boolean> isTabletProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<SearchDestinationBuilder> searchDestinationBuilderProvider) {
    this.isTabletProvider = isTabletProvider;
    this.searchIsTabletProvider = searchIsTabletProvider;
    this.searchDestinationBuilderProvider = searchDestinationBuilderProvider;
  }

  @Override
  public ArticleSearchResponseMapper get() {
    // Because of the unboxing, a Boolean provider that returns null makes this call throw a
    // NullPointerException before the mapper is built.
    return newInstance(isTabletProvider.get(), searchIsTabletProvider.get(), searchDestinationBuilderProvider.get());
  }

  public static ArticleSearchResponseMapper_Factory create(Provider<Boolean> isTabletProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<SearchDestinationBuilder> searchDestinationBuilderProvider) {
    return new ArticleSearchResponseMapper_Factory(isTabletProvider, searchIsTabletProvider, searchDestinationBuilderProvider);
  }

  public static ArticleSearchResponseMapper newInstance(boolean isTablet,
      SearchModule.SearchIsTablet searchIsTablet, SearchDestinationBuilder searchDestinationBuilder) {
    return new ArticleSearchResponseMapper(isTablet, searchIsTablet, searchDestinationBuilder);
  }
}
