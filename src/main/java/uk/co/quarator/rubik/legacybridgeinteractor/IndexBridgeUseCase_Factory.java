/*
 * Gives Dagger IndexBridgeUseCase objects backed by an IndexUseCase. A factory stores the provider
 * passed to create, and every get pulls a use case from it and wraps it in a new bridge.
 */
package uk.co.quarator.rubik.legacybridgeinteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IndexBridgeUseCase_Factory implements Factory<IndexBridgeUseCase> {
  private final Provider<IndexUseCase> indexUseCaseProvider;

  public IndexBridgeUseCase_Factory(Provider<IndexUseCase> indexUseCaseProvider) {
    this.indexUseCaseProvider = indexUseCaseProvider;
  }

  @Override
  public IndexBridgeUseCase get() {
    // Asking the provider on each get means this factory caches nothing; any sharing comes from
    // the provider.
    return newInstance(indexUseCaseProvider.get());
  }

  public static IndexBridgeUseCase_Factory create(
      Provider<IndexUseCase> indexUseCaseProvider) {
    return new IndexBridgeUseCase_Factory(indexUseCaseProvider);
  }

  /**
   * This builds a bridge straight from an IndexUseCase the caller already has, bypassing Dagger.
   */
  public static IndexBridgeUseCase newInstance(IndexUseCase iuc) {
    return new IndexBridgeUseCase(iuc);
  }
}
