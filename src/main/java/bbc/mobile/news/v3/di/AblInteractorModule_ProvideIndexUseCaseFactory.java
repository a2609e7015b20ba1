/*
 * Dagger factory that assembles an ABLInteractor from four inputs: the config use case, the
 * network repository that takes FetchOptions, the asset repository that takes NoOptions, and the
 * Context. Each get pulls one value from each provider, in that order, and passes them to
 * AblInteractorModule's provideIndexUseCase. It returns that call's result after a null check. The
 * binding is Named-qualified and unscoped, so every get builds a new interactor.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AblInteractorModule_ProvideIndexUseCaseFactory implements Factory<ABLInteractor> {
  private final Provider<ABLConfigUseCase> ablConfigUseCaseProvider;

  /**
   * The two repository providers differ only in their option type parameter, FetchOptions here and
   * NoOptions below. Their generic types stop one from being passed where the other is expected.
   */
  private final Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider;

  private final Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order is the same as in create and in provideIndexUseCase. Any added dependency
   * has to be added to all three in the same position.
   */
  public AblInteractorModule_ProvideIndexUseCaseFactory(
      Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
      Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider,
      Provider<Context> contextProvider) {
    this.ablConfigUseCaseProvider = ablConfigUseCaseProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ABLInteractor get() {
    // Every get calls all four providers, so each dependency that is unscoped in its own binding
    // is also rebuilt on each call.
    return provideIndexUseCase(ablConfigUseCaseProvider.get(), networkRepositoryProvider.get(), assetRepositoryProvider.get(), contextProvider.get());
  }

  public static AblInteractorModule_ProvideIndexUseCaseFactory create(
      Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
      Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AblInteractorModule_ProvideIndexUseCaseFactory(ablConfigUseCaseProvider, networkRepositoryProvider, assetRepositoryProvider, contextProvider);
  }

  public static ABLInteractor provideIndexUseCase(ABLConfigUseCase ablConfigUseCase,
      Repository<String, FetchOptions, BaseResponse> networkRepository,
      Repository<String, NoOptions, BaseResponse> assetRepository, Context context) {
    // provideIndexUseCase is an instance method of the module's INSTANCE. A null return is turned
    // into a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideIndexUseCase(ablConfigUseCase, networkRepository, assetRepository, context));
  }
}
