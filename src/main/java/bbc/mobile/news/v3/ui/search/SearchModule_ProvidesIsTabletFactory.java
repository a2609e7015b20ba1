/*
 * Derives the SearchIsTablet value from an Android Context by handing it to SearchModule.INSTANCE.
 * The Context is taken from its provider on each get(), so the answer reflects whichever Context
 * that provider returns at the time. SearchIsTablet is the type nested in the
 * uk.co.quarator.chrysalis.search.di SearchModule, the one
 * SearchModule_ProvideSearchRepositoryFactory takes.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.di.SearchModule.SearchIsTablet;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvidesIsTabletFactory implements Factory<SearchIsTablet> {
  private final Provider<Context> contextProvider;

  public SearchModule_ProvidesIsTabletFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchIsTablet get() {
    return providesIsTablet(contextProvider.get());
  }

  public static SearchModule_ProvidesIsTabletFactory create(Provider<Context> contextProvider) {
    return new SearchModule_ProvidesIsTabletFactory(contextProvider);
  }

  // Usable without a factory when a Context is already in hand; a null from the module throws
  // NullPointerException.
  public static SearchIsTablet providesIsTablet(Context context) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providesIsTablet(context));
  }
}
