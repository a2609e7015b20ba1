/*
 * Builds SearchConfigUseCaseImpl from a RemoteConfigRepository and an Android Context, each taken
 * from its provider at get() time. No scope is recorded, so every get() constructs a new instance.
 * create() only stores the providers and touches neither dependency.
 */
package uk.co.quarator.chrysalis.search.domain;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchConfigUseCaseImpl_Factory implements Factory<SearchConfigUseCaseImpl> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SearchConfigUseCaseImpl_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchConfigUseCaseImpl get() {
    // The repository is fetched before the context because Java evaluates arguments left to right.
    return newInstance(remoteConfigRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchConfigUseCaseImpl_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SearchConfigUseCaseImpl_Factory(remoteConfigRepositoryProvider, contextProvider);
  }

  public static SearchConfigUseCaseImpl newInstance(
      RemoteConfigRepository remoteConfigRepository, Context context) {
    // Arguments are forwarded to the constructor unchecked, in the same order that newInstance
    // declares them.
    return new SearchConfigUseCaseImpl(remoteConfigRepository, context);
  }
}
