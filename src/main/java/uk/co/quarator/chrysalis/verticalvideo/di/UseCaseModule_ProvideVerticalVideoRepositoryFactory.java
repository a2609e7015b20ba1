/*
 * Turns a Context provider into a VerticalVideoRepository by passing the Context to the
 * UseCaseModule singleton. get fetches a fresh Context on each call and delegates to the static
 * method, which callers can also use directly.
 */
package uk.co.quarator.chrysalis.verticalvideo.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_ProvideVerticalVideoRepositoryFactory implements Factory<VerticalVideoRepository> {
  private final Provider<Context> contextProvider;

  public UseCaseModule_ProvideVerticalVideoRepositoryFactory(Provider<Context> contextProvider) {
    // Only stored; the Context is not requested until get, so creating this factory makes no call
    // into the provider.
    this.contextProvider = contextProvider;
  }

  @Override
  public VerticalVideoRepository get() {
    return provideVerticalVideoRepository(contextProvider.get());
  }

  public static UseCaseModule_ProvideVerticalVideoRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideVerticalVideoRepositoryFactory(contextProvider);
  }

  public static VerticalVideoRepository provideVerticalVideoRepository(Context context) {
    // Throws if the module returns null, so get never yields a null repository.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideVerticalVideoRepository(context));
  }
}
