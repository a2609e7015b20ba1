/*
 * Yields the SearchModule.SearchIsTablet value for a Context by delegating to
 * SearchModule.INSTANCE.providesIsTablet. The ActivityScope recorded in the annotation is not
 * enforced here. get() recomputes the value on every call, so holding one result per activity is
 * left to the code that wraps this factory.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvidesIsTabletFactory implements Factory<SearchModule.SearchIsTablet> {
  private final Provider<Context> contextProvider;

  public SearchModule_ProvidesIsTabletFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchModule.SearchIsTablet get() {
    return providesIsTablet(contextProvider.get());
  }

  public static SearchModule_ProvidesIsTabletFactory create(Provider<Context> contextProvider) {
    return new SearchModule_ProvidesIsTabletFactory(contextProvider);
  }

  public static SearchModule.SearchIsTablet providesIsTablet(Context context) {
    // A null result from the module is rejected with NullPointerException rather than passed on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providesIsTablet(context));
  }
}
