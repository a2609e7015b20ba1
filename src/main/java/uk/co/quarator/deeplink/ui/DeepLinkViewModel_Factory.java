/*
 * Builds DeepLinkViewModel for Dagger from three providers: a link-resolving use case, a
 * directions mapper and a scheduler holder. get() asks each provider on every call and hands the
 * results to newInstance, which calls the constructor. Each view model therefore gets whatever the
 * providers give at that moment, and sharing depends on their scoping. create() wraps the
 * providers in a new factory, and newInstance serves callers that already hold all three
 * dependencies.
 */
package uk.co.quarator.deeplink.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * Unscoped: every get() builds a new view model from what its providers give at that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkViewModel_Factory implements Factory<DeepLinkViewModel> {
  private final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<RxJavaScheduler> rxProvider;

  public DeepLinkViewModel_Factory(Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<DirectionsMapper> directionsMapperProvider, Provider<RxJavaScheduler> rxProvider) {
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.rxProvider = rxProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // The arguments must follow the constructor's order: use case, mapper, then scheduler.
    return newInstance(resolveLinkUseCaseProvider.get(), directionsMapperProvider.get(), rxProvider.get());
  }

  public static DeepLinkViewModel_Factory create(Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<DirectionsMapper> directionsMapperProvider, Provider<RxJavaScheduler> rxProvider) {
    return new DeepLinkViewModel_Factory(resolveLinkUseCaseProvider, directionsMapperProvider, rxProvider);
  }

  public static DeepLinkViewModel newInstance(ResolveLinkUseCase resolveLinkUseCase,
      DirectionsMapper directionsMapper, RxJavaScheduler rxProvider) {
    return new DeepLinkViewModel(resolveLinkUseCase, directionsMapper, rxProvider);
  }
}
