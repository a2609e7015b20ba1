/*
 * Supplies Paging's PagingConfig from SearchModule through one shared factory instance, rejecting
 * a null result with NullPointerException.
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.paging.PagingConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvidePagingConfigFactory implements Factory<PagingConfig> {
  @Override
  public PagingConfig get() {
    return providePagingConfig();
  }

  // Always the same instance, created lazily by InstanceHolder on first use.
  public static SearchModule_ProvidePagingConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagingConfig providePagingConfig() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providePagingConfig());
  }

  private static final class InstanceHolder {
    private static final SearchModule_ProvidePagingConfigFactory INSTANCE = new SearchModule_ProvidePagingConfigFactory();
  }
}
